/*
 * Shows a message sender's name once its database value arrives, and caches it in the adapter's
 * userNameCache under the uid from getSenderUid. A null value leaves the name view's text as it
 * was and caches nothing, and a cancelled read does nothing at all.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class CountCacheListener implements ValueEventListener {
    final ChatMessageAdapter.MessageViewHolder holder;
    final ChatMessageAdapter adapter;
    final ChatNachrichtBasisklasse message;

    public CountCacheListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, ChatNachrichtBasisklasse message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    public void onDataChange(DataSnapshot snapshot) {
        // The background resource is cleared first, whether or not a value came back.
        holder.senderName.setBackgroundResource(0);
        Object value = snapshot.getValue();
        if (value != null) {
            SnapshotTextBinder.bindText(snapshot, holder.senderName);
            adapter.userNameCache.put(adapter.getSenderUid(message), value.toString());
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
