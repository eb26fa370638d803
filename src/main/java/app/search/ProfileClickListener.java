package app.search;

import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

/**
 * The subscribe button of another user's profile: asks whether to turn post notifications on or
 * off.
 */
public class ProfileClickListener implements View.OnClickListener {

    public final UserSearchProfileActivity activity;

    public ProfileClickListener(UserSearchProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSubscribeDialog();
    }
}
