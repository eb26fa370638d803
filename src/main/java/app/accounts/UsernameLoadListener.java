/*
 * Starts the owner's one-by-one username processing after a single read: the snapshot's children
 * become owner.usernameIterator, and processNextUsername is called to begin. A cancelled read logs
 * the error and still calls processNextUsername without setting an iterator, so the owner
 * continues with whatever iterator it already holds.
 */
package app.accounts;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Profile.FIXXJETZT;

public class UsernameLoadListener implements ValueEventListener {
    public final FIXXJETZT owner;

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        Log.v("DraugasD", "\n\nFERTIG usernamen laden: ANZAHL: " + dataSnapshot.getChildrenCount());

        Log.v("DraugasD", "Los gehts.....................");
        owner.usernameIterator = dataSnapshot.getChildren().iterator();
        owner.processNextUsername();
    }

    public UsernameLoadListener(FIXXJETZT owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        Log.e("DraugasD", "usernamen laden abgebrochen: " + databaseError.getMessage());
        owner.processNextUsername();
    }
}
