/*
 * Second step of the private-chat picture lookup started by ProfilePhotoListener. It receives the
 * user's profilePhoto value and calls loadProfileImage with the outer listener's adapter and
 * holder, using the non-group variant. A missing node passes null as the URL, and a cancelled read
 * leaves the image unchanged.
 */
package app.chat4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ProfilePhotoCheckListener implements ValueEventListener {
    public final ProfilePhotoListener outer;
    public final DataSnapshot profileSnapshot;

    public ProfilePhotoCheckListener(ProfilePhotoListener outer, DataSnapshot profileSnapshot) {
        this.outer = outer;
        this.profileSnapshot = profileSnapshot;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        String photoAsString = null;
        if (dataSnapshot.exists()) {
            photoAsString = dataSnapshot.getValue().toString();
        }

        String chatPhotoAsString = null;
        if (profileSnapshot.exists()) {
            chatPhotoAsString = profileSnapshot.getValue().toString();
        }

        if((chatPhotoAsString != null) && TextUtils.isEmpty(chatPhotoAsString)) {
        }


        outer.adapter.loadProfileImage(photoAsString, outer.holder,false);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
