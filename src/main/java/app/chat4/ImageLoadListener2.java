/*
 * Once a database value arrives, hands the snapshot and the message view holder to
 * GlideUsus.execute with the adapter's context, wrapped in the object built below. A cancelled
 * read is ignored.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

public class ImageLoadListener2 implements ValueEventListener {

    final ChatMessageAdapter.MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    public ImageLoadListener2(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The snapshot is passed on as received, even when it does not exist.
        GlideUsus.execute(adapter.context, new com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2(snapshot, holder));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
