/*
 * Exercises LoginActual's sign-in and password reset against the in-process Firebase. Each test
 * starts from one signed-out account with password secret1 whose verification mail was sent but
 * not confirmed. The signIn helper types the mail and password and clicks login. Outcomes are read
 * from the dialogs' desc text, the database under Home's root reference, the saved account list,
 * and the screen's started intent and result code.
 */
package com.evrovan.media.odomamedia.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LoginActualTest {

    private static final String MAIL = "ben@mail.example";

    @Before
    public void oneAccount() {
        // Resets the process-wide Firebase state before the one account is created, so each test
        // starts from the same data.
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(MAIL, "secret1");
        // Lets the account creation finish before getCurrentUser is called on the next line.
        ShadowLooper.idleMainLooper();
        FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();
        // Signing out leaves the account existing but signed out, so every test has to sign in
        // through the screen.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Builds a fresh LoginActual on each call, so repeated calls in one test give separate
     * screens. Idling the looper lets the sign-in callbacks, and any dialog they show, run before
     * the caller checks anything.
     */
    private static LoginActual signIn(String password) {
        LoginActual screen = Robolectric.buildActivity(LoginActual.class).setup().get();
        ((TextInputLayout) screen.findViewById(R.id.login_email)).getEditText().setText(MAIL);
        ((TextInputLayout) screen.findViewById(R.id.login_password)).getEditText().setText(password);
        screen.findViewById(R.id.login).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * The screen's dialogs carry their message in the TextView with id desc; the tests compare
     * that text with string resources.
     */
    private static String shownText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void aVerifiedUserWithoutProfileGetsAGeneratedUsernameAndGoesHome() {
        // Confirming the mail before signing in makes this the verified path; without it, the
        // verify dialog of the next test would appear.
        FirebaseAuth.confirmEmailVerification(MAIL);
        LoginActual screen = signIn("secret1");

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String name = (String) RegistrationTest.read(Home.getRootReference().child("Users").child(uid).child("username")).getValue();
        // The generated name must be "user" followed by 1 to 8 digits, for example user4821; the
        // name itself serves as the failure message.
        assertTrue(name, name.matches("user\\d{1,8}"));
        // UsernameList maps the generated name back to the uid, so the name is reserved.
        assertEquals(uid, RegistrationTest.read(Home.getRootReference().child("UsernameList").child(name)).getValue());
        assertEquals(MAIL, SwitchAccountsHelper.getAccountList(screen).get(0).getMail());
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the next sign-in finds the profile and keeps it
        FirebaseAuth.getInstance().signOut();
        LoginActual second = signIn("secret1");
        assertEquals(name, RegistrationTest.read(Home.getRootReference().child("Users").child(uid).child("username")).getValue());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndAWrongPasswordIsNamed() {
        // secret9 differs from the account's secret1, so sign-in fails; the dialog must name the
        // wrong password, and no user stays signed in.
        LoginActual wrong = signIn("secret9");
        assertEquals(wrong.getString(R.string.loginerror_password_wrong), shownText(ShadowDialog.getLatestDialog()));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());

        // The right password on the still-unverified account signs in but shows the verify hint
        // first; button2 then continues to Home anyway.
        LoginActual unverified = signIn("secret1");
        assertEquals(unverified.getString(R.string.please_verify_email), shownText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // continue
        assertEquals(Home.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(unverified).getResultCode());
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheWaitAndAConfirmation() {
        LoginActual screen = Robolectric.buildActivity(LoginActual.class).setup().get();
        TextInputLayout email = screen.findViewById(R.id.login_email);
        // With the mail field empty, the click sets an error on the layout, and the test checks it
        // without idling the looper.
        screen.findViewById(R.id.forgotpass).performClick();
        assertEquals(screen.getString(R.string.email_required), email.getError().toString());

        email.getEditText().setText(MAIL);
        screen.findViewById(R.id.forgotpass).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Advances the main looper by 3 seconds so the waiting dialog closes; only after that does
        // the reset question appear.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(false, waiting.isShowing());
        assertEquals(screen.getString(R.string.password_reset_emailhint), shownText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        // Lets the reset request finish before the confirmation text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.We_sent_you_an_Email_to_reset_your_password), shownText(ShadowDialog.getLatestDialog()));
    }
}
