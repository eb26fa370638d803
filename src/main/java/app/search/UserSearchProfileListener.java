package app.search;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

/**
 * Shows the follow state of the viewed profile: setFollowing when the read finds
 * Following/&lt;me&gt;/&lt;uid&gt;, setNotFollowing when it finds none. A cancelled read calls neither.
 */
public class UserSearchProfileListener implements ValueEventListener {

    public final UserSearchProfileActivity activity;

    public UserSearchProfileListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            UserSearchProfileActivity.setFollowing(activity);
        } else {
            UserSearchProfileActivity.setNotFollowing(activity);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
