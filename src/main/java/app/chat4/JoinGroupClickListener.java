/*
 * Joins the current user to a group and opens its chat. A click writes the group into the user's
 * chat overview list, adds the membership entry in a transaction, reads the group's hint setting
 * and starts MessageActivity. These writes and reads do not wait for each other, so the chat opens
 * before any of them completes. The group's member count and, for a public group, the Firestore
 * discover entry's count rise only when the membership transaction commits.
 */
package app.chat4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class JoinGroupClickListener implements View.OnClickListener {
    private final String groupId;
    private final Activity activity;

    public JoinGroupClickListener(String groupId, Activity activity) {
        this.groupId = groupId;
        this.activity = activity;
    }

    public void onClick(View view) {
        long timeNow = System.currentTimeMillis();
        // The stored value is the negated current time, e.g. a click at 1000 ms stores -1000, so a
        // later join stores a smaller value than an earlier one.
        Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId()).child(groupId).setValue(-timeNow);

        // The membership entry is added atomically; the counters change only when it was absent.
        Home.getRootReference().child("ChatGruppen").child(groupId).child("Mitglieder").child(Home.getCurrentUserId()).runTransaction(new Transaction.Handler() {
            @NonNull
            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                // An existing value means the user is already a member, so the transaction aborts
                // and the counts stay unchanged; tapping join twice raises them only once.
                if (currentData.getValue() != null) {
                    return Transaction.abort();
                }
                // A new membership entry is stored with the value 0.
                currentData.setValue(0);
                return Transaction.success(currentData);
            }

            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                // committed is false both on abort and on error, so neither case touches the
                // counters.
                if (!committed) {
                    return;
                }
        // Done by the server, so concurrent joins each add one.
        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "memberCount").setValue(ServerValue.increment(1));
        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "Public").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    boolean isPublic = snapshot.getValue(Boolean.class);
                    if (isPublic) {
                        // Only public groups have their Firestore entry under Discover/GroupChats
                        // updated; FieldValue.increment adds on the server.
                        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupId).update("memberCount", FieldValue.increment(1));
                    }
                }
            }

            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
            }
        });
        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "HideJoinedLeftHints").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing setting counts as never used, so the call below runs.
                boolean neverUsedOptionYet = true;
                if (snapshot.exists()) {
                    boolean value = snapshot.getValue(Boolean.class);
                    neverUsedOptionYet = !value;
                }

                if (neverUsedOptionYet) {
                    // Runs with the group id only when HideJoinedLeftHints is absent or false.
                    com.android.billingclient.api.p_2.a(groupId);
                }
            }

            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // Starts at once, before the transaction and the reads above have finished.
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("chatuebersicht_id", groupId);
        intent.putExtra("istChatGruppe", true);
        activity.startActivity(intent);
    }
}
