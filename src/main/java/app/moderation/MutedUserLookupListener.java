/*
 * Fills a reporter row's name once a single-value read of that user's username finishes.
 * ReporterAdapter starts the read and passes the row's holder. The value is bound into the
 * holder's usernameView only if the snapshot exists. Otherwise the miss is logged with the user
 * id.
 */
package app.moderation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.chat4.SnapshotTextBinder;

public class MutedUserLookupListener implements ValueEventListener {

    public final ReporterAdapter.ReporterViewHolder holder;
    /**
     * Holds the user id that was looked up, used only in the log line.
     */
    public final String username;

    public MutedUserLookupListener(ReporterAdapter adapter, ReporterAdapter.ReporterViewHolder holder, String username) {
        this.holder = holder;
        this.username = username;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing username node leaves the row's text as it was.
        if (dataSnapshot.exists()) {
            SnapshotTextBinder.bindText(dataSnapshot, holder.usernameView);
        } else {
            Log.v("DraugasD", "ManageMutedUsers: kein nutzer gefunden zu " + username);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
