/*
 * Progress callback for an image upload that rewrites the wait dialog's message with the share of
 * bytes sent so far.
 */
package app.post.upload;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class ImageUploadProgressListener implements OnProgressListener {

    public final PostActivity activity;


    public ImageUploadProgressListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object o) {
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) o;
        // Multiplying by 100.0 first makes the division floating point; e.g. 512 of 2048 bytes
        // gives 25.0, shown as 25%.
        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
        activity.waitDialog.setMessage(activity.getString(R.string.Uploaded) + " " + (int) progress + "%");
    }
}
