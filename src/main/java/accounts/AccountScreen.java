package accounts;

import android.widget.ImageView;

/**
 * The account screen that jobscheduling.e_2's kind 17 loads a profile photo into
 * (binding.profileImage). Only that kind names it, and nothing in the app builds that kind.
 */
public class AccountScreen {
    public Binding binding;

    public static class Binding {
        public ImageView profileImage;
    }
}
