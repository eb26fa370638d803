/*
 * Shows the row's verified badge when an entry for the user exists under verifiedusers, and hides
 * it otherwise; setting both states also resets recycled rows.
 */
package followlist;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VerifiedListener implements ValueEventListener{

    public final FollowListAdapter.RowHolder holder;

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only the entry's presence counts; its stored value is never read.
        if (dataSnapshot.exists()) {
            holder.verifiedView.setVisibility(View.VISIBLE);
        }else{
            holder.verifiedView.setVisibility(View.GONE);
        }
    }

    public VerifiedListener(FollowListAdapter adapter, FollowListAdapter.RowHolder holder) {
        this.holder = holder;
    }
}
