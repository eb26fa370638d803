package app.chat3;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches BannedUsers/<uid> (database root) while a chat is open. A banned user can't write any
 * more: the input is locked, and a dialog closes the chat.
 */
public class BannedUserListener implements ValueEventListener {
    public final MessageActivity activity;

    public BannedUserListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (!snapshot.exists() || activity.isFinishing()) return;
        ChatLock.lockInput(activity);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
        new DialogOneButton(activity, activity.getString(R.string.YouAreBanned), "",
                activity.getString(R.string.ok_caps), close, false).createAndShow();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
