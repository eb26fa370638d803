package app.search;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

/**
 * Calls reportDialog when the read finds data and searchedUserId when it finds none. A cancelled
 * read calls neither.
 */
public class UserSearchProfileListener implements ValueEventListener {

    public final UserSearchProfileActivity activity;

    public UserSearchProfileListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            UserSearchProfileActivity.reportDialog(activity);
        } else {
            UserSearchProfileActivity.searchedUserId(activity);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
