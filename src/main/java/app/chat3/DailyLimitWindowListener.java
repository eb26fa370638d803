/*
 * Turns the stored time of a temporary chat block into an end time 24 hours later. While that end
 * still lies ahead, it locks MessageActivity's input and shows a dialog naming the end time,
 * formatted by StringFormatStuff.
 */
package app.chat3;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches UserLimits/Blocked/<uid>/Chatting/For24Hours. A moderator's temporary chat block
 * stores a time 24 hours before the block ends; until then the input is locked and a dialog says
 * until when.
 */
public class DailyLimitWindowListener implements ValueEventListener {
    /**
     * 24 hours in milliseconds, 86,400,000, which is added to the stored time.
     */
    public static final long WINDOW_MS = 24L * 60L * 60L * 1000L;

    public final MessageActivity activity;

    public DailyLimitWindowListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (!(snapshot.getValue() instanceof Number) || activity.isFinishing()) return;
        // Example: a stored 1,000,000 gives an end of 87,400,000 ms. Values that are not numbers
        // were already skipped above.
        long blockedUntil = ((Number) snapshot.getValue()).longValue() + WINDOW_MS;
        // An end at or before the current time means the block is over, so the input stays usable
        // and no dialog appears.
        if (blockedUntil <= System.currentTimeMillis()) return;
        ChatLock.lockInput(activity);
        String until = StringFormatStuff.getFormattedTimeFromTimeStamp(blockedUntil, false, activity);
        new DialogOneButton(activity, activity.getString(R.string.chats_blocked_from_chatting),
                String.format(activity.getString(R.string.chats_blocked_from_chatting_until), until),
                activity.getString(R.string.ok_caps), null, false).createAndShow();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
