package app.db;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

/**
 * Sets the static moderator and hub-access flags when the watched node (Moderators/currentUserId)
 * exists; they are never cleared here. A moderator without a restricted hub role (lead or
 * assistant, set by the TestHub listeners) has full mod access.
 */
public class ModeratorFlagListener implements ValueEventListener {
    public ModeratorFlagListener(Home home) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Home.isModerator = true;
            Home.hasHubAccess = true;
            Home.hasFullModAccess = !Home.isLeadModerator && !Home.isAssistantModerator;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
