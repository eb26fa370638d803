package app.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * When the watched node (Moderators_LeitPos/currentUserId) exists, reads
 * Moderators_HubRechte/currentUserId/TESTHUB once and, if present, makes the user a moderator of
 * this hub in a leading position (Home.isLeadModerator, which ModActions checks), with hub
 * access. The restricted role takes away full mod access.
 */
public class TestHubModeratorListener implements ValueEventListener {
    public TestHubModeratorListener(Home home) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Flags only ever change to true; absence or cancellation leaves earlier values.
        if (snapshot.exists()) {
            DatabaseReference testhubModRef = DbChildPaths
                    .withUserChild(Home.getDatabaseRoot().child("Moderators_HubRechte"), "TESTHUB");
            testhubModRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        Home.isLeadModerator = true;
                        Home.isModerator = true;
                        Home.hasFullModAccess = false;
                        Home.hasHubAccess = true;
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
