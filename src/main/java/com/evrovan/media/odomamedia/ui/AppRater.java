/*
 * Counts app starts in private preferences and shows a three-button rating dialog once both a
 * start limit and a day limit are reached. app_launched is meant to run once per start: it
 * increments the count, records the first start time once, and then checks both limits. The
 * dialog's buttons only write the same preferences, and the first one also opens the store page.
 */
package com.evrovan.media.odomamedia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.Account_Settings;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Asks for a store rating once the app has been started often enough over a few days. "Later"
 * starts the counting again; rating or "no thanks" ends the asking for good.
 */
public class AppRater {

    public static final String PREFS_NAME = "apprater";
    public static final int DAYS_UNTIL_PROMPT = 3;
    public static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }

        // The stored count includes this start, so the very first call stores 1.
        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        long now = System.currentTimeMillis();
        // Zero means no first start has been recorded yet; "later" stores the current time here,
        // not zero.
        if (firstLaunch == 0) {
            firstLaunch = now;
        }
        // commit writes synchronously, so the new count and time are saved before the dialog can
        // appear.
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();

        // Both limits must hold. With 7 or more starts, the prompt still waits until 3 ×
        // 86,400,000 = 259,200,000 ms after the first start. After that it shows on every start
        // until a button records a choice. The 24L keeps the product in long arithmetic.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT && now >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        View.OnClickListener rate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the store is opened, so the asking ends even when no
                // app can show the page.
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Account_Settings.getStoreLink(context))));
                } catch (Exception e) {
                    // no store app to open the page
                    e.printStackTrace();
                }
            }
        };
        View.OnClickListener later = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing now as the first start means another 7 starts and 3 days must pass
                // before the next prompt.
                prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).commit();
            }
        };
        View.OnClickListener never = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
            }
        };
        new DialogThreeButtonsUntereinander(context,
                context.getString(R.string.rate_app_title, context.getString(R.string.app_name)),
                context.getString(R.string.rate_app_desc),
                context.getString(R.string.rate_app_now), context.getString(R.string.later), context.getString(R.string.rate_app_never),
                rate, later, never).createAndShow();
    }
}
