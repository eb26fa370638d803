/*
 * Opens the EditMessage screen for one message, passing the message id, the adapter's static
 * chatKey and whether the chat is a private one.
 */
package app.chat4;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.EditMessage;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class EditMessageClickListener implements View.OnClickListener {
    private final ChatNachrichtBasisklasse message;
    private final ChatMessageAdapter adapter;

    public EditMessageClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message) {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View v) {
        // A chat that is neither the global chat (isAdmin) nor a group chat (isModerator) is a
        // private chat.
        boolean isEinzelChat = !adapter.isAdmin && !adapter.isModerator;
        Intent intent = new Intent(adapter.context, EditMessage.class);
        intent.putExtra("messageID", message.getMessageID());
        intent.putExtra("chatID", ChatMessageAdapter.chatKey);
        // The flag comes from the adapter's two role fields as they stand at click time, not when
        // the listener was built.
        intent.putExtra("istEinzelChat", isEinzelChat);
        adapter.context.startActivity(intent);
    }
}
