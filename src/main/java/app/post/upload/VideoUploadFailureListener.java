/*
 * Failure callback for a failed step of the video upload flow: it closes the wait dialog, prints
 * the stack trace and shows the generic error toast, and no post is saved.
 */
package app.post.upload;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class VideoUploadFailureListener implements OnFailureListener {

    public final PostActivity activity;


    public VideoUploadFailureListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.dismissWaitDialog();
        e.printStackTrace();
        UtilActivity.showErrorToast(activity);
    }
}
