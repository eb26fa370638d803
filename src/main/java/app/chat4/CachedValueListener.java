/*
 * Fills a group row's name view from a one-time database value and caches that name in the
 * adapter's groupNames map under the given key. A missing value or a cancelled read shows "-"
 * instead, and nothing is cached in either case.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class CachedValueListener implements ValueEventListener {
    private final GroupDiscoverAdapter.GroupViewHolder holder;
    private final GroupDiscoverAdapter groupAdapter;
    private final String key;

    public CachedValueListener(GroupDiscoverAdapter adapter, GroupDiscoverAdapter.GroupViewHolder holder, String key) {
        this.holder = holder;
        this.groupAdapter = adapter;
        this.key = key;
    }

    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Passing 0 removes any background resource the name view held before the result arrived,
        // whatever the outcome.
        holder.nameView.setBackgroundResource(0);
        if (snapshot.exists()) {
            SnapshotTextBinder.bindText(snapshot, holder.nameView);
            groupAdapter.groupNames.put(key, snapshot.getValue().toString());
        } else {
            holder.nameView.setText("-");
        }
    }

    public void onCancelled(@NonNull DatabaseError error) {
        holder.nameView.setText("-");
    }
}
