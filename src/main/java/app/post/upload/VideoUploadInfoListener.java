package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;

/**
 * Holds the post fields for the whole video chain; later listeners reach them through this object.
 */
public class VideoUploadInfoListener implements OnSuccessListener{

    public final PostActivity activity;
    public final StorageReference storageReference;
    public final long durationMs;
    public final String postId;
    public final String title;
    public final String description;


    public VideoUploadInfoListener(PostActivity activity, StorageReference storageReference, long durationMs, String postId, String title, String description) {
        this.activity = activity;
        this.storageReference = storageReference;
        this.durationMs = durationMs;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot downloadUrl = (UploadTask.TaskSnapshot) o;
        // Runs after the video upload succeeds; the download URL is needed before the thumbnail
        // step, which saves the post. Without it the flow ends as when the upload fails.
        Task<Uri> downloadTask = storageReference.getDownloadUrl();
        downloadTask.addOnSuccessListener(new RequestManager(this)).addOnFailureListener(new VideoUploadFailureListener(activity));
    }
}
