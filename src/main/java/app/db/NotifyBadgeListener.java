package app.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Shows notifications minus last-seen notifications as a badge on the likes tab; a missing count
 * node leaves the badge unchanged.
 */
public class NotifyBadgeListener implements ValueEventListener {
    public NotifyBadgeListener(Home home) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            Home.notifyCount = (Long) dataSnapshot.getValue(); // current notifications i have
            DbChildPaths
                    .withUserChild(Home.getRootReference().child("UserEigenschaftenspeicher"), "LastNotifiesSeenCount")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // E.g. 40 notifications with 32 seen gives a badge of 8; with no seen
                        // value every notification counts.
                        Home.notifyBadgeCount = Home.notifyCount - (long) dataSnapshot.getValue(); // last notifications i saw
                    } else {
                        Home.notifyBadgeCount = Home.notifyCount;
                    }

                    // Zero or a negative difference removes the badge instead of showing a number.
                    if (Home.notifyBadgeCount > 0) {
                        Home.bottomNavigation.getOrCreateBadge(R.id.likes___bottomnav).setNumber((int) (long) Home.notifyBadgeCount);
                    } else {
                        Home.bottomNavigation.removeBadge(R.id.likes___bottomnav);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) { }
}
