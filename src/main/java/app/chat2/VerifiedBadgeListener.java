/*
 * Shows or hides a member row's verified badge from a one-time read of verifiedusers/<userId>. Any
 * existing value shows the badge whatever it holds, and absence hides it. Setting GONE explicitly
 * clears the badge on recycled holders.
 */
package app.chat2;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VerifiedBadgeListener implements ValueEventListener {
    public final MemberListAdapter.MemberViewHolder holder;

    public VerifiedBadgeListener(MemberListAdapter adapter, MemberListAdapter.MemberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists())
            holder.verifiedView.setVisibility(View.VISIBLE);
        else
            holder.verifiedView.setVisibility(View.GONE);
    }
}
