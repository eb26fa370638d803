package app.chat3;

import android.net.Uri;


import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * A chat picture is uploaded: its download URL becomes the pending image, and the message (the
 * input's text, possibly empty) is sent with it under the key the picture was stored as.
 */
public class UploadCompleteListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final MessageActivity activity;
    public final StorageReference ref;
    public final DialogWarte dialog;
    public final String key;

    public UploadCompleteListener(MessageActivity activity, StorageReference ref, DialogWarte dialog, String key) {
        this.activity = activity;
        this.ref = ref;
        this.dialog = dialog;
        this.key = key;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        ref.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                activity.pendingImageUrl = uri.toString();
                String message = StringFormatStuff.prepareForPublish(activity.binding.messageInput.getText().toString().trim());
                activity.sendMessage(message, key);
                activity.binding.messageInput.setText("");
                dialog.dismiss();
            }
        }).addOnFailureListener(new UploadFailureListener(activity, dialog));
    }
}
