/*
 * Writes a user's name from one snapshot into a muted-list row's username view through
 * SnapshotTextBinder. When no user is found, only the id is logged and the view keeps its current
 * text.
 */
package app.accounts;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.chat4.SnapshotTextBinder;

public class MutedUserNameListener implements ValueEventListener {
    public final MutedUsersAdapter.MutedUserViewHolder holder;
    public final String userId;

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
           SnapshotTextBinder.bindText(dataSnapshot, holder.usernameView);
        } else {
            Log.v("DraugasD", "ManageMutedUsers: kein nutzer gefunden zu " + userId);
        }
    }

    /**
     * The adapter argument goes unused here; uid is stored as userId for the log message.
     */
    public MutedUserNameListener(MutedUsersAdapter mutedUsersAdapter, MutedUsersAdapter.MutedUserViewHolder holder, String uid) {
        this.holder = holder;
        this.userId = uid;
   }
}
