/*
 * Forwards a tap on a message's like control to the adapter's toggleLike, with the holder, message
 * and id given at construction.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class MessageVoteClickListener implements View.OnClickListener{
    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter.MessageViewHolder holder;
    public final long id;

    public MessageVoteClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, ChatNachrichtBasisklasse message, long id) {
        this.adapter = adapter;
        this.holder=holder;
        this.message=message;
        this.id=id;
    }

    @Override
    public void onClick(View v) {
        // Unlike the dislike listener, no check is made here before the call.
        adapter.toggleLike(holder, message, id);
    }

}
