package followlist;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

import app.feed2.ImageLoadTask;

/**
 * Loads the row's profilePhoto into its photo view, with the default picture as placeholder.
 */
public class PhotoListener implements ValueEventListener {

    public final FollowListAdapter.RowHolder holder;
    public final FollowListAdapter adapter;

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // This runs even when the snapshot does not exist; the load of "null" then fails and the
        // row keeps the default profile picture.
        GlideUsus.execute(adapter.context, new ImageLoadTask(String.valueOf(dataSnapshot.getValue()), holder.photoView, 1));
    }

    public PhotoListener(FollowListAdapter adapter, FollowListAdapter.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
