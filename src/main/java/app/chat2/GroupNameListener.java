/*
 * Sets the group-info title from the stored group name and also saves it in info.groupName. If no
 * name exists or the read fails, the title shows "-" instead. Both outcomes then call
 * onNameLoaded.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;

public class GroupNameListener implements ValueEventListener {


    public final ActivityGroupInfo info;


    public GroupNameListener(ActivityGroupInfo info) {
        this.info = info;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {
            String gruppenname = dataSnapshot.getValue().toString();
            info.groupName = gruppenname;
            info.binding.groupName.setText(gruppenname);
        } else {
            info.binding.groupName.setText("-");
        }

        // onNameLoaded runs on every path, once per read, whether or not a name was found.
        info.onNameLoaded();
    }


    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        info.binding.groupName.setText("-");
        info.onNameLoaded();
    }

}
