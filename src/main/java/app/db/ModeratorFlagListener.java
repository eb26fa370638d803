package app.db;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * Sets the static moderator and hub-access flags when the watched node exists; they are never
 * cleared here.
 */
public class ModeratorFlagListener implements ValueEventListener {
    public ModeratorFlagListener(Home home) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Home.isModerator = true;
            Home.hasHubAccess = true;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
