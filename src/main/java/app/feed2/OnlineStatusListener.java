/*
 * Decides whether a profile shows "online" or falls back to a last-seen lookup. A one-shot read of
 * onlinestatus/userId fills the owning ProfileListener's lastSeenView directly when the user is
 * online. Otherwise it starts a LastSeenListener that reads lastseen/userId and finishes the text.
 */
package app.feed2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class OnlineStatusListener implements ValueEventListener { public final ProfileListener profileListener;

    public OnlineStatusListener(ProfileListener profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The short-circuit keeps getValue from being unboxed when the node is missing. An absent
        // node counts as offline.
        boolean isOnline = dataSnapshot.exists() && (boolean)dataSnapshot.getValue();

        if (isOnline) {
            this.profileListener.lastSeenView.setText(this.profileListener.context.getString(R.string.formatted_online));
        } else {
            // The lookup uses the same userId as the profile. LastSeenListener receives this
            // instance so it can reach the profile's views and context.
            DatabaseReference lastSeenRef = Home.getRootReference().child("lastseen").child(this.profileListener.userId);
            LastSeenListener lastSeenListener = new LastSeenListener(this);
            lastSeenRef.addListenerForSingleValueEvent(lastSeenListener);
        }
    }
}
