/*
 * Progress callback for the video upload that shows the share of bytes sent as a percentage in the
 * wait dialog's message.
 */
package app.post.upload;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class VideoUploadProgressListener implements OnProgressListener {

    public final PostActivity activity;


    public VideoUploadProgressListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object o) {
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) o;
        // e.g. 3 MB of 12 MB gives 25.0; the int cast below truncates, so 99.9 displays as 99%.
        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());

        activity.waitDialog.setMessage(activity.getString(R.string.Uploaded) + " " + (int) progress + "%");
    }
}
