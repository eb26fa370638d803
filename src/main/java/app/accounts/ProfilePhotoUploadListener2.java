/*
 * Second step of the profile photo chain. With the first download URI in hand, it closes the first
 * progress dialog, shows a new one, and uploads the same imageBytes again to a large-scale path.
 * Success is passed to UploadCompleteListener, together with the URI and the new dialog.
 */
package app.accounts;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class ProfilePhotoUploadListener2 implements OnSuccessListener {
    public final ProfileImageUploadListener uploadRequest;

    @Override
    public void onSuccess(Object o) {
        Uri photoUri = (Uri) o;
        uploadRequest.progressDialog.dismiss();
        String message = "Processing...";
        // The fixed text is used only when profile is null.
        if(uploadRequest.profile != null) {
            message = uploadRequest.profile.getString(R.string.ProcessingWithDots);
        }
        DialogWarte pro = new DialogWarte(uploadRequest.profile, message);
        pro.set_AnimFadeIn(true);
        pro.createAndShow();

        // pfad wieder auf skalierung GROSS setzen
        uploadRequest.profile.largePhotoRef = uploadRequest.profile.storageRef.child("photos/" + "users/" + "/" + uploadRequest.userId + "/profilephoto" + "/skalierung_gross");
        // largePhotoRef is stored on the profile so UploadCompleteListener can read its download
        // URL from it. For user id u the path comes out as
        // photos/users//u/profilephoto/skalierung_gross.
        uploadRequest.profile.largePhotoRef.putBytes(uploadRequest.imageBytes).addOnSuccessListener(new UploadCompleteListener(this, photoUri, pro))
                .addOnFailureListener(new PhotoUploadFailureListener(uploadRequest.profile, pro));
    }

    public ProfilePhotoUploadListener2(ProfileImageUploadListener profileImageUploadListener) {
        this.uploadRequest = profileImageUploadListener;
    }
}
