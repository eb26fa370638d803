/*
 * Mutes the global chat after a yes/no confirmation. Yes stores LEFT_GLOBAL_CHAT=true in the
 * default SharedPreferences. It then shows a done dialog whose OK button finishes the activity
 * with result code 13.
 */
package app.chat2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class MuteGlobalChatClickListener implements View.OnClickListener {
    public final ActivityGroupInfo_GlobalChat chat;

    public MuteGlobalChatClickListener(ActivityGroupInfo_GlobalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(chat.getApplicationContext()).edit();
                editor.putBoolean("LEFT_GLOBAL_CHAT", true);
                // commit() writes synchronously, so the flag is stored before the done dialog
                // appears and before the activity can finish.
                editor.commit();
                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        // This is the same code 13 that LeaveGroupClickListener returns after
                        // leaving a group.
                        chat.setResult(13, i);
                        chat.finish();
                    }
                };
                DialogOneButton dialogOneButton = new DialogOneButton(chat, "", chat.getString(R.string.Mute_Global_Chat_done), chat.getString(R.string.ok_caps), okListener, false);
                dialogOneButton.createAndShow();
            }
        };
        // Unlike the other confirmations in these listeners, the question goes in the title slot
        // and the message is empty. Cancel gets a null listener.
        DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(chat, chat.getString(R.string.Mute_Global_Chat), "", chat.getString(R.string.cancel), chat.getString(R.string.yes), null, yesListener);
        dialogTwoButtons.createAndShow();
    }
}
