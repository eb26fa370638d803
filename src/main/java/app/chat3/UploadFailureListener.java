package app.chat3;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * The chat picture could not be uploaded: the wait dialog goes and the user is told; the picture
 * stays chosen for another try.
 */
public class UploadFailureListener implements OnFailureListener {
    public final MessageActivity activity;
    public final DialogWarte dialog;

    public UploadFailureListener(MessageActivity activity, DialogWarte dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        dialog.dismiss();
        UtilActivity.showPlainToast(activity, activity.getString(R.string.UploadingImageFailed));
    }
}
