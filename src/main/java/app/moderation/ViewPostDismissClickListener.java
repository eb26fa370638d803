/*
 * Dismisses the report shown in ViewPostActivity: it archives the report by the activity's report
 * id, then tells the activity through its static onReportDismissed hook.
 */
package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

public class ViewPostDismissClickListener implements View.OnClickListener {

    public final ViewPostActivity activity;

    public ViewPostDismissClickListener(ViewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Archiving comes before the activity callback, so the report is already filed when the
        // screen reacts.
        ReportHelper.archiveReport(activity.reportId);
        ViewPostActivity.onReportDismissed(activity);
    }
}
