/*
 * Takes the one-shot read of a user's fullName. When it exists, the listener clears the row's
 * placeholder bar, binds the text through SnapshotTextBinder, and stores the value's string form
 * in the adapter's static full name cache so later binds skip the read.
 */
package followlist;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.chat4.SnapshotTextBinder;

public class FullNameListener implements ValueEventListener {

    public final FollowListAdapter.RowHolder holder;
    public final String userId;

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing value leaves the placeholder bar and caches nothing, so the next bind reads
        // again.
        if (dataSnapshot.exists()) {
            holder.fullNameView.setBackgroundResource(0);
            SnapshotTextBinder.bindText(dataSnapshot, holder.fullNameView);
            FollowListAdapter.fullNameCache.put(userId, dataSnapshot.getValue().toString());
        }
    }

    public FullNameListener(FollowListAdapter adapter, FollowListAdapter.RowHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }
}
