package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import app.moderation.ReportHelper;

/**
 * Button of UserSearchProfileActivity's report dialog (shown on leaving a profile opened from a
 * report with no action taken).
 * Archives the report the profile was opened from, then closes the profile without asking again.
 */
public class ReportArchiveListener implements View.OnClickListener {

    public final UserSearchProfileActivity activity;

    public ReportArchiveListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportHelper.archiveReport(activity.reportId);
        UserSearchProfileActivity.finishWithoutDialog(activity);
    }
}
