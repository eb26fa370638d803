/*
 * Opens the list of users who filed a report. A click starts Report_ViewReporters from the host
 * ReportAdapter's context with the report id. Unlike the open listeners, it does not change the
 * row selection.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.Report_ViewReporters;

import app.models.Report;

public class ViewReportersClickListener implements View.OnClickListener {

    public final Report report;
    public final ReportAdapter host;

    public ViewReportersClickListener(ReportAdapter host,
                                      Report report) {
        this.host = host;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, Report_ViewReporters.class);
        // The reporters screen gets only this id and must load the reporters from it.
        intent.putExtra("reportID", report.getReportID());
        host.context.startActivity(intent);
    }
}
