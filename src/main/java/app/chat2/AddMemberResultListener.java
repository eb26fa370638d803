/*
 * Last step of adding a member: it reads the picked user's entry in the group's member list and
 * accepts the user only when no entry exists. An existing entry shows an AddMembers_Error2 dialog,
 * and a failed read shows an error toast. The wait dialog opened at the start of the chain is
 * dismissed on each of these paths.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class AddMemberResultListener implements ValueEventListener {

    public final CreateGroup2 group;
    public final DialogWarte warte;
    public final String userId;


    public AddMemberResultListener(CreateGroup2 group, DialogWarte warte, String userId) {
        this.group = group;
        this.warte = warte;
        this.userId = userId;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (group == null) {
            return;
        }

        // An existing snapshot means the user already has an entry under the group's members, so
        // the pick is refused.
        if (dataSnapshot.exists()) {
            // Fehler
            warte.dismiss();
            new DialogOneButton(group, "", group.getString(R.string.AddMembers_Error2), group.getString(R.string.ok_caps), null, false).createAndShow();
        } else {
            warte.dismiss();
            // The id is recorded before onMemberAdded is called, so that call already finds the
            // new entry in addedMemberIds.
            group.addedMemberIds.add(userId);
            group.onMemberAdded();
        }
    }


    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        if (group == null) {
            return;
        }
        warte.dismiss();
        UtilActivity.showErrorToast(group);
    }

}
