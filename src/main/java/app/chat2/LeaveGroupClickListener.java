/*
 * Lets the current user leave a group after a yes/no confirmation. On yes it starts several
 * database updates without waiting for them. It decrements the group's memberCount and removes the
 * user's chat overview entry. It reads the hide-hints flag before removing the membership, and
 * reads the public flag to decrement the Discover document's memberCount in Firestore. The "you
 * left" dialog appears at once, and its OK button finishes the activity with result code 13.
 */
package app.chat2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChildRefs;

public class LeaveGroupClickListener implements View.OnClickListener {
    public final ActivityGroupInfo groupInfo;

    public LeaveGroupClickListener(ActivityGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View view) {

        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is read once and captured by both nested listeners, so every removal
                // targets the same user.
                String userid = Home.getCurrentUserId();
                DatabaseReference mdai = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupInfo.groupId, "Infos", "memberCount");
                // ServerValue.increment(-1) lets the database apply the decrement itself, instead
                // of this client reading and then writing the value.
                mdai.setValue(ServerValue.increment(-1));


                DatabaseReference mdai2 = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupInfo.groupId, "Infos", "HideJoinedLeftHints");
                mdai2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing flag means hints are shown, while a stored true hides them;
                        // for example, HideJoinedLeftHints=false gives showMessages=true.
                        boolean showMessages = false;
                        if (snapshot.exists()) {
                            showMessages = !snapshot.getValue(Boolean.class);
                        } else {
                            showMessages = true;
                        }
                        if (showMessages) {
                            // Called with the group id only when hints are shown, and always
                            // before the membership entry below is removed.
                            com.android.billingclient.api.p_2.b(groupInfo.groupId);
                        }
                        // The membership entry is removed in both the success and the cancel
                        // branch, so a failed flag read still lets the user leave.
                        Home.getRootReference().child("ChatGruppen").child(groupInfo.groupId).child("Mitglieder").child(userid).removeValue();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Home.getRootReference().child("ChatGruppen").child(groupInfo.groupId).child("Mitglieder").child(userid).removeValue();
                    }
                });
                // This runs right away, not inside either callback, so the group leaves the user's
                // overview even before the membership read returns.
                Home.getRootReference().child("ChatUebersichtListe").child(userid).child(groupInfo.groupId).removeValue();

                DatabaseReference childPublic = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupInfo.groupId, "Infos", "Public");
                childPublic.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            boolean isPublic = snapshot.getValue(Boolean.class);
                            if (isPublic) {
                                // Only public groups have the memberCount of their Firestore
                                // Discover/GroupChats/<groupId> document lowered. A missing flag
                                // or a private group skips this write.
                                Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupInfo.groupId)
                                        .update("memberCount", FieldValue.increment(-1));
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        // Hands result code 13 with an empty Intent back to the caller before
                        // finishing.
                        groupInfo.setResult(13, i);
                        groupInfo.finish();
                    }
                };
                DialogOneButton dialogOneButton = new DialogOneButton(groupInfo, "", groupInfo.getString(R.string.YouLeftThisGroup), groupInfo.getString(R.string.ok_caps), okListener, false);
                dialogOneButton.createAndShow();
            }
        };
        DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(groupInfo, "", groupInfo.getString(R.string.LeaveGroup), groupInfo.getString(R.string.cancel), groupInfo.getString(R.string.yes), null, yesListener);
        dialogTwoButtons.createAndShow();
    }
}
