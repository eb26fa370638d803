/*
 * Walks Login through two starts in one test. The first start shows WelcomeBranding and stores the
 * branding flag as false, and a successful registration result then starts Home and finishes
 * Login. The second start, seeing that flag, starts nothing by itself. A cancelled sign-in result
 * keeps it open, while an OK result is passed on as its own result and it finishes.
 */
package com.evrovan.media.odomamedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.media.odomamedia.ui.registration.RegistrationUsername;
import com.evrovan.media.odomamedia.ui.registration.WelcomeBranding;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The choice screen: branding once, then registration leads to Home and a login hands its result back. */
    @Test
    public void registrationLeadsHomeAndALoginIsHandedBack() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ShadowActivity shadow = shadowOf(login);
        assertEquals(WelcomeBranding.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The flag defaults to true when missing, so reading false shows that Login wrote it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("IS_FIRST_APP_START_SHOW_BRANDING", true));

        login.findViewById(R.id.registerButton).performClick();
        ShadowActivity.IntentForResult registration = shadow.getNextStartedActivityForResult();
        assertEquals(RegistrationUsername.class.getName(), registration.intent.getComponent().getClassName());
        // Registration is answered with RESULT_OK, which makes Login start Home and finish.
        shadow.receiveResult(registration.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Clears the queue so the second Login's started activities are not mixed with the
        // first's.
        shadow.clearNextStartedActivities();
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        ShadowActivity shadowAgain = shadowOf(again);
        assertNull(shadowAgain.getNextStartedActivity()); // no second branding
        again.findViewById(R.id.loginButton).performClick();
        ShadowActivity.IntentForResult signIn = shadowAgain.getNextStartedActivityForResult();
        assertEquals(LoginActual.class.getName(), signIn.intent.getComponent().getClassName());
        // A cancelled sign-in is ignored: Login stays open and keeps waiting for a result.
        shadowAgain.receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        assertFalse(again.isFinishing());
        shadowAgain.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowAgain.getResultCode());
        assertTrue(again.isFinishing());
    }
}
