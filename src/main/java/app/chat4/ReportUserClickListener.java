/*
 * Starts reporting a message's sender. It builds a key from the adapter's static chatKey and the
 * message ID, and shows a wait dialog. After 2500 ms it runs ReportProgressRunnable, which only
 * submits the report if the wait dialog is still showing then.
 */
package app.chat4;

import android.os.Handler;
import android.view.View;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;

public class ReportUserClickListener implements View.OnClickListener {
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter owner;

    @Override
    public void onClick(View v) {
        // user pressed report icon/button on the specific message
        final String messageID = message.getMessageID();
        // For example, chatKey "c1" and message ID "m9" give "c1_&%&_m9".
        final String nachricht_key = ChatMessageAdapter.chatKey + "_&%&_" + messageID;

        final String senderID = owner.getSenderUid(message);

        // With no context, no dialog is shown and nothing is reported.
        if (owner.context != null) {
            DialogWarteAbbrechbar waitDialog = new DialogWarteAbbrechbar(owner.context, false);
            waitDialog.createAndShow();

            Handler handler = new Handler();
            handler.postDelayed(new ReportProgressRunnable(this, waitDialog, nachricht_key, senderID), 2500);
        }
    }

    public ReportUserClickListener(ChatMessageAdapter owner, ChatNachrichtBasisklasse message) {
        this.owner = owner;
        this.message = message;
    }
}
