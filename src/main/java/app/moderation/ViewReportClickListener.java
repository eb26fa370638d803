/*
 * On click, deletes the report shown by the given ViewMessageReport, which also logs a delete
 * action, and then dismisses that view.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;

public class ViewReportClickListener implements View.OnClickListener {
    public final ViewMessageReport report;

    public ViewReportClickListener(ViewMessageReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        ReportHelper.deleteReport(report.reportId);
        ViewMessageReport.dismiss(report);
    }
}
