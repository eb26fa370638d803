package app.db;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * When the watched node (Moderators_Lakai/currentUserId) exists, reads
 * Moderators_HubRechte/currentUserId/TESTHUB once and, if present, makes the user an assistant
 * moderator (Lakai) of this hub (Home.isAssistantModerator, which ModActions checks and whose
 * daily limits it counts), with hub access. The restricted role takes away full mod access.
 */
public class TestHubPaidListener implements ValueEventListener {
    public TestHubPaidListener(Home home) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Flags only ever change to true; absence or cancellation leaves earlier values.
        if (snapshot.exists()) {
            DatabaseReference paidRef = DbChildPaths
                    .withUserChild(Home.getDatabaseRoot().child("Moderators_HubRechte"), "TESTHUB");
            paidRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        Home.isAssistantModerator = true;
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
