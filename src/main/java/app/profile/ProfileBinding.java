package app.profile;

import android.widget.ImageView;

/**
 * The profile-image holder that app.dispatch.ActionTask's kind 5 loads into. Only that kind names it, and
 * nothing in the app builds that kind yet.
 */
public class ProfileBinding {
    public ImageView profileImage;
}
