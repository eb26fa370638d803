/*
 * Dismisses the shown report by calling ViewMessageReport.dismissReport with it. Unlike
 * MessageReportClickListener, it does not delete the report through ReportHelper here.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class ReportDismissListener implements View.OnClickListener {

    public final ViewMessageReport report;
    public ReportDismissListener(ViewMessageReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {

        ViewMessageReport.dismissReport(report);
    }
}
