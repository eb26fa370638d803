/*
 * Reacts to a permanent chat block of the current user. If the watched value exists and is not
 * false, MessageActivity's input is locked through ChatLock. A one-button dialog then explains the
 * block; it has no click action and passes false as its last argument.
 */
package app.chat3;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches UserLimits/Blocked/<uid>/Chatting/Permanently, a moderator's permanent chat block: the
 * input is locked and a dialog says so.
 */
public class DailyLimitReachedListener implements ValueEventListener {
    public final MessageActivity activity;

    public DailyLimitReachedListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Two cases mean "not blocked": a missing node and an explicit false. A finishing activity
        // gets no dialog. Any other stored value, such as true, counts as a block.
        if (!snapshot.exists() || Boolean.FALSE.equals(snapshot.getValue()) || activity.isFinishing()) return;
        ChatLock.lockInput(activity);
        new DialogOneButton(activity, activity.getString(R.string.chats_blocked_from_chatting),
                activity.getString(R.string.chats_blocked_from_chatting_permanently),
                activity.getString(R.string.ok_caps), null, false).createAndShow();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
