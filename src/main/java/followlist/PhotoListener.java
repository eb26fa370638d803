package followlist;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

/**
 * Passes the profilePhoto snapshot and the row to GlideUsus with the adapter's context.
 */
public class PhotoListener implements ValueEventListener {

    public final FollowListAdapter.RowHolder holder;
    public final FollowListAdapter adapter;

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // This runs even when the snapshot does not exist, so a missing photo is left to the task
        // passed here.
        GlideUsus.execute(adapter.context, new e_2(dataSnapshot, holder));
    }

    public PhotoListener(FollowListAdapter adapter, FollowListAdapter.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
