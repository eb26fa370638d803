/*
 * Copies a fixed text to the system clipboard on click, then shows a "copied" toast on the
 * activity held in MessageActivity.instance.
 */
package app.chat4;

import android.content.ClipboardManager;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class CopyTextClickListener implements View.OnClickListener {
    private final String text;
    private final ChatMessageAdapter adapter;

    public CopyTextClickListener(ChatMessageAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    public void onClick(View v) {
        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setText(text);
        try {
            // Any exception from the toast is only printed, so the copy already made still stands.
            UtilActivity.showCopiedToast(MessageActivity.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
