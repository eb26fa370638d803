/*
 * Toggles the current user's dislike on a chat message after a one-time read of that user's
 * dislike marker. If the marker is absent, the count goes up by one, the server counter is
 * incremented and the marker is written. If the marker is present, the reverse happens and the
 * marker is removed. The local message model and the counter text follow the computed value.
 */
package app.chat4;

import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class DislikeToggleListener implements ValueEventListener {
    /**
     * The dislike count shown when the toggle started; the new value is derived from it, not
     * re-read from the database.
     */
    final long count;
    final ChatNachrichtBasisklasse message;
    final ChatMessageAdapter.MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    public DislikeToggleListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, long count, ChatNachrichtBasisklasse message) {
        this.adapter = adapter;
        this.holder = holder;
        this.count = count;
        this.message = message;
    }

    public void onDataChange(@NonNull DataSnapshot snapshot) {
        holder.dislikeCount.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.pulse_like_message));
        long newCount;
        // Example: a count of 4 with no marker gives 5 locally and +1 on the server.
        if (!snapshot.exists()) {
            newCount = count + 1;
            message.setCountDislikes(newCount);
            // ServerValue.increment makes the database add to its stored count, so concurrent
            // toggles by other users are not overwritten by this client's value.
            Home.getRootReference().child("Chats").child(adapter.chatRoomId).child(message.getMessageID()).child("countDislikes").setValue(ServerValue.increment(1));
            Home.getRootReference().child("ChatInteraction").child("MessageDislikes").child(message.getMessageID()).child(adapter.currentUserUid).setValue(true);
            holder.dislikeCount.setText(newCount + "");
        } else {
            newCount = count - 1;
            message.setCountDislikes(newCount);
            Home.getRootReference().child("Chats").child(adapter.chatRoomId).child(message.getMessageID()).child("countDislikes").setValue(ServerValue.increment(-1));
            Home.getRootReference().child("ChatInteraction").child("MessageDislikes").child(message.getMessageID()).child(adapter.currentUserUid).removeValue();
            // Example: a count of 0 with an existing marker gives -1; the model still gets -1, but
            // the text is left unchanged.
            if (newCount >= 0) {
                holder.dislikeCount.setText(newCount + "");
            }
        }
        // In the global chat (isAdmin) the sender's counter is bumped on both adding and removing a dislike.
        if (adapter.isAdmin) {
            adapter.incrementDislikeCounter(adapter.getSenderUid(message));
        }
    }

    public void onCancelled(@NonNull DatabaseError error) {
    }
}
