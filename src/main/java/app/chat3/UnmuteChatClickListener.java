/*
 * On click, removes the current user's ChatsMuted entry for chatKey, which MuteChatClickListener
 * sets to true, and confirms with a toast.
 */
package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Turns a muted chat's notifications back on by removing its ChatsMuted entry.
 */
public class UnmuteChatClickListener implements View.OnClickListener {
    public final MessageActivity activity;
    public final String chatKey;

    public UnmuteChatClickListener(MessageActivity activity, String chatKey) {
        this.activity = activity;
        this.chatKey = chatKey;
    }

    @Override
    public void onClick(View v) {
        // The entry is removed rather than set to false, so the node returns to the state of a
        // chat that was never muted.
        Home.getRootReference().child("UserSettings").child(Home.getCurrentUserId()).child("NotificationSettings")
                .child("ChatsMuted").child(chatKey).removeValue();
        UtilActivity.showPlainToast(activity, activity.getString(R.string.Unmuted));
    }
}
