/*
 * Fills one MemberListAdapter row from a single database value. The value is written into both the
 * user-name and full-name views and cached in adapter.usernames under the row's user id. Missing
 * data or a cancelled read shows "-" in both views.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.chat4.SnapshotTextBinder;

public class UserInfoLoadListener implements ValueEventListener {
    public final MemberListAdapter.MemberViewHolder holder;
    public final String userId;
    public final MemberListAdapter adapter;

    public UserInfoLoadListener(MemberListAdapter adapter, MemberListAdapter.MemberViewHolder holder, String userId) {
        this.adapter = adapter;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Background resource 0 removes any background from both views before the result is shown.
        holder.userNameView.setBackgroundResource(0);
        holder.fullNameView.setBackgroundResource(0);
        if (snapshot.exists()) {
            SnapshotTextBinder.bindText(snapshot, holder.userNameView);
            SnapshotTextBinder.bindText(snapshot, holder.fullNameView);
            // Only found values are cached, so a missing user gets no usernames entry.
            adapter.usernames.put(userId, snapshot.getValue().toString());
        } else {
            holder.userNameView.setText("-");
            holder.fullNameView.setText("-");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        holder.userNameView.setText("-");
        holder.fullNameView.setText("-");
    }
}
