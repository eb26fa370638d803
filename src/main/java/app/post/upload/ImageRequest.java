/*
 * Success callback for an image upload to Firebase Storage that keeps the screen, the uploaded
 * file's reference and the post text, then requests that file's download URL. A PostSavedListener
 * built from this object receives the URL and saves the post. An ImageUploadFailureListener
 * handles a failed lookup.
 */
package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;

public class ImageRequest implements OnSuccessListener{

    public final PostActivity activity;
    public final StorageReference storageReference;
    public final String title;
    public final String description;


    public ImageRequest(PostActivity activity, StorageReference storageReference, String title, String description) {
        this.activity = activity;
        this.storageReference = storageReference;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot downloadUrlTaskSnapshot = (UploadTask.TaskSnapshot) o;

        // Joins the bucket root and the object path into one string; the URL stored with the post
        // comes from getDownloadUrl below instead.
        String privateUrlString = String.valueOf(storageReference.getRoot()) + storageReference.getPath();

        // The stored post refers to the download URL, so saving waits until that URL resolves;
        // without it the flow ends as when the upload fails.
        Task<Uri> downloadUrl = storageReference.getDownloadUrl();
        downloadUrl.addOnSuccessListener(new PostSavedListener(this)).addOnFailureListener(new ImageUploadFailureListener(activity));

    }
}
