/*
 * On long-press of the global chat description, asks whether to copy its text. On yes it puts that
 * text on the clipboard and shows the copied toast.
 */
package app.chat2;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class TextCopyLongClickListener implements View.OnLongClickListener {
    public final ActivityGroupInfo_GlobalChat chat;

    public TextCopyLongClickListener(ActivityGroupInfo_GlobalChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = chat.binding.desc.getText().toString();
        // Blank or whitespace-only text still returns true, so the press is consumed with no
        // vibration or dialog.
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        ToolFromDingh.vibrate(chat);
        // The yes handler copies the text captured at press time, not whatever the view shows when
        // yes is tapped.
        View.OnClickListener yesListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                UtilActivity.showCopiedToast(chat);
            }
        };
        // Cancel gets an empty, non-null listener that does nothing when tapped.
        View.OnClickListener noListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
        DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(chat, "", chat.getString(R.string.copy_text), chat.getString(R.string.cancel), chat.getString(R.string.yes), noListener, yesListener);
        dialogTwoButtons.createAndShow();
        return true;
    }
}
