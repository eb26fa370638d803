/*
 * Shares a group invitation into another chat. A click opens ChatOverviewFragment over the screen
 * with a forward title. When the user picks a chat, the callback reads the group's current name,
 * builds the invite text from the app name, the group name and the given text, and starts
 * MessageActivity with that text as initMessage. The extras depend on the picked chat: the global
 * chat id, a one-to-one overview with the other user's id, or a group id. Any other chat kind, or
 * a missing name, shows an error toast.
 */
package app.chat2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat.GroupLastMessage;
import app.chatpicker.PickedChat;
import app.chats.ChatOverviewFragment;
import app.chat4.ChildRefs;

public class GroupShareClickListener implements View.OnClickListener {

    public final ActivityGroupInfo info;
    public final String text;


    public GroupShareClickListener(ActivityGroupInfo info, String text) {
        this.info = info;
        this.text = text;
    }


    @Override
    public void onClick(View v) {

        if (info == null) {
            return;
        }

        // This callback runs later, when a chat is picked in the fragment, and expects a
        // PickedChat as its result.
        StandardEineMethodeCallbackReturn callback = new StandardEineMethodeCallbackReturn() {
            @Override
            public void einfachesCallback(Object result) {

                PickedChat tempData = (PickedChat) result;
                ChatItem cI = tempData.getChatUebersichtBasisklasse();

                // The picked chat's id decides between the global-chat path and the ordinary-chat
                // path below.
                final String ueberschrift = tempData.getId();

                // The name is read fresh when a chat is picked, rather than taken from
                // info.groupName.
                DatabaseReference nameReference = ChildRefs.childPath(Home.getRootReference().child("ChatGruppen"), info.groupId, "Infos", "Name");
                nameReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (info == null) {
                            return;
                        }

                        String gruppenname = null;
                        if (dataSnapshot.exists()) {
                            gruppenname = dataSnapshot.getValue().toString();
                        }

                        // A missing name stops the share with an error toast instead of sending an
                        // invite without a name.
                        if (gruppenname == null) {
                            if (info != null) {
                                UtilActivity.showErrorToast(info);
                            }
                            return;
                        }

                        String appName = info.getString(R.string.app_name);
                        String groupName = gruppenname;
                        // The invite resource is a format string that takes the app name, the
                        // group name and the given text, in that order.
                        String inviteString = String.format(info.getString(R.string.GroupInvitationLink_invite_string), appName, groupName, text);


                        // For the global chat, userid and chatuebersicht_id both carry the same
                        // literal id.
                        if (ueberschrift.equals("GLOBAL_CHAT_ID")) {
                            // Global-Chat

                            Intent intent = new Intent(info, MessageActivity.class);
                            intent.putExtra("userid", ueberschrift);
                            intent.putExtra("chatuebersicht_id", ueberschrift);
                            intent.putExtra("initMessage", inviteString);
                            info.startActivity(intent);

                        } else {
                            // normaler Chat

                            if (cI instanceof ChatOverview) {

                                ChatOverview co = (ChatOverview) cI;
                                // The other participant is whichever stored user id is not the
                                // current user. For example, if user 1 is the current user, user 2
                                // is sent and isMeUser1 is true.
                                String other_userId = co.getUserID1().equals(Home.getCurrentUserId()) ? co.getUserID2() : co.getUserID1();
                                boolean isMeUser1 = co.getUserID1().equals(Home.getCurrentUserId());

                                Intent intent = new Intent(info, MessageActivity.class);
                                intent.putExtra("userid", other_userId);
                                intent.putExtra("chatuebersicht_id", ChatOverview.getUebersichtID(co));
                                intent.putExtra("isMeUser1", isMeUser1);
                                intent.putExtra("initMessage", inviteString);
                                info.startActivity(intent);

                            } else if (cI instanceof GroupLastMessage) {

                                GroupLastMessage glm = (GroupLastMessage) cI;
                                Intent intent = new Intent(info, MessageActivity.class);
                                // For a group chat only the group id and the istChatGruppe flag
                                // are sent, with no userid.
                                intent.putExtra("chatuebersicht_id", glm.getGroupID());
                                intent.putExtra("istChatGruppe", true);
                                intent.putExtra("initMessage", inviteString);
                                info.startActivity(intent);

                            } else {
                                if (info != null) {
                                    UtilActivity.showErrorToast(info);
                                }
                                return;
                            }

                        }

                    }


                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        if (info == null) {
                            return;
                        }

                        // A failed name read shows loading_failed rather than the generic error
                        // toast used above.
                        UtilActivity.showPlainToast(info, info.getString(R.string.loading_failed));
                    }
                });

            }
        };

        // The picker is added on top of android.R.id.content, so it covers the whole screen
        // without replacing the current content.
        ChatOverviewFragment fragment = new ChatOverviewFragment();
        fragment.callback = callback;

        Bundle args = new Bundle();
        args.putString("title", info.getString(R.string.ForwardToThreeDots));
        fragment.setArguments(args);

        FragmentManager fM = info.getSupportFragmentManager();
        FragmentTransaction fT = fM.beginTransaction();
        fT.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
        fT.add(android.R.id.content, fragment, ChatOverviewFragment.class.getName());
        // Adding to the back stack lets Back pop the picker and play the pop-exit animation set
        // just above.
        fT.addToBackStack(null);
        fT.commit();
    }

}
