/*
 * Opens the profile of a reported user from a report list row. A click starts
 * UserSearchProfileActivity from the host's activity with the user id and the report id. It then
 * marks the row selected in the host ReportAdapter.
 */
package app.moderation;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

import app.models.Report;

public class OpenReportedUserClickListener implements View.OnClickListener {

    /**
     * Passed on as SearchedUserid, so it must be the user id the profile screen expects.
     */
    public final String username;
    public final Report report;
    public final ReportAdapter host;
    public final int position;

    public OpenReportedUserClickListener(ReportAdapter host,
                                         String username,
                                         Report report,
                                         ReportAdapter.ReportViewHolder entryReport,
                                         int position) {
        this.host = host;
        this.username = username;
        this.report = report;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs host.activity. Unlike the message and story listeners, nothing checks it first.
        Intent intent = new Intent(host.activity, UserSearchProfileActivity.class);
        intent.putExtra("SearchedUserid", username);
        intent.putExtra("reportID", report.getReportID());
        host.activity.startActivity(intent);
        host.selectItem(position);
    }
}
