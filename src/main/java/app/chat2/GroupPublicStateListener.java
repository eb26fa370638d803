/*
 * Loads a group's public flag into CreateGroup2.publicState and mirrors it onto the public
 * checkbox. A missing value means not public, and a cancelled read leaves both unchanged.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;

public class GroupPublicStateListener implements ValueEventListener {
    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            group.publicState = snapshot.getValue(Boolean.class);
        } else {
            group.publicState = false;
        }
        // The checkbox is set from the field, so field and box agree after every successful read.
        group.binding.publicCheckBox.setChecked(group.publicState);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }

    public final CreateGroup2 group;

    public GroupPublicStateListener(CreateGroup2 group) {
        this.group = group;
    }
}
