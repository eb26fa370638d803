package app.chat3;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Mutes a chat's notifications: UserSettings/<uid>/NotificationSettings/ChatsMuted/<key> = true,
 * key being the other user's uid or the group's/global chat's id. MessageActivity's mute button
 * follows that node.
 */
public class MuteChatClickListener implements View.OnClickListener {
    public final MessageActivity activity;
    public final String chatKey;

    public MuteChatClickListener(MessageActivity activity, String chatKey) {
        this.activity = activity;
        this.chatKey = chatKey;
    }

    @Override
    public void onClick(View v) {
        Home.getRootReference().child("UserSettings").child(Home.getCurrentUserId()).child("NotificationSettings")
                .child("ChatsMuted").child(chatKey).setValue(true);
        UtilActivity.showPlainToast(activity, activity.getString(R.string.chats_chat_muted));
    }
}
