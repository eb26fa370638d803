/*
 * Reads a boolean setting once and passes it, with the stored context, to
 * LastSeen.onLastSeenSettingLoaded.
 */
package app.accounts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Profile.LastSeen;

public class LastSeenListener implements ValueEventListener {

    public final Context context;

    public LastSeenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing value keeps the default true, so a user with no stored setting is treated as
        // showing it; the loader is called in both cases.
        boolean show = true;
        if (dataSnapshot.exists()) {
            // get result
            show = dataSnapshot.getValue(Boolean.class);
        }

        // bei diesem moment ist alles FERTIG geladen:
        LastSeen.onLastSeenSettingLoaded(show, context);
    }
}
