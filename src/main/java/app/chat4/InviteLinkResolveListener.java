/*
 * Resolves a join through a group invite link as a chain of one-time database reads, each started
 * only after the previous one succeeds. With a stored link, it checks whether the current user is
 * blocked for that link, then compares the group's member count with CreateGroup2.MAX_MEMBERS,
 * then checks whether the user is already a member, and finally reads the group name. Each end of
 * the chain closes the shared wait dialog and then shows a message, opens the chat or calls
 * GroupDiscoverAdapter.showJoinDialog. Read failures log a numbered "Einladelink Error" tag and
 * show an error toast.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup2;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths3;

public class InviteLinkResolveListener implements ValueEventListener {
    /**
     * The group whose link, member count, membership and name are read.
     */
    private final String groupId;
    /**
     * Used for the dialogs and to start the group chat; in InviteLinkClickListener it is the same
     * object as activity.
     */
    private final Context context;
    /**
     * Used for toasts and the join dialog; the null checks below skip those steps when it is
     * missing.
     */
    private final Activity activity;
    /**
     * The wait dialog shown by the caller; a branch dismisses it before it shows its result.
     */
    private final DialogWarte dialog;

    public InviteLinkResolveListener(GroupDiscoverAdapter adapter, DialogWarte dialog, Context context, String groupId, Activity activity) {
        this.dialog = dialog;
        this.context = context;
        this.groupId = groupId;
        this.activity = activity;
    }

    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The stored value is the link id, which names the GroupInviteLinks entry holding the
        // blocked users.
        if (snapshot.exists()) {
            // Reads GroupInviteLinks/<link>/BlockedUIDs/<current uid>, built with
            // DbPaths3.childPath plus one more child.
            DbPaths3.childPath("GroupInviteLinks", snapshot.getValue().toString(), "BlockedUIDs").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Any value under the user's uid counts as blocked, and the chain stops here.
                    if (snapshot.exists()) {
                        dialog.dismiss();
                        new DialogOneButton(context, "", context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_blocked), context.getString(R.string.ok_caps), null).createAndShow();
                        return;
                    }
                    // Reads ChatGruppen/<groupId>/Infos/memberCount.
                    ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "memberCount").addListenerForSingleValueEvent(new ValueEventListener() {
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A group with no member count is handled as an error; without an
                            // activity, nothing is shown and the dialog stays open.
                            if (!snapshot.exists()) {
                                if (activity != null) {
                                    Log.v("DraugasD", "Einladelink Error: 1");
                                    dialog.dismiss();
                                    UtilActivity.showErrorToast(activity);
                                }
                                return;
                            } else if (snapshot.getValue(Long.class) >= CreateGroup2.MAX_MEMBERS) {
                                dialog.dismiss();
                                // The limit is inserted into the localized message with
                                // String.format, so that string resource needs one matching
                                // placeholder.
                                String errorString = String.format(context.getString(R.string.JoinGroupBy_GroupInvitationLink_error_limit), CreateGroup2.MAX_MEMBERS);
                                new DialogOneButton(context, "", errorString, context.getString(R.string.ok_caps), null).createAndShow();
                                return;
                            } else {
                                // Reads ChatGruppen/<groupId>/Mitglieder/<current uid>.
                                Home.getRootReference().child("ChatGruppen").child(groupId).child("Mitglieder").child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (context == null) {
                                            return;
                                        }
                                        // An existing member skips the join dialog and goes
                                        // straight to the group chat.
                                        if (snapshot.exists()) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, MessageActivity.class);
                                            // These are the same extras JoinGroupClickListener
                                            // uses to open a group chat.
                                            intent.putExtra("chatuebersicht_id", groupId);
                                            intent.putExtra("istChatGruppe", true);
                                            context.startActivity(intent);
                                            return;
                                        }
                                        // Only non-members reach this point; the group name is
                                        // read for the join dialog.
                                        ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), groupId, "Infos", "Name").addListenerForSingleValueEvent(new ValueEventListener() {
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                if (activity == null) {
                                                    return;
                                                }
                                                // "-" is shown in the dialog when the group has no
                                                // name stored.
                                                String name = "-";
                                                if (snapshot.exists()) {
                                                    name = snapshot.getValue().toString();
                                                }
                                                dialog.dismiss();
                                                GroupDiscoverAdapter.showJoinDialog(activity, name, groupId);
                                            }

                                            public void onCancelled(@NonNull DatabaseError error) {
                                                if (activity == null) {
                                                    return;
                                                }
                                                // A failed name read still shows the join dialog,
                                                // with the loading-failed text in place of the name.
                                                String name = activity.getString(R.string.loading_failed);
                                                dialog.dismiss();
                                                GroupDiscoverAdapter.showJoinDialog(activity, name, groupId);
                                            }
                                        });
                                    }

                                    public void onCancelled(@NonNull DatabaseError error) {
                                        if (activity == null) {
                                            return;
                                        }
                                        Log.v("DraugasD", "Einladelink Error: 2");
                                        dialog.dismiss();
                                        UtilActivity.showErrorToast(activity);
                                    }
                                });
                            }
                        }

                        public void onCancelled(@NonNull DatabaseError error) {
                            if (activity != null) {
                                Log.v("DraugasD", "Einladelink Error: 3");
                                dialog.dismiss();
                                UtilActivity.showErrorToast(activity);
                            }
                        }
                    });
                }

                public void onCancelled(@NonNull DatabaseError error) {
                    if (activity != null) {
                        Log.v("DraugasD", "Einladelink Error: 4");
                        dialog.dismiss();
                        UtilActivity.showErrorToast(activity);
                    }
                }
            });
            return;
        }
        // No invite link is stored for this group, so the dialog is closed and a toast is shown.
        dialog.dismiss();
        UtilActivity.showPlainToast(activity, activity.getString(R.string.loading_failed));
    }

    /**
     * A failed link read ends the same way as a missing link.
     */
    public void onCancelled(@NonNull DatabaseError error) {
        dialog.dismiss();
        UtilActivity.showPlainToast(activity, activity.getString(R.string.loading_failed));
    }
}
