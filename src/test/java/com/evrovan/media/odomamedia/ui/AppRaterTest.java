/*
 * Checks AppRater's prompt rule on a plain activity under Robolectric. The test records starts,
 * then moves the stored first-launch time back, and watches ShadowDialog for the prompt. All three
 * phases share the activity's preferences, so their order matters: the count is built first, the
 * date is aged second, and the refusal is tested last.
 */
package com.evrovan.media.odomamedia.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /** Asked after 7 starts spread over 3 days; "no, thanks" ends the asking. */
    @Test
    public void theRatingIsAskedForOnceEnoughStartsAndDaysHavePassed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls AppRater.LAUNCHES_UNTIL_PROMPT starts, all with today's first-launch time, so only
        // the day condition is still unmet.
        for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            AppRater.app_launched(activity);
        }
        assertNull(ShadowDialog.getLatestDialog()); // enough starts, but all today

        // Four days back is 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms, past the three days the rule
        // needs.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        // Overwrites the first-launch time under the key this test expects AppRater to read;
        // commit() writes synchronously, so the next launch call sees it.
        activity.getSharedPreferences(AppRater.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("date_firstlaunch", fourDaysAgo).commit();
        AppRater.app_launched(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);

        prompt.findViewById(R.id.button3).performClick(); // no, thanks
        AppRater.app_launched(activity);
        // The same dialog object means declining stopped any new prompt from being shown.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
