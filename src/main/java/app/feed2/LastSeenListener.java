/*
 * Shows a profile's "last seen" text once OnlineStatusListener has found the user not online. It
 * reads one timestamp and writes the result into the owning ProfileListener's lastSeenView. It
 * reaches that view through the onlineStatusListener.profileListener chain, so it needs no state
 * of its own.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class LastSeenListener implements ValueEventListener { public final OnlineStatusListener onlineStatusListener;

    public LastSeenListener(OnlineStatusListener onlineStatusListener) {
        this.onlineStatusListener = onlineStatusListener;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing lastseen node is shown the same way as an offline user with no known time.
        if (!dataSnapshot.exists()) {
            this.onlineStatusListener.profileListener.lastSeenView.setText(this.onlineStatusListener.profileListener.context.getString(R.string.formatted_offline));
        } else {
            try {
                // Firebase delivers whole numbers as Long. A value of any other type, or a null,
                // throws here, and the catch below shows loading_failed instead of crashing.
                long timestamp = (long)dataSnapshot.getValue();
                // A stored zero means no real time was recorded, so the plain offline text is used
                // instead of a formatted time.
                if (timestamp == 0L) {
                    this.onlineStatusListener.profileListener.lastSeenView.setText(this.onlineStatusListener.profileListener.context.getString(R.string.formatted_offline));
                } else {
                    // The result is the last_seen label, a space and the formatted time. The
                    // activity passed along is the one held by the ProfileListener.
                    this.onlineStatusListener.profileListener.lastSeenView.setText(this.onlineStatusListener.profileListener.context.getString(R.string.last_seen) + " " + StringFormatStuff.getFormattedTimeFromTimeStamp(timestamp, true, this.onlineStatusListener.profileListener.activity));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                this.onlineStatusListener.profileListener.lastSeenView.setText(this.onlineStatusListener.profileListener.context.getString(R.string.loading_failed));
            }
        }
    }
}
