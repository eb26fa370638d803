package app.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * Sets Home's unread count to the watched node's child count and refreshes the badge.
 */
public class ChildCountListener implements ValueEventListener {
    public ChildCountListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Reset first, so a removed node shows zero instead of the stale count.
        home.unreadCount = 0;
        if (dataSnapshot.exists()) {
            home.unreadCount = dataSnapshot.getChildrenCount();
        }
        home.updateSearchBadge();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) { }
}
