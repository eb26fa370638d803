package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

import app.moderation.ReportHelper;

/**
 * "Delete report" in the dialog shown when a moderator leaves a reported profile without acting:
 * deletes the report and closes the profile.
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
