/*
 * Copies a string fixed at construction to the system clipboard on click, then shows a copied
 * toast on the group-info screen.
 */
package app.chat2;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo;
import com.evrovan.media.odomamedia.UtilActivity;

public class CopyTextClickListener implements View.OnClickListener {

    public final ActivityGroupInfo info;
    public final String text;


    public CopyTextClickListener(ActivityGroupInfo info, String text) {
        this.info = info;
        this.text = text;
    }


    @Override
    public void onClick(View v) {
        // The clipboard service is looked up through the info screen on each click rather than
        // kept in a field.
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        UtilActivity.showCopiedToast(info);
    }

}
