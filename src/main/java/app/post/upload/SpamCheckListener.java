/*
 * Realtime Database listener that enforces a gap between posts. If the stored value, read as a
 * millisecond timestamp, lies less than 30 minutes in the past, it closes the wait dialog and
 * shows a spam notice. Otherwise, or when no value exists, it calls proceedWithPost.
 */
package app.post.upload;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class SpamCheckListener implements ValueEventListener {

    public final PostActivity activity;


    public SpamCheckListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()){
            long time = (Long) snapshot.getValue();
            // 1000 * 60 * 30 = 1,800,000 ms; e.g. a value stored 10 minutes ago gives about
            // 600,000, which blocks the post.
            if((System.currentTimeMillis() - time) < 1000 * 60 * 30){
                // SPAM
                activity.dismissWaitDialog();
                new DialogOneButton(activity, activity.getString(R.string.SpamDetected), activity.getString(R.string.SpamDetected_Desc_Post), activity.getString(R.string.ok_caps),null, false).createAndShow();
                return;
            }
        }
        activity.proceedWithPost();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        activity.dismissWaitDialog();
        UtilActivity.showErrorToast(activity);
    }
}
