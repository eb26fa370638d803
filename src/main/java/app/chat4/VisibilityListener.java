/*
 * Shows or hides a message's verified badge depending on whether a database value exists.
 */
package app.chat4;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VisibilityListener implements ValueEventListener {
    final ChatMessageAdapter.MessageViewHolder holder;

    @Override
    public void onCancelled(DatabaseError error) {
    }

    public VisibilityListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The badge is only shown next to a visible sender name.
        holder.verifiedBadge.setVisibility(
                snapshot.exists() && holder.senderName.getVisibility() == View.VISIBLE ? 0 : 8);
    }
}
