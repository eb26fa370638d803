package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import app.moderation.ReportHelper;

/**
 * Button of UserSearchProfileActivity's report dialog (shown on leaving a profile opened from a
 * report with no action taken).
 * Deletes the report the profile was opened from, then closes the profile without asking again.
 */
public class ReportDeleteListener implements View.OnClickListener {

    public final UserSearchProfileActivity activity;

    public ReportDeleteListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportHelper.deleteReport(activity.reportId);
        UserSearchProfileActivity.finishDirectly(activity);
    }
}
