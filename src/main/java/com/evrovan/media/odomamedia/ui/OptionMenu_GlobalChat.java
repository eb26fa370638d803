/*
 * Offers three actions for the global chat in a bottom sheet: open the global chat's info screen,
 * leave the chat after a confirmation, and open the chat settings, but only when the host switched
 * that on beforehand. Every button dismisses the sheet. Leaving also writes the LEFT_GLOBAL_CHAT
 * flag to the default preferences and, once a second dialog is acknowledged, finishes the hosting
 * activity. The settings switch is a plain field read during onCreateView, so
 * setZeigeChatSettingsButton must be called before the sheet is shown.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of the global chat in MessageActivity, on the pattern of OptionMenu_GruppenChat:
 * the global chat's info, leaving it, and the chat settings when enabled. Leaving sets the
 * preference LEFT_GLOBAL_CHAT (the chat list then drops the global chat) and closes the chat.
 */
public class OptionMenu_GlobalChat extends BottomSheetDialogFragment {

    /** The same request code as MessageActivity.openChatInfo, whose result 13 closes the chat. */
    public static final int REQUEST_CODE_CHAT_INFO = 3515;

    /**
     * Not stored in the arguments: a sheet that the system recreates through the no-argument
     * constructor starts with false and hides the settings button.
     */
    private boolean zeigeChatSettingsButton;

    /**
     * Takes no arguments; the settings switch is set afterwards through the setter.
     */
    public static OptionMenu_GlobalChat newInstance() {
        return new OptionMenu_GlobalChat();
    }

    public void setZeigeChatSettingsButton(boolean zeigeChatSettingsButton) {
        this.zeigeChatSettingsButton = zeigeChatSettingsButton;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottomsheet_globalchat, container, false);

        // A single Animation object is started on every icon, so the icons bounce in together.
        Animation popUp = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_bottom_frag_options);
        popUp.setInterpolator(new BounceInterpolator());
        root.findViewById(R.id.bottomsheet_globalchat_info_icon).startAnimation(popUp);
        root.findViewById(R.id.bottomsheet_globalchat_leave_icon).startAnimation(popUp);

        root.findViewById(R.id.bottomsheet_globalchat_info_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    // Started from the activity, not the fragment, so the result tagged
                    // REQUEST_CODE_CHAT_INFO arrives in the activity's onActivityResult; the sheet
                    // is dismissed right away and could not receive it.
                    activity.startActivityForResult(new Intent(activity, ActivityGroupInfo_GlobalChat.class), REQUEST_CODE_CHAT_INFO);
                }
                dismiss();
            }
        });

        root.findViewById(R.id.bottomsheet_globalchat_leave_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim__1));
                View.OnClickListener leave = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity = getActivity();
                        // The confirm callback may run after the sheet has been detached; then
                        // nothing is written and the chat stays open.
                        if (activity == null) return;
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                        editor.putBoolean("LEFT_GLOBAL_CHAT", true);
                        // commit writes synchronously, so the flag is on disk before the activity
                        // can be finished below.
                        editor.commit();
                        View.OnClickListener close = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                                // The host is finished, closing the chat, only after the user
                                // acknowledges the done message.
                                activity.finish();
                            }
                        };
                        new DialogOneButton(activity, "", activity.getString(R.string.Mute_Global_Chat_done),
                                activity.getString(R.string.ok_caps), close, false).createAndShow();
                    }
                };
                // leave is handed to the dialog beside the yes label; this click by itself writes
                // nothing.
                new DialogTwoButtons(getContext(), getString(R.string.Mute_Global_Chat), "", getString(R.string.cancel),
                        getString(R.string.yes), null, leave).createAndShow();
            }
        });

        View chatSettingsButton = root.findViewById(R.id.bottomsheet_globalchat_chatsettings_button);
        if (zeigeChatSettingsButton) {
            chatSettingsButton.setVisibility(View.VISIBLE);
            root.findViewById(R.id.bottomsheet_globalchat_chatsettings_icon).startAnimation(popUp);
            chatSettingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ChatSettings.class));
                    dismiss();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no room in the sheet.
            chatSettingsButton.setVisibility(View.GONE);
        }

        return root;
    }
}
