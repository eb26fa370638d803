/*
 * Runs after the report wait dialog's delay. If the user has not cancelled the wait, it submits
 * the report through ReportHelper under the message key and closes the wait dialog. It then shows
 * a confirmation whose OK button starts ReportOkClickListener. Its fields carry the click
 * listener, the key and the sender uid on to those later steps.
 */
package app.chat4;

import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.moderation.ReportHelper;

public class ReportProgressRunnable implements Runnable {
    public final ReportUserClickListener listener;
    public final DialogWarteAbbrechbar waitDialog;
    public final String reportKey;
    public final String senderUid;

    @Override
    public void run() {
        // A wait dialog that is no longer showing means the user cancelled during the delay, so
        // nothing is reported.
        if (!waitDialog.isShowing()) {
            //si diaogas ist schon abgebrochen
            return;
        }

        ReportHelper.submitReport(4, reportKey);

        waitDialog.dismiss();

        ReportOkClickListener okListener = new ReportOkClickListener(this);

        // With no context the report is still submitted but no dialog appears, so the
        // dislike-counter step never runs.
        if (listener.owner.context != null) {
            // display dialog
            DialogOneButton dialog = new DialogOneButton(listener.owner.context, listener.owner.context.getString(R.string.user_reported),
                    listener.owner.context.getString(R.string.user_reported_received), listener.owner.context.getString(R.string.ok_caps),
                    okListener, false);

            dialog.createAndShow();
        }
    }

    public ReportProgressRunnable(ReportUserClickListener listener, DialogWarteAbbrechbar waitDialog, String reportKey, String senderID) {
        this.listener = listener;
        this.waitDialog = waitDialog;
        this.reportKey = reportKey;
        this.senderUid = senderID;
    }
}
