/*
 * Shows a bottom sheet of actions for one group chat: pin or unpin, delete from the chat overview,
 * open group info, leave the group, report, and open chat settings. A caller creates it with
 * newInstance, fills it through setInfo and the other setters, then shows it; onCreateView reads
 * those fields once, so setting them later has no effect on the built view. Each action ends by
 * calling onActionDone, which dismisses the sheet, either directly or from the OK button of a
 * follow-up dialog. Pin state is kept as a persisted string list under "KEY_PINNED_CHATS", and
 * group state is changed through the Realtime Database root from Home and one Firestore
 * collection.
 */
package com.evrovan.media.odomamedia.ui;

import app.chats.ChatListCallbacks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.p_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MediaGridBinding;

public class OptionMenu_GruppenChat extends BottomSheetDialogFragment {

    /**
     * Starts false; setInfo turns it on, and it decides whether the delete row is shown at all.
     */
    private boolean zeigeDeleteButton;
    /**
     * The only flag that defaults to true, so the pin row is visible unless a caller turns it off.
     */
    private boolean zeigePinButton = true;
    /**
     * Starts false and is forced back to false by setInfo, so setZeigeChatSettingsButton must be
     * called after setInfo to show the settings row.
     */
    private boolean zeigeChatSettingsButton;
    private String groupID;
    /**
     * Receives onPinStateChanged after a pin change; it must be set before the pin row is tapped,
     * because the click handler calls it without a null check.
     */
    private ChatListCallbacks chatsFragRef;
    /**
     * Passed unchanged to onPinStateChanged so the chat list knows which row to refresh.
     */
    private int chatsFragmentRef_Position;
    private StandardEineMethodeCallback callbackDeleteChat;
    /**
     * Holds the six views that get the bounce animation when the sheet opens.
     */
    private List<View> buttonList;
    private MediaGridBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottomsheet_gruppenchat, container, false);

        // Every view of the layout is required; the first missing one aborts with its resource name
        LinearLayout deleteButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_delete_button);
        if (deleteButton == null) throw missingView(root, R.id.bottomsheet_delete_button);
        ImageView deleteIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_delete_button_icon);
        if (deleteIcon == null) throw missingView(root, R.id.bottomsheet_delete_button_icon);
        LinearLayout leaveGroupButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_leave_group);
        if (leaveGroupButton == null) throw missingView(root, R.id.bottomsheet_leave_group);
        ImageView leaveGroupIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_leave_group_icon);
        if (leaveGroupIcon == null) throw missingView(root, R.id.bottomsheet_leave_group_icon);
        LinearLayout markUnreadButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_markunread_buttono);
        if (markUnreadButton == null) throw missingView(root, R.id.bottomsheet_markunread_buttono);
        LinearLayout chatSettingsButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_openchatsettings_button);
        if (chatSettingsButton == null) throw missingView(root, R.id.bottomsheet_openchatsettings_button);
        ImageView chatSettingsIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_openchatsettings_button_icon);
        if (chatSettingsIcon == null) throw missingView(root, R.id.bottomsheet_openchatsettings_button_icon);
        LinearLayout pinButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_pin_button);
        if (pinButton == null) throw missingView(root, R.id.bottomsheet_pin_button);
        ImageView pinIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_pin_button_icon);
        if (pinIcon == null) throw missingView(root, R.id.bottomsheet_pin_button_icon);
        TextView pinText = ViewBindings.findChildViewById(root, R.id.bottomsheet_pin_text);
        if (pinText == null) throw missingView(root, R.id.bottomsheet_pin_text);
        LinearLayout reportButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_report_button);
        if (reportButton == null) throw missingView(root, R.id.bottomsheet_report_button);
        ImageView reportIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_report_button_icon);
        if (reportIcon == null) throw missingView(root, R.id.bottomsheet_report_button_icon);
        LinearLayout viewGroupButton = ViewBindings.findChildViewById(root, R.id.bottomsheet_viewgroup_button);
        if (viewGroupButton == null) throw missingView(root, R.id.bottomsheet_viewgroup_button);
        ImageView viewGroupIcon = ViewBindings.findChildViewById(root, R.id.bottomsheet_viewgroup_button_icon);
        if (viewGroupIcon == null) throw missingView(root, R.id.bottomsheet_viewgroup_button_icon);
        TextView bottomText = ViewBindings.findChildViewById(root, R.id.magahub_at_bottom);
        if (bottomText == null) throw missingView(root, R.id.magahub_at_bottom);
        ImageView toggle = ViewBindings.findChildViewById(root, R.id.toggle);
        if (toggle == null) throw missingView(root, R.id.toggle);

        LinearLayout rootLayout = (LinearLayout) root;
        // The binding's field names do not match the layout ids; the click handlers below show
        // which wrapper does what.
        mBinding = new MediaGridBinding(rootLayout, deleteButton, deleteIcon, leaveGroupButton, leaveGroupIcon,
                markUnreadButton, chatSettingsButton, chatSettingsIcon, pinButton, pinIcon, pinText, reportButton,
                reportIcon, viewGroupButton, viewGroupIcon, bottomText, toggle, rootLayout);

        // The list must be filled before popUpAnimation runs, since that method animates only what
        // the list holds.
        buttonList = new ArrayList<>();
        buttonList.add(mBinding.sixthIcon);
        buttonList.add(mBinding.thirdIcon);
        buttonList.add(mBinding.fourthIcon);
        buttonList.add(mBinding.firstIcon);
        buttonList.add(mBinding.secondIcon);
        buttonList.add(mBinding.fifthIcon);
        popUpAnimation();

        // The list is read once, and the pin state is fixed here; reopening the sheet is what
        // makes it see a later change.
        List<String> list = ListPersist.getStringArrayPref(getContext(), "KEY_PINNED_CHATS");
        final boolean isPinned;
        final String chatUebersichtID = groupID;
        isPinned = list.contains(chatUebersichtID);
        // The label reflects the state read above, for example "Unpin" when groupID is already in
        // the stored list.
        mBinding.titleText.setText(getString(isPinned ? R.string.UnpinChat : R.string.PinChat));
        // With the pin row visible, a tap toggles the stored pin state based on isPinned as
        // captured when the view was created.
        if(zeigePinButton) {
            mBinding.fourthWrapper.setVisibility(View.VISIBLE);
            mBinding.fourthWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPinned) {
                        boolean removed = false;
                        // Removal is by index, so the index found in this in-memory copy must
                        // match the stored order; for ["a","g1","b"] and groupID "g1", index 1 is
                        // removed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(chatUebersichtID)) {
                                ListPersist.removeQueryAt(i, getContext(), "KEY_PINNED_CHATS");
                                UtilActivity.showBottomToastWithIcon(getActivity(), getString(R.string.Unpinned), getResources().getDrawable(R.drawable.ic_cancel));
                                removed = true;
                                break;
                            } else {
                                // An error toast appears only when the last element is reached
                                // without a match; an empty list shows no toast at all.
                                if (i == list.size() - 1) {
                                    UtilActivity.showErrorToast(getActivity());
                                }
                            }
                        }
                        // When nothing was removed, the sheet closes without notifying the chat
                        // list, because no state changed.
                        if (!removed) {
                            onActionDone();
                            return;
                        }
                    } else {
                        // Pinning appends groupID to the stored list with no duplicate check;
                        // isPinned was false, so the id was absent when the list was read.
                        ListPersist.speicherQuery(chatUebersichtID, getContext(), "KEY_PINNED_CHATS");
                        UtilActivity.showPlainToast(getActivity(), getString(R.string.Pinned));
                    }
                    // notify the chats list about the changed pin state
                    chatsFragRef.onPinStateChanged(chatsFragmentRef_Position);
                    onActionDone();
                }
            });
        } else {
            mBinding.fourthWrapper.setVisibility(View.GONE);
        }

        // The delete row asks for confirmation first; only the "yes" button of the two-button
        // dialog runs byePicture, and cancel has no listener.
        if (zeigeDeleteButton) {
            mBinding.firstWrapper.setVisibility(View.VISIBLE);
            mBinding.firstWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View.OnClickListener byePicture = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The id is read again at click time, so it uses whatever groupID
                            // holds when the dialog is confirmed.
                            final String chatUebersichtID = groupID;
                            // Removes only the current user's overview entry for this group; the
                            // group and its membership are not changed here.
                            Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId()).child(chatUebersichtID).removeValue();
                            // The delete callback is optional; setInfo may have been given null.
                            if (callbackDeleteChat != null) {
                                callbackDeleteChat.einfachesCallback();
                            }
                            UtilActivity.showDeletedToast(getActivity());
                            onActionDone();
                        }
                    };

                    DialogTwoButtons dialog = new DialogTwoButtons(getContext(), "", getString(R.string.are_you_sure_you_want_to_delete)
                            , getString(R.string.cancel), getString(R.string.yes), null, byePicture);
                    dialog.set_AnimFadeIn(true);
                    dialog.createAndShow();

                }
            });
        } else {
            mBinding.firstWrapper.setVisibility(View.GONE);
        }

        // Opens the group info screen with the id under the "groupID" extra, then closes the
        // sheet.
        mBinding.sixthWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityGroupInfo.class);
                intent.putExtra("groupID", groupID);
                getContext().startActivity(intent);
                onActionDone();
            }
        });

        // Leaving runs only after confirmation, and the sheet stays open until the "left" dialog's
        // OK is pressed.
        mBinding.secondWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);

                View.OnClickListener leftYes = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String myID = Home.getCurrentUserId();
                        // ServerValue.increment applies the decrement atomically on the server, so
                        // concurrent leaves do not overwrite each other's count.
                        Home.getRootReference().child("ChatGruppen").child(groupID).child("Infos").child("memberCount").setValue(ServerValue.increment(-1L));

                        Home.getRootReference().child("ChatGruppen").child(groupID).child("Infos").child("HideJoinedLeftHints").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // A missing "HideJoinedLeftHints" value counts as false, so p_2.b
                                // runs unless the group has hints explicitly hidden.
                                boolean hide = dataSnapshot.exists() ? dataSnapshot.getValue(Boolean.class) : false;
                                if(!hide) {
                                    p_2.b(groupID);
                                }
                                // The membership entry is removed only after the flag is read,
                                // both on success and, in onCancelled, on failure.
                                Home.getRootReference().child("ChatGruppen").child(groupID).child("Mitglieder").child(myID).removeValue();
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // remove the membership even when the read failed
                                Home.getRootReference().child("ChatGruppen").child(groupID).child("Mitglieder").child(myID).removeValue();
                            }
                        });

                        // The overview entry is removed right away, without waiting for either
                        // read.
                        Home.getRootReference().child("ChatUebersichtListe").child(myID).child(groupID).removeValue();

                        // if the group is public, decrement its member count in Discover as well

                        Home.getRootReference().child("ChatGruppen").child(groupID).child("Infos").child("Public").addListenerForSingleValueEvent(new ValueEventListener() {
                            // Only a group whose "Public" flag exists and is true also has its
                            // Discover document's memberCount lowered in Firestore; a failed read
                            // changes nothing there.
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if(dataSnapshot.exists()) {
                                    if(dataSnapshot.getValue(Boolean.class)) {
                                        Home.getFirestoreTestCollection().document("Discover").collection("GroupChats").document(groupID).update("memberCount", FieldValue.increment(-1L));
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });

                        View.OnClickListener closeListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onActionDone();
                            }
                        };

                        // The confirmation dialog is shown at once, before the asynchronous reads
                        // and writes above have finished.
                        DialogOneButton dialog = new DialogOneButton(getContext(), "", getContext().getString(R.string.YouLeftThisGroup), getContext().getString(R.string.ok_caps), closeListener, false);
                        dialog.createAndShow();
                    }
                };

                DialogTwoButtons dialog = new DialogTwoButtons(getContext(), "", getContext().getString(R.string.LeaveGroup), getContext().getString(R.string.cancel), getContext().getString(R.string.yes), null, leftYes);
                dialog.createAndShow();

            }
        });

        // Reporting shows a waiting dialog and then, after 5000 ms, a confirmation; nothing is
        // written to any database in this handler.
        mBinding.fifthWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);
                DialogWarteAbbrechbar dialog = new DialogWarteAbbrechbar(getContext(), false);
                dialog.set_AnimFadeIn(true);
                dialog.createAndShow();

                // after five seconds, replace the progress dialog with the report confirmation
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the waiting dialog is no longer showing when the delay ends, no
                        // confirmation appears and the sheet stays open.
                        if(dialog.isShowing()) {
                            dialog.dismiss();
                            View.OnClickListener okListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onActionDone();
                                }
                            };
                            // This dialog shadows the outer waiting dialog only inside this block;
                            // its OK button closes the sheet.
                            DialogOneButton dialog = new DialogOneButton(getContext(), getString(R.string.user_reported), getString(R.string.user_reported_received), getString(R.string.ok_caps), okListener, false);
                            dialog.set_AnimFadeIn(true);
                            dialog.createAndShow();
                        }
                    }
                }, 5000);
            }
        });

        // The settings row is shown only when requested, and it starts ChatSettings through the
        // fragment rather than the context.
        if(zeigeChatSettingsButton) {
            mBinding.thirdWrapper.setVisibility(View.VISIBLE);
            mBinding.thirdWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), ChatSettings.class);
                    startActivity(i);
                    onActionDone();
                }
            });
        } else {
            mBinding.thirdWrapper.setVisibility(View.GONE);
        }

        return rootLayout;
    }

    /**
     * Builds the exception for a view that is missing from the layout; the message carries the
     * full resource name in package:id/entry form, for example ending in "id/toggle".
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OptionMenu_GruppenChat newInstance() {
        return new OptionMenu_GruppenChat();
    }

    /**
     * Plays the short anim__1 animation on the tapped row before its dialog opens.
     */
    public void animate(View v) {
        Animation bobAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim__1);
        v.startAnimation(bobAnimation);
    }

    /**
     * Single exit point for every action, so a change here affects how every row closes the sheet.
     */
    public void onActionDone(){
        dismiss();
    }

    /**
     * A single Animation instance with a BounceInterpolator is started on every view in
     * buttonList, so all six bounce in together.
     */
    public void popUpAnimation() {
        Animation bobAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_bottom_frag_options);
        BounceInterpolator interpolator = new BounceInterpolator();
        bobAnimation.setInterpolator(interpolator);

        for(int i = 0; i<buttonList.size(); i++) {
            buttonList.get(i).startAnimation(bobAnimation);
        }
    }

    public void setChatsFragRef(ChatListCallbacks chats) {
        this.chatsFragRef = chats;
    }

    public void setChatsFragmentRef_Position(int pos) {
        this.chatsFragmentRef_Position = pos;
    }

    /**
     * Sets the group and delete callback and resets both flags: delete on, chat settings off;
     * calls to setZeigeDeleteButton or setZeigeChatSettingsButton must come after this one to take
     * effect.
     */
    public void setInfo(String groupID, StandardEineMethodeCallback callbackDeleteChat) {
        this.groupID = groupID;
        this.callbackDeleteChat = callbackDeleteChat;
        this.zeigeDeleteButton = true;
        this.zeigeChatSettingsButton = false;
    }

    /**
     * Read only in onCreateView, so it must be called before the sheet is shown.
     */
    public void setZeigeDeleteButton(boolean zeigeDeleteButton) {
        this.zeigeDeleteButton = zeigeDeleteButton;
    }

    /**
     * Turning this off hides the pin row, and with it the only path that calls chatsFragRef.
     */
    public void setZeigePinButton(boolean zeigePinButton) {
        this.zeigePinButton = zeigePinButton;
    }

    /**
     * Read only in onCreateView; setInfo resets it to false.
     */
    public void setZeigeChatSettingsButton(boolean zeigeChatSettingsButton) {
        this.zeigeChatSettingsButton = zeigeChatSettingsButton;
    }
}
