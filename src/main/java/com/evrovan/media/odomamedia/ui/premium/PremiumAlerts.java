package com.evrovan.media.odomamedia.ui.premium;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.feed.FeedFragment;

/**
 * Premium state of the signed-in user. It is what the database says: Home's listener on
 * verifiedusers/<me> reports each change here, and isUserPremium answers from that report (false
 * until the first one). The app sells nothing, so the "go premium" offer only explains premium.
 */
public class PremiumAlerts {

    public static boolean isUserPremium(Context context) {
        return Home.isPremium;
    }

    /** verifiedusers/<me> exists. */
    public static void premiumWasSuccessful(Home home) {
        Home.isPremium = true;
        if (FeedFragment.instance != null && FeedFragment.instance.binding != null) {
            FeedFragment.instance.binding.gopremiumButton.setVisibility(View.GONE);
        }
    }

    /** verifiedusers/<me> does not exist (or no longer). */
    public static void premiumNotSuccessful(Home home) {
        Home.isPremium = false;
    }

    public static void startGoPremiumMarketing(Context context, Activity activity) {
        new DialogOneButton(activity, context.getString(R.string.GoPremium), context.getString(R.string.GoPremium_Desc),
                context.getString(R.string.ok_caps), null, true).createAndShow();
    }
}
