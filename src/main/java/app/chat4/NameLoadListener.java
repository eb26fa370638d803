/*
 * Handles a one-shot read of a group name for a GroupDiscoverAdapter row. On success it clears the
 * loading background, shows the value through SnapshotTextBinder and caches it under key in the
 * adapter's groupNames. A missing value shows "-" and is not cached, and a cancelled read shows
 * "-" as well.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class NameLoadListener implements ValueEventListener {
    public final GroupDiscoverAdapter adapter;
    public final GroupDiscoverAdapter.GroupViewHolder holder;
    public final String key;

    public NameLoadListener(GroupDiscoverAdapter adapter, GroupDiscoverAdapter.GroupViewHolder holder, String key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        holder.nameView.setBackgroundResource(0);
        if (dataSnapshot.exists()) {
            SnapshotTextBinder.bindText(dataSnapshot, holder.nameView);
            adapter.groupNames.put(key, dataSnapshot.getValue().toString());
        } else {
            holder.nameView.setText("-");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        holder.nameView.setText("-");
    }
}
