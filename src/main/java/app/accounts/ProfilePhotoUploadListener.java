/*
 * Success callback for a profile photo upload, reached through an UploadCompleteListener that
 * holds the upload request, the photo URI and a progress dialog. It writes the photo reference to
 * the user's database node and to the in-memory user, loads the image into the profile's photo
 * view, and stores the URL under the scaled-image path. It then shows a confirmation toast,
 * reveals the photo view and dismisses the progress dialog.
 */
package app.accounts;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;
import app.feed2.ImageLoadTask;

public class ProfilePhotoUploadListener implements OnSuccessListener {
    public final UploadCompleteListener owner;

    public ProfilePhotoUploadListener(UploadCompleteListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSuccess(Object obj) {
        // The task result must be a Uri, or this cast throws before anything is written.
        Uri uri = (Uri) obj;
        // The Users node and the in-memory user get owner.photoUri, while the image view and the
        // BilderSkaliert entry get the uri delivered to this callback.
        Home.getRootReference().child("Users").child(this.owner.photoUploader.uploadRequest.userId).child("profilePhoto").setValue(this.owner.photoUri.toString());
        this.owner.photoUploader.uploadRequest.profile.user.setProfilePhoto(this.owner.photoUri.toString());
        GlideUsus.execute(this.owner.photoUploader.uploadRequest.profile, new ImageLoadTask(uri.toString(), this.owner.photoUploader.uploadRequest.profile.binding.photoView, 1));
        // Writes BilderSkaliert/<userId>/profilePhoto/Gross; the setValue calls are
        // fire-and-forget and are not awaited.
        ChildRefs.childPath(Home.getRootReference().child("BilderSkaliert"),
                this.owner.photoUploader.uploadRequest.userId,
                "profilePhoto",
                "Gross").setValue(uri.toString());
        Activity activity = this.owner.photoUploader.uploadRequest.profile;
        UtilActivity.showPlainToast(activity, activity.getString(R.string.ProfileImageUpdated));
        this.owner.photoUploader.uploadRequest.profile.binding.photoView.setVisibility(View.VISIBLE);
        // The dialog is dismissed after all writes are issued, not after they complete.
        this.owner.progressDialog.dismiss();
    }
}
