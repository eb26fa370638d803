/*
 * Handles a tap on a message's dislike control. Taps are ignored while likes are disabled or on
 * the user's own message. Otherwise this user's dislike entry for the message is read once and the
 * result goes, with holder and id, to DislikeToggleListener.
 */
package app.chat4;

import android.view.View;

import app.db.DbPaths2;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class MessageDislikeClickListener implements View.OnClickListener{
    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter.MessageViewHolder holder;
    public final long id;


    public MessageDislikeClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, ChatNachrichtBasisklasse message, long id) {
        this.adapter = adapter;
        this.holder=holder;
        this.message=message;
        this.id=id;

    }

    @Override
    public void onClick(View v) {
        if (adapter.likesDisabled
                || adapter.currentUserUid.equals(adapter.getSenderUid(message))) { return; }
        // A single-value read makes the toggle run once per tap instead of on every later change
        // to the entry.
        DbPaths2.childPath("ChatInteraction", "MessageDislikes")
                .child(message.getMessageID())
                .child(adapter.currentUserUid)
                .addListenerForSingleValueEvent(new DislikeToggleListener(adapter, holder, id, message));
    }
}
