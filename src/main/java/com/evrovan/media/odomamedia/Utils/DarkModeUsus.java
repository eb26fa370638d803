/*
 * Reads the stored dark-mode preference as an int, passes it through IntegerUsus.coKSS, and sets
 * the app-wide night mode from it: 0 is off, 1 is on and any other value follows the system.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

public class DarkModeUsus {

    public static void loadDarkModeSettings( Activity activity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // A missing key reads as 0, which then goes through coKSS before the mode is chosen.
        int modeInt = sp.getInt("KEY___DARK_MODE_INT_EINSTELLUNG", 0);
        modeInt = IntegerUsus.coKSS(modeInt, false, 0);

        if (modeInt == 0) {
            //dark mode off
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (modeInt == 1) {
            //Dark mode on
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            //System default
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
