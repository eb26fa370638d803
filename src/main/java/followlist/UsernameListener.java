/*
 * Takes the one-shot read of a user's username. When the value exists, the listener clears the
 * placeholder, shows the name and caches it by id in the adapter's static map. It then makes the
 * row open that profile on tap, passing the name for search history and the id for the profile.
 */
package followlist;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UsernameListener implements ValueEventListener{

    public final FollowListAdapter.RowHolder holder;
    public final String userId;
    public final FollowListAdapter adapter;

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // With no value, this read sets no click listener and caches nothing, so the next bind
        // tries again.
        if (dataSnapshot.exists()) {
            holder.userNameView.setBackgroundResource(0);
            // getValue is not null here because exists() was checked first.
            String username = dataSnapshot.getValue().toString();
            holder.userNameView.setText(username);
            FollowListAdapter.nameCache.put(userId, dataSnapshot.getValue().toString());
            holder.itemView.setOnClickListener(new ProfileClickListener(adapter, username, userId));
        }
    }

    public UsernameListener(FollowListAdapter adapter, FollowListAdapter.RowHolder holder, String userId) {
        this.adapter = adapter;
        this.holder = holder;
        this.userId = userId;
    }
}
