package app.moderation;

import android.view.View;

import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

/**
 * Marks the report shown in ViewPostActivity as resolved. The report is deleted by id first, then
 * the activity's static onReportResolved hook runs.
 */
public class ViewPostResolveClickListener implements View.OnClickListener {

    public final ViewPostActivity activity;

    public ViewPostResolveClickListener(ViewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike dismissal, which archives, resolving deletes the report by the activity's
        // reportId.
        ReportHelper.deleteReport(activity.reportId);
        ViewPostActivity.onReportResolved(activity);
    }
}
