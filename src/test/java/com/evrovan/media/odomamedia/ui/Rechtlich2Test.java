/*
 * Checks how Rechtlich2 follows its static rejectButton flag, which each test sets before building
 * the activity. When the flag is true, a visible reject view opens a confirmation dialog.
 * Cancelling there keeps the stored consent and leaves the screen open, while confirming stores
 * false and finishes the screen. When the flag is false, the reject view is gone.
 */
package com.evrovan.media.odomamedia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Rechtlich2Test {

    /** Opened from the settings, the consent can be withdrawn; Home then asks for it again. */
    @Test
    public void withdrawingTheConsentClearsItOnlyAfterConfirming() {
        // The flag is static and outlives each test, so it is set here before buildActivity rather
        // than left from another test.
        Rechtlich2.rejectButton = true;
        Rechtlich2 screen = Robolectric.buildActivity(Rechtlich2.class).setup().get();
        View reject = screen.findViewById(R.id.reject_lawstuff);
        assertEquals(View.VISIBLE, reject.getVisibility());

        reject.performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button1).performClick(); // cancel
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen)
                .getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true));
        assertFalse(screen.isFinishing());

        // Clicks the same reject view again, which works because the earlier cancel left the
        // screen open.
        reject.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        // Here the default of true means only an explicitly stored false passes, so confirming
        // must write false, not merely remove the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen)
                .getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true));
        assertTrue(screen.isFinishing());
    }

    /** Opened to read before agreeing (registration, login, Home's dialog), there is nothing to withdraw. */
    @Test
    public void readingBeforeAgreeingOffersNoWithdrawal() {
        Rechtlich2.rejectButton = false;
        Rechtlich2 screen = Robolectric.buildActivity(Rechtlich2.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.reject_lawstuff).getVisibility());
    }
}
