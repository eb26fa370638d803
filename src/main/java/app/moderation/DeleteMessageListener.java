/*
 * Blanks a reported chat message after the code 3 check calls back and the moderator confirms. The
 * message object is cleared in place and written back whole under its chat and id. It therefore
 * stays in the chat with empty text, image and reply, and the report screen is updated to show it
 * as deleted.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public class DeleteMessageListener implements View.OnClickListener {

    /**
     * This is the same instance the report screen holds, so its fields are overwritten on confirm.
     */
    public final ChatNachrichtBasisklasse message;
    public final ViewMessageReport report;

    public DeleteMessageListener(ViewMessageReport report, ChatNachrichtBasisklasse message) {
        this.report = report;
        this.message = message;
    }

    @Override
    public void onClick(View view) {


        StandardEineMethodeCallback callback = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {


                View.OnClickListener ja = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inhalt leeren, die Nachricht selbst bleibt im Chat
                        message.setMessage("");
                        message.setImageURL("");
                        message.setReplyMessage("");
                        // setValue replaces the whole node at Chats/<chatId>/<messageId> with the
                        // cleared object.
                        Home.getRootReference().child("Chats").child(report.chatId).child(message.getMessageID()).setValue(message);
                        // Tells the report screen that the content is gone.
                        report.messageDeleted = true;
                        String reportId = report.reportId;
                        // A report opened without an id has nothing to mark resolved, but the
                        // message is still cleared.
                        if (reportId != null) {
                            ReportHelper.markResolved(reportId);
                        }
                        // Logged as the chat id and the message id joined by " $%& ", for example
                        // "c1 $%& m9", as the chat screen logs a deleted message.
                        ModActions.logModAction(3, report.chatId + " $%& " + message.getMessageID());
                        UtilActivity.showDeletedToast(report);
                        // Only the on-screen text changes; the report is not reloaded.
                        report.binding.messageText.setText(report.getString(R.string.deleted));
                    }
                };

                DialogTwoButtons e = new DialogTwoButtons(report, "", report.getString(R.string.are_you_sure_you_want_to_delete), report.getString(R.string.cancel), report.getString(R.string.yes), null, ja);
                e.createAndShow();


            }
        };
        ModActions.checkActionAllowed(report, 3, callback, null);


    }
}
