/*
 * On a long press, gives a short vibration, copies the group name now shown in the info screen's
 * title to the clipboard, and shows a copied toast.
 */
package app.chat2;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;

public class CopyTextLongClickListener implements View.OnLongClickListener {

    public final ActivityGroupInfo info;


    public CopyTextLongClickListener(ActivityGroupInfo info) {
        this.info = info;
    }


    @Override
    public boolean onLongClick(View v) {

        ToolFromDingh.vibrateShort(info);

        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The displayed text is copied, so before a name has loaded, or when none exists, this
        // copies whatever is shown, such as "-".
        String copyText = info.binding.groupName.getText().toString();
        clipboard.setText(copyText);
        UtilActivity.showCopiedToast(info); // copied-Meldung

        // Returning true marks the long press as consumed, so no regular click follows it.
        return true;
    }

}
