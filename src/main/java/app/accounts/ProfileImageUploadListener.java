/*
 * First step of the profile photo chain: once the upload to the profile's photoRef succeeds, it
 * requests that file's download URL. Success goes to ProfilePhotoUploadListener2, which receives
 * this object and later reads its profile, progress dialog, userId and imageBytes. A failure at
 * this step goes to PhotoUploadFailureListener together with the progress dialog.
 */
package app.accounts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class ProfileImageUploadListener implements OnSuccessListener {
    public final EditProfile profile;
    public final DialogWarte progressDialog;
    public final String userId;
    public final byte[] imageBytes;

    @Override
    public void onSuccess(Object o) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot) o;

        // HOLE DOWNLOAD URL:
        this.profile.photoRef.getDownloadUrl().addOnSuccessListener(new ProfilePhotoUploadListener2(this))
                .addOnFailureListener(new PhotoUploadFailureListener(profile, progressDialog));
    }

    public ProfileImageUploadListener(EditProfile profile, DialogWarte uploadDialog, String userId, byte[] imageBytes) {
        this.profile = profile;
        this.progressDialog = uploadDialog;
        this.userId = userId;
        this.imageBytes = imageBytes;
    }
}
