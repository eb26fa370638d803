/*
 * Opens a reported chat message from a report list row. The row's key joins a chat id and a
 * message id with "_&%&_". A click splits the key, starts ViewMessageReport with the two ids and
 * the report id, then marks the row selected in the host ReportAdapter. A key without the
 * separator shows an error toast and changes nothing.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

import app.models.Report;

public class OpenMessageReportClickListener implements View.OnClickListener {

    /**
     * Expected as <chatId>_&%&_<messageId>. For example, "c1_&%&_m9" gives chat c1 and message m9,
     * and any parts after the second are ignored.
     */
    public final String chatKey;
    public final ReportAdapter host;
    public final Report report;
    public final int position;

    public OpenMessageReportClickListener(ReportAdapter host,
                                          String chatKey,
                                          Report report,
                                          ReportAdapter.ReportViewHolder entryReport,
                                          int position) {
        this.host = host;
        this.chatKey = chatKey;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String[] arr = chatKey.split("_&%&_");
        if (arr.length < 2) {
            // The toast needs an activity. Without one, the click quietly returns.
            if (host.activity != null) { UtilActivity.showErrorToast(host.activity); }
            return;
        }
        String cID = arr[0];
        String msgID = arr[1];

        Intent intent = new Intent(host.context, ViewMessageReport.class);
        intent.putExtra("messageID", msgID);
        intent.putExtra("reportID", report.getReportID());
        intent.putExtra("chatID", cID);
        // The chat id is sent under both extra keys.
        intent.putExtra("chatUebersichtID", cID);
        host.context.startActivity(intent);
        // Selection happens only after the activity has been started, and not on the error path.
        host.selectItem(position);
    }
}
