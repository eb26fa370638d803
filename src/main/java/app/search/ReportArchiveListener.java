package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

import app.moderation.ReportHelper;

/**
 * "Archive report" in the dialog shown when a moderator leaves a reported profile without acting:
 * archives the report and closes the profile.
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
