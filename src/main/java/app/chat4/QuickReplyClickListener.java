/*
 * Puts a fixed text into MessageActivity's static message input and focuses that input; the
 * adapter argument is not kept.
 */
package app.chat4;

import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class QuickReplyClickListener implements View.OnClickListener {
    private final String text;

    public QuickReplyClickListener(ChatMessageAdapter adapter, String text) {
        this.text = text;
    }

    public void onClick(View v) {
        MessageActivity.messageText.setText(text);
        MessageActivity.focusMessageInput();
    }
}
