/*
 * Offers an admin two actions on another group member after a long press: promote to admin, or
 * remove from the group. The press vibrates and opens a ChatMessageStyleOptionMenu, and each
 * option then asks for confirmation in a DialogTwoButtons. Only the confirming listener acts.
 * Promotion writes role 1 under ChatGruppen/<groupId>/Mitglieder and updates the adapter. Removal
 * starts several independent database writes and one-time reads whose callbacks have no set order,
 * and the adapter's lists are changed only from the invite-link read's callbacks.
 */
package app.chat2;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.ui.ChatMessageStyleOptionMenu;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import app.chat.SenderChatMessage;
import app.chat4.ChildRefs;
import app.db.DbPaths3;

import java.util.ArrayList;

public class MemberLongClickListener implements View.OnLongClickListener {

    public final MemberListAdapter adapter;
    /**
     * Fixed at creation; it is the key for every database path and list lookup below.
     */
    public final String userId;
    /**
     * Adapter position captured at bind time; it can be stale by the time a dialog is confirmed,
     * so the parallel memberIds and memberRoles lists are updated by userId.
     */
    public final int position;

    public MemberLongClickListener(MemberListAdapter adapter, String userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // The vibration gives feedback before the option menu appears.
        ToolFromDingh.vibrate(adapter.context);
        View.OnClickListener optionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Ask if user should be admin, make user admin in ChatGruppen Mitglieder list,
                //and finally update the adapter UI

                View.OnClickListener listener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes 1, the role value MemberListAdapter shows as admin.
                        Home.getRootReference().child("ChatGruppen").child(adapter.groupId)
                                .child("Mitglieder").child(userId).setValue(1);
                        UtilActivity.showBottomToast(adapter.activity,
                                adapter.context.getString(R.string.ThisUserIsAnAdminNow));
                        // If the member is no longer in memberIds, the role list is left alone,
                        // but the view is still refreshed.
                        int index = adapter.memberIds.indexOf(userId);
                        if (index >= 0) adapter.memberRoles.set(index, 1);
                        adapter.notifyDataSetChanged();
                    }
                };

                new DialogTwoButtons(adapter.context,
                        "",
                        adapter.context.getString(R.string.MakeThisUserAdmin),
                        adapter.context.getString(R.string.cancel),
                        adapter.context.getString(R.string.yes),
                        null,
                        listener2).createAndShow();
            }
        };

        // Confirming removal issues five steps in order: the count decrement, the hint read, the
        // overview removal, the Public read and the invite-link read. Their results may arrive in
        // any order.
        View.OnClickListener optionListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //ask if user wants to remove him
                View.OnClickListener listener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The count is decremented with a server-side increment as soon as removal
                        // is confirmed, before the hint listener removes the membership entry
                        // itself.
                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"),
                                adapter.groupId, "Infos", "memberCount")
                                .setValue(ServerValue.increment(-1));

                        //remove from group members

                        ValueEventListener getHideHintsDataListener = new ValueEventListener() {
                            // On a cancelled read the member is still removed, just without a hint
                            // message.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                Home.getRootReference().child("ChatGruppen").child(adapter.groupId)
                                        .child("Mitglieder").child(userId).removeValue();
                            }

                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // Decides from the group's HideJoinedLeftHints flag whether to
                                // post a removal hint. The membership entry is removed in both
                                // outcomes.
                                boolean showHint;
                                // An absent flag means hints are on; a stored true suppresses the
                                // hint.
                                if (snapshot.exists()) {
                                    showHint = !snapshot.getValue(Boolean.class);
                                } else {
                                    showHint = true;
                                }

                                if (showHint) {
                                    // The removed member's name comes from the adapter's username
                                    // cache and is missing if it never loaded.
                                    String username = adapter.usernames.get(userId);
                                    String groupId = adapter.groupId;

                                    //create chat message for removing him
                                    String message = "3%&%" + Home.getMyUsername();
                                    // The body is a prefix plus the remover's name, and the
                                    // removed member's name is added after a separator only when
                                    // known. For remover userA and member userB it is
                                    // 3%&%userA%-%userB, or 3%&%userA when userB's name is not
                                    // cached.
                                    if (username != null)
                                        message += "%-%" + username;
                                    SenderChatMessage monatsnachricht = new SenderChatMessage(
                                            "", "", ServerValue.TIMESTAMP,
                                            "", "", Home.getCurrentUserId(),
                                            0L, 0L, false, false,
                                            "", "", message);
                                    // Same key scheme as GroupSaveClickListener: a fresh push key
                                    // on Chats, passed through InvertiereKey, becomes the child
                                    // under Chats/<groupId>.
                                    String child = InvertiereKey.invertiereKey(Home.getRootReference().child("Chats").push().getKey());
                                    Home.getRootReference().child("Chats").child(groupId).child(child).setValue(monatsnachricht);
                                }

                                // Runs after the optional hint write has been issued.
                                Home.getRootReference().child("ChatGruppen").child(adapter.groupId)
                                        .child("Mitglieder").child(userId).removeValue();
                            }
                        };

                        // Registers the hint listener. The membership entry is removed only when
                        // this read answers or is cancelled.
                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"),
                                adapter.groupId, "Infos", "HideJoinedLeftHints")
                                .addListenerForSingleValueEvent(getHideHintsDataListener);

                        // Drops the group from the removed user's ChatUebersichtListe entries,
                        // independently of the reads around it.
                        Home.getRootReference().child("ChatUebersichtListe")
                                .child(userId).child(adapter.groupId).removeValue();

                        //remove from firestore public list member count
                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), adapter.groupId, "Infos", "Public")
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    // A cancelled read leaves the Firestore count unchanged.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                    }

                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // The memberCount of the Firestore Discover/GroupChats
                                        // document is decremented only when Public is stored and
                                        // true. A missing or false flag skips it.
                                        if (snapshot.exists()) {
                                            boolean public_true_private_false = snapshot.getValue(Boolean.class);
                                            if (public_true_private_false) {
                                                //Verringere den memberCount um 1
                                                Home.getFirestoreTestCollection().document("Discover")
                                                        .collection("GroupChats")
                                                        .document(adapter.groupId)
                                                        .update("memberCount", FieldValue.increment(-1));
                                            }
                                        }
                                    }
                                });

                        //if the group has an invite link, add the user to its BlockedUIDs in GroupInviteLinks
                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), adapter.groupId, "Infos", "inviteLink")
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    // A failed read skips the invite-link block but still shows
                                    // the Removed toast and updates the list, so the UI matches
                                    // the confirmed removal.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                        Log.v("DraugasD", "GroupUserRemoving: adding to BlockedList failed!");
                                        UtilActivity.showBottomToast(adapter.activity, adapter.context.getString(R.string.Removed));

                                        //Update UI after removing the member
                                        int index = adapter.memberIds.indexOf(userId);
                                        if (index >= 0) {
                                            adapter.memberIds.remove(index);
                                            adapter.memberRoles.remove(index);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // The link's string value names the GroupInviteLinks entry
                                        // whose BlockedUIDs gains this user.
                                        if (snapshot.exists()) {
                                            String inviteLink = snapshot.getValue().toString();
                                            DbPaths3.childPath("GroupInviteLinks", inviteLink, "BlockedUIDs")
                                                    .child(userId).setValue(true);
                                        }

                                        //Update UI after removing the member
                                        int index = adapter.memberIds.indexOf(userId);
                                        // Both parallel lists lose the same index. A member
                                        // already gone from memberIds leaves them untouched, and
                                        // the full refresh runs either way.
                                        if (index >= 0) {
                                            adapter.memberIds.remove(index);
                                            adapter.memberRoles.remove(index);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                };

                new DialogTwoButtons(adapter.context,
                        "",
                        adapter.context.getString(R.string.RemoveUserFromGroup),
                        adapter.context.getString(R.string.cancel),
                        adapter.context.getString(R.string.yes),
                        null,
                        listener2).createAndShow();
            }
        };

        // The menu is built from three parallel lists with one entry per option at the same index
        // in each: label, drawable (null here) and listener.
        ArrayList<String> optionDescriptionList = new ArrayList<>();
        ArrayList<View.OnClickListener> listenerList = new ArrayList<>();
        ArrayList<Drawable> drawableList = new ArrayList<>();

        // The first option's label reuses the promotion confirmation text.
        String option1 = adapter.context.getString(R.string.MakeThisUserAdmin);

        optionDescriptionList.add(option1);
        listenerList.add(optionListener);
        drawableList.add(null);

        optionDescriptionList.add(adapter.context.getString(R.string.Remove));
        listenerList.add(optionListener2);
        drawableList.add(null);

        new ChatMessageStyleOptionMenu(adapter.context, optionDescriptionList,
                drawableList, listenerList).createAndShow();

        // Consumes the long press, so the row's click (open the profile) does not follow the menu.
        return true;
    }
}
