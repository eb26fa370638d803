package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

/**
 * "Leave it" in the dialog shown when a moderator leaves a reported profile without acting: the
 * report stays as it is and the profile closes.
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
