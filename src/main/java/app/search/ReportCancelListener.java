package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

/**
 * Button of UserSearchProfileActivity's report dialog (shown on leaving a profile opened from a
 * report with no action taken).
 * Leaves the report as it is and closes the profile without asking again.
 */
public class ReportCancelListener implements View.OnClickListener {

    public final UserSearchProfileActivity activity;

    public ReportCancelListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSearchProfileActivity.finishSkippingReportCheck(activity);
    }
}
