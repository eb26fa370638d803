/*
 * Failure callback for the image flow: it closes the wait dialog, prints the stack trace and shows
 * the generic error toast, and the screen stays open with no post saved.
 */
package app.post.upload;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class ImageUploadFailureListener implements OnFailureListener {

    public final PostActivity activity;

    public ImageUploadFailureListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.dismissWaitDialog();
        e.printStackTrace();
        UtilActivity.showErrorToast(activity);
    }
}
