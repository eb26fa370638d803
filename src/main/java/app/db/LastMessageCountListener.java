package app.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * Chat unread count is the global message count minus the count this user last saw; the badge is
 * refreshed afterwards.
 */
public class LastMessageCountListener implements ValueEventListener {
    public LastMessageCountListener(Home home) {
        this.home = home;
    }

    public final Home home;

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) { }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        long lastMessageCount = 0;
        if (dataSnapshot.exists()) {
            // Both stored counts must be whole numbers; Firebase returns those as Long, and other
            // types fail this cast.
            lastMessageCount = (long) dataSnapshot.getValue();
        }

        // Copied to a final local so the inner listener can capture it.
        final long finalLastMessageCount = lastMessageCount;
        DatabaseReference ref = DbChildPaths
                .withUserChild(Home.getRootReference().child("GlobalChat"),
                                "LastMessageCount");
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    long lastMessageCountSeen = 0;
                    if (dataSnapshot.exists()) {
                        lastMessageCountSeen = (long) dataSnapshot.getValue();
                    }

                    // E.g. 120 total minus 95 seen gives 25; a negative result is clamped to 0.
                    home.chatUnreadCount = finalLastMessageCount - lastMessageCountSeen;
                    if (home.chatUnreadCount < 0) home.chatUnreadCount = 0;
                    home.updateSearchBadge();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) { }
            });
    }
}
