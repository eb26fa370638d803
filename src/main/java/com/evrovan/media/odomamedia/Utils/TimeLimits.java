package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Per-action rate limits ("you're too fast"). Each action key (IS_COMMENTING_ALLOWED,
 * IS_CREATING_GROUP_ALLOWED ...) keeps the time it was last allowed in the default preferences,
 * so a limit also holds across screens and restarts.
 */
public class TimeLimits {

    private static final String PREF_PREFIX = "TIMELIMITS___";

    /**
     * True when at least minIntervalMs have passed since the action was last allowed (or it never
     * was); an allowed action is recorded as done now.
     */
    public static boolean isActionAllowed(Context context, String key, long minIntervalMs) {
        return isActionAllowed(context, key, minIntervalMs, true);
    }

    /**
     * With updateTimestamp false the check records nothing; the caller then calls
     * setNewTimestampNow once the action really happens (e.g. after a confirmation).
     */
    public static boolean isActionAllowed(Context context, String key, long minIntervalMs, boolean updateTimestamp) {
        long now = System.currentTimeMillis();
        long last = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_PREFIX + key, 0L);
        boolean allowed = now - last >= minIntervalMs;
        if (allowed && updateTimestamp) {
            setNewTimestampNow(context, key);
        }
        return allowed;
    }

    public static void setNewTimestampNow(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(PREF_PREFIX + key, System.currentTimeMillis()).apply();
    }

    /**
     * Tells the user to slow down in a one-button dialog on the given activity; nothing is shown
     * when the activity is gone.
     */
    public static void showStandardYoureTooFast(Context context, String title, String message, boolean cancelable, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        new DialogOneButton(activity, title, message, context.getString(R.string.ok_caps), null, cancelable).createAndShow();
    }

    public static void showStandardYoureTooFast(Context context, String title, String message, Activity activity) {
        showStandardYoureTooFast(context, title, message, true, activity);
    }
}
