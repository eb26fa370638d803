/*
 * Third step of the profile photo chain: once the large-scale upload succeeds, it asks
 * largePhotoRef for its download URL and passes success to ProfilePhotoUploadListener along with
 * this object. The object carries the first URI and the second progress dialog, and a failure goes
 * to PhotoUploadFailureListener with that dialog.
 */
package app.accounts;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class UploadCompleteListener implements OnSuccessListener {
    public final ProfilePhotoUploadListener2 photoUploader;
    public final Uri photoUri;
    public final DialogWarte progressDialog;


    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot) o;

        // Hole DOWNLOAD URL:
        photoUploader.uploadRequest.profile.largePhotoRef.getDownloadUrl().addOnSuccessListener(new ProfilePhotoUploadListener(this))
                .addOnFailureListener(new PhotoUploadFailureListener(photoUploader.uploadRequest.profile, progressDialog));
    }

    public UploadCompleteListener(ProfilePhotoUploadListener2 photoUploader, Uri uri, DialogWarte progressDialog) {
        this.photoUploader = photoUploader;
        this.photoUri = uri;
        this.progressDialog = progressDialog;
    }
}
