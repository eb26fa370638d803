/*
 * Makes an existing group private on click. It deletes the group's document from the Discover
 * GroupChats collection in Firestore, sets the group's Public flag to false in the Realtime
 * Database, and shows a GroupIsPrivate toast.
 */
package app.chat2;

import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;

public class MakePrivateClickListener implements View.OnClickListener {

    public final CreateGroup2 group;


    public MakePrivateClickListener(CreateGroup2 group) {
        this.group = group;
    }


    @Override
    public void onClick(View v) {

        // Gruppeneinladung aus Discover loeschen
        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(group.groupId).delete();

        DatabaseReference publicReference = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), group.groupId, "Infos", "Public");
        // Both writes are only started here, and the toast appears without waiting for either to
        // complete.
        publicReference.setValue(false);


        // Info-Meldung anzeigen
        if (group != null) {
            UtilActivity.showPlainToast(group, group.getString(R.string.GroupIsPrivate));
        }
    }

}
