/*
 * Opens the mute dialog for a message's sender. It passes the sender's uid with the owner's
 * activity and context to MutedUsers.muteUserDialog, and null as the last argument.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.Utils.content.MutedUsers;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class MuteUserClickListener implements View.OnClickListener {
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter owner;

    @Override
    public void onClick(View v) {
        // notice that in this case, the 'muteduserid' is senderuid, not chatID
        String muteduserid = owner.getSenderUid(message);

        MutedUsers.muteUserDialog(muteduserid, owner.activity, owner.context, null);
    }

    public MuteUserClickListener(ChatMessageAdapter owner, ChatNachrichtBasisklasse message) {
        this.owner = owner;
        this.message = message;
    }

}
