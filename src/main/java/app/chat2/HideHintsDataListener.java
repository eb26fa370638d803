/*
 * Loads the group's HideJoinedLeftHints flag into the hide-hints toggle, then wires the toggle to
 * write its state back to ChatGruppen/<groupId>/Infos/HideJoinedLeftHints. The toggle is enabled
 * only once data arrives, so it cannot be changed before the stored value is shown. If the read is
 * cancelled, nothing here enables it.
 */
package app.chat2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import app.chat4.ChildRefs;

public class HideHintsDataListener implements ValueEventListener {
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    public final CreateGroup1 group;

    public HideHintsDataListener(CreateGroup1 group) {
        this.group = group;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing flag is shown as unchecked, matching MemberLongClickListener, which treats a
        // missing flag as hints on.
        boolean isHidden = false;
        if (snapshot.exists()) {
            isHidden = snapshot.getValue(Boolean.class);
        }
        group.binding.hideHintsToggle.setChecked(isHidden);
        group.binding.hideHintsToggle.setEnabled(true);
        group.binding.hideHintsToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A toggle flips its checked state before onClick runs, so the value read and
                // written here is the new one.
                boolean isChecked = group.binding.hideHintsToggle.isChecked();
                ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), group.groupId,
                        "Infos", "HideJoinedLeftHints").setValue(isChecked);
            }
        });

    }
}
