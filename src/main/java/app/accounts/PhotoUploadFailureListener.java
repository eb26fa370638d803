package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

/**
 * A step of the profile photo chain (EditProfile.uploadPhoto and the listeners after it) failed:
 * the dialog of that step closes, the photo view shows again and the user is told.
 */
public class PhotoUploadFailureListener implements OnFailureListener {
    public final EditProfile profile;
    public final DialogWarte dialog;

    public PhotoUploadFailureListener(EditProfile profile, DialogWarte dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        dialog.dismiss();
        profile.binding.photoView.setVisibility(View.VISIBLE);
        UtilActivity.showErrorToast(profile);
    }
}
