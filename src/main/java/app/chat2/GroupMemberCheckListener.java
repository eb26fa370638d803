/*
 * Middle step of adding a member: it handles the read of the Following entry for the picked user
 * and the current user. If that entry exists, it reads the user's entry in the group's member list
 * and hands the result to AddMemberResultListener. Otherwise it dismisses the wait dialog, adds
 * the user to the pending ids and redraws the member list. A failed read shows an error toast.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

import app.chat4.ChildRefs;

public class GroupMemberCheckListener implements ValueEventListener {

    public final CreateGroup2 group;
    public final DialogWarte warte;
    public final String userId;


    public GroupMemberCheckListener(CreateGroup2 group, DialogWarte warte, String userId) {
        this.group = group;
        this.warte = warte;
        this.userId = userId;
    }


    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

        if (group == null) {
            return;
        }

        // The wait dialog stays open on this path, because AddMemberResultListener dismisses it
        // once the member check returns.
        if (dataSnapshot.exists()) {
            // pruefen, ob Person schon Mitglied ist
            ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), group.groupId, "Mitglieder", userId)
                    .addListenerForSingleValueEvent(new AddMemberResultListener(group, warte, userId));
        } else {
            // Person folgt nicht: vormerken
            warte.dismiss();
            // AddMemberCallback checks pendingMemberIds first, so picking the same user again only
            // reshows the list.
            group.pendingMemberIds.add(userId);
            group.showMemberList();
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
