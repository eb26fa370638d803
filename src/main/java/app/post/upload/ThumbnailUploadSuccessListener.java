/*
 * Success callback for the thumbnail upload. It requests the thumbnail's download URL and passes
 * itself to ThumbnailUrlListener, which reads the RequestManager and the video URL kept here to
 * save the post. thumbnailReference is the same Storage object that RequestManager uploaded to.
 */
package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class ThumbnailUploadSuccessListener implements OnSuccessListener {

    public final RequestManager thumbnailGenerator;
    public final StorageReference thumbnailReference;
    /**
     * Video download URL, passed along unchanged so that it can be saved with the post.
     */
    public final Uri videoUri;


    public ThumbnailUploadSuccessListener(RequestManager thumbnailGenerator, StorageReference thumbnailReference, Uri videoUri) {
        this.thumbnailGenerator = thumbnailGenerator;
        this.thumbnailReference = thumbnailReference;
        this.videoUri = videoUri;
    }

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) o;

        Task<Uri> downloadUrl = thumbnailReference.getDownloadUrl();
        // Without the thumbnail's URL the post is saved as when its upload fails.
        downloadUrl.addOnSuccessListener(new ThumbnailUrlListener(this)).addOnFailureListener(new ThumbnailUploadFailureListener(thumbnailGenerator, videoUri));
    }
}
