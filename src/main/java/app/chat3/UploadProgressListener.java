/*
 * Converts each upload progress report into a whole-number percentage for the wait dialog.
 */
package app.chat3;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

/**
 * Shows the chat picture's upload progress in percent in the wait dialog.
 */
public class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final MessageActivity activity;
    public final DialogWarte dialog;

    public UploadProgressListener(MessageActivity activity, DialogWarte dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot snapshot) {
        long total = snapshot.getTotalByteCount();
        // A total of zero or less would divide by zero, so such a report leaves the dialog
        // unchanged.
        if (total <= 0) return;
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25, shown as "25 %".
        dialog.setMessage((100L * snapshot.getBytesTransferred() / total) + " %");
    }
}
