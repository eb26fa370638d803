/*
 * Deletes the shown report through ReportHelper and then closes it with
 * ViewMessageReport.finishReport, in that order.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class MessageReportClickListener implements View.OnClickListener {

    public final ViewMessageReport report;
    public MessageReportClickListener(ViewMessageReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {

        ReportHelper.deleteReport(report.reportId);

        ViewMessageReport.finishReport(report);
    }
}
