package com.evrovan.media.odomamedia.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Asks for a store rating once the app has been opened often enough over some days: Home calls
 * app_launched on every start. "Rate" opens the store page, "Later" asks again after the next
 * round of launches, "No thanks" never asks again.
 */
public class AppRater {

    public static final int LAUNCHES_UNTIL_PROMPT = 7;
    public static final long DAYS_UNTIL_PROMPT = 3;

    static final String KEY_DONT_SHOW = "KEY___APPRATER_DONT_SHOW_AGAIN";
    static final String KEY_LAUNCH_COUNT = "KEY___APPRATER_LAUNCH_COUNT";
    static final String KEY_FIRST_LAUNCH = "KEY___APPRATER_FIRST_LAUNCH";

    public static void app_launched(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (prefs.getBoolean(KEY_DONT_SHOW, false)) return;

        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAUNCH_COUNT, launchCount);
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
        }
        editor.apply();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new DialogThreeButtonsUntereinander(context,
                context.getString(R.string.rate_title),
                context.getString(R.string.rate_desc),
                context.getString(R.string.rate_now),
                context.getString(R.string.rate_later),
                context.getString(R.string.rate_never),
                v -> {
                    prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply();
                    openStorePage(context);
                },
                v -> prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).apply(),
                v -> prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply()).createAndShow();
    }

    static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
