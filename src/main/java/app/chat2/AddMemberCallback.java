package app.chat2;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths3;

/**
 * First step when adding a member picked from a list. The chain continues in
 * CreateGroupMemberCountListener.
 */
public class AddMemberCallback extends StandardEineMethodeCallbackReturn {

    public final CreateGroup2 group;

    public AddMemberCallback(CreateGroup2 group) {
        super();
        this.group = group;
    }


    @Override
    public void einfachesCallback(Object result) {

        // result must be the picked user's id as a String.
        String userId = (String) result;

        if (group != null) {

            // The wait dialog opens here, and every later path dismisses it.
            final DialogWarte warte = new DialogWarte(group);
            warte.createAndShow();

            // An already pending user just reopens the list, with no further lookup.
            if (group.pendingMemberIds.contains(userId)) {
                // schon vorgemerkt
                warte.dismiss();
                group.showMemberList();
                return;
            }
            // An already added user gets an error dialog instead of being added twice.
            if (group.addedMemberIds.contains(userId)) {
                // ausgewaehlt, mach aber nix
                warte.dismiss();
                new DialogOneButton(group, "", group.getString(R.string.AddMembers_Error3), group.getString(R.string.ok_caps), null, false).createAndShow();
                return;
            }

            // Teilnehmerzahl pruefen
            int membersInList = group.addedMemberIds.size();
            // The check counts members before this pick. For example, 998 existing members and 1
            // added sum to 999, so the pick passes; with 2 added it is refused.
            if (membersInList + group.memberCount >= CreateGroup2.MAX_MEMBERS) {
                warte.dismiss();
                new DialogOneButton(group, "", group.getString(R.string.AddMembers_Error4), group.getString(R.string.ok_caps), null, false).createAndShow();
                return;
            }

            // Versionscode pruefen
            DatabaseReference versionReference = DbPaths3.childPath("UserEigenschaftenspeicher", userId, "CurrentAppVersion");
            // Mindestversionscode, den das andere Mitglied haben muss. sonst kann man ihn nicht hinzufuegen
            versionReference.addListenerForSingleValueEvent(new CreateGroupMemberCountListener(group, warte, userId));
        }

    }

}
