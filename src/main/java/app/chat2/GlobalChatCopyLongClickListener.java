/*
 * On long-press this vibrates briefly, copies the group name shown in the binding to the clipboard
 * and shows the copied toast. Returning true consumes the long-press, so no ordinary click
 * follows.
 */
package app.chat2;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

public class GlobalChatCopyLongClickListener implements View.OnLongClickListener {
    public final ActivityGroupInfo_GlobalChat chat;

    public GlobalChatCopyLongClickListener(ActivityGroupInfo_GlobalChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onLongClick(View v) {
        ToolFromDingh.vibrateShort(chat);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at press time, so the copied value is whatever the name view shows at
        // that moment.
        clipboard.setText(chat.binding.groupName.getText().toString());

        UtilActivity.showCopiedToast(chat);
        return true;
    }
}
