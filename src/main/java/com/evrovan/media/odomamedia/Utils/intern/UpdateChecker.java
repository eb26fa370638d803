/*
 * Checks whether a newer release of the app is listed on its Google Play page and, if so, shows an
 * update dialog; otherwise it can show a toast saying the installed version is the latest.
 * checkAll throttles calls through the static lastTimeChecked before calling checkAll_Actually.
 * checkAll_Actually reads the installed versionName, then fetches and scrapes the store page with
 * jsoup on a background thread. It compares the two versions as numbers after stripping the dots.
 * All UI work is posted back with runOnUiThread, and fetch or parse failures are caught and only
 * logged.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsWithImage;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpdateChecker {

    /**
     * Shared by all callers in the process; starting at zero lets the first call through.
     */
    private static long lastTimeChecked = 0;
    public static long MIN_TIME_BETWEEN_CHECKS = 2000; // Don't check for versions too often

    public static void checkAll(final Activity activity, final boolean showToastIfIsMostRecentVersion) {
        long now = System.currentTimeMillis();
        // Calls within 2,000 ms of the last accepted call are dropped. For example, calls at t and
        // t + 1,500 ms produce one check, and a call at t + 2,100 ms produces another.
        if (now - lastTimeChecked < MIN_TIME_BETWEEN_CHECKS) {
            return; // Too early checking
        }

        // Recorded before the check runs, so a check that later fails still counts toward the
        // throttle.
        lastTimeChecked = now;

        checkAll_Actually(activity, showToastIfIsMostRecentVersion);
    }

    public static void checkAll_Actually(final Activity activity, final boolean showToastIfIsMostRecentVersion) {
        final String activityGetPackageName = activity.getPackageName();

        String currentVersion;
        try {
            currentVersion = getCurrent(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // If the installed version cannot be read, a fixed numeric string is used so that
            // Float.valueOf can still parse it later.
            currentVersion = "9999999999";
        }
        final String finalCurrentVersion = currentVersion;

        // jsoup's blocking network call runs on a new thread, because Android rejects network I/O
        // on the main thread by default.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Requests the English page for this package and waits up to 30 seconds.
                    org.jsoup.nodes.Document document = Jsoup.connect("https://play.google.com/store/apps/details?" + "id=" + activityGetPackageName + "&hl=en")
                            .timeout(30000)
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                            .referrer("http://www.google.com")
                            .get();

                    String newestVersionWebsite = "";
                    if (document != null) {
                        // Every element whose own text contains "Current Version" contributes the
                        // text of all its siblings, concatenated. With one match whose sibling
                        // reads 2.4.1, newestVersionWebsite becomes "2.4.1".
                        Elements element = document.getElementsContainingOwnText("Current Version");
                        for (Element ele : element) {
                            if (ele.siblingElements() != null) {
                                Elements sibElemets = ele.siblingElements();
                                for (Element sibElemet : sibElemets) {
                                    newestVersionWebsite += sibElemet.text();
                                }
                            }
                        }
                    }

                    //Get last published version and compare with current version
                    String newestVersion = newestVersionWebsite.replace(".", "");

                    Log.v("UpdateChecker", "Result: NewestVersion=" + newestVersion + ", CurrentVersion=" + finalCurrentVersion);
                    // Both sides are dot-stripped strings parsed as floats, so 2.4.1 becomes 241
                    // and 2.3.9 becomes 239, and since 241 > 239 the dialog is shown. An empty or
                    // non-numeric scrape throws NumberFormatException, which is caught below, so
                    // nothing is shown.
                    if (Float.valueOf(newestVersion) > Float.valueOf(finalCurrentVersion)) {

                        // Listener for the Update button; it starts an ACTION_VIEW intent for a
                        // market URI on the UI thread.
                        final View.OnClickListener left = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.truthsocialmedia")));
                                    }
                                });
                            }
                        };


                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Arguments are the title and description, then "later" with a
                                // null listener and "Update" with left, followed by the rocket
                                // image and false.
                                DialogTwoButtonsWithImage d = new DialogTwoButtonsWithImage(activity, activity.getString(R.string.new_update_desc), activity.getString(R.string.new_update_desc2),
                                        activity.getString(R.string.later), activity.getString(R.string.Update),
                                        null, left, activity.getResources().getDrawable(R.drawable.ic_rocket_update), false);
                                d.setExtraLargeImage(true);
                                d.createAndShow();
                            }
                        });

                    } else {
                        // The latest-version toast appears only when the caller asks for it, so
                        // silent checks show nothing.
                        if (showToastIfIsMostRecentVersion) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UtilActivity.showPlainToast(activity, activity.getString(R.string.you_have_latest_version));
                                }
                            });
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String getCurrent(Activity activity) throws PackageManager.NameNotFoundException {
        // Strips the dots so the result can be compared as one number: 1.2.3 gives "123".
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName.replace(".", "");
    }

}
