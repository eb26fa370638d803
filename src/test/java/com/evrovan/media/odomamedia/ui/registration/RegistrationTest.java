/*
 * Covers the two registration steps against an emptied in-process Firebase. RegistrationUsername
 * rejects a malformed or taken name and starts RegistrationPassword for a result with the name
 * lowercased. RegistrationPassword refuses a mismatched repeat password or an unchecked legal box,
 * and otherwise creates the account, writes the profile and records consent. The public read
 * helper is also used by LoginActualTest.
 */
package com.evrovan.media.odomamedia.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.models.UserModel;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void emptyBackend() {
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
    }

    /**
     * Turns a one-time listener into a synchronous read. The callback fills a one-element array
     * because an anonymous class can only capture effectively final locals. Idling the looper
     * delivers the callback, so the result is null if it was cancelled or never fired.
     */
    public static DataSnapshot read(DatabaseReference ref) {
        final DataSnapshot[] out = new DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot; }
            @Override public void onCancelled(DatabaseError error) { }
        });
        ShadowLooper.idleMainLooper();
        return out[0];
    }

    /**
     * Writes into the EditText held by the TextInputLayout with that id.
     */
    private static void type(Activity screen, int layoutId, String text) {
        ((TextInputLayout) screen.findViewById(layoutId)).getEditText().setText(text);
    }

    @Test
    public void onlyAFreeWellFormedUsernameLeadsToThePasswordStep() {
        // Reserving anna for another uid lets the "Anna" attempt below hit the taken case, which
        // shows the name is lowercased before it is looked up.
        Home.getRootReference().child("UsernameList").child("anna").setValue("someoneElse");
        ShadowLooper.idleMainLooper();
        RegistrationUsername screen = Robolectric.buildActivity(RegistrationUsername.class).setup().get();
        TextInputLayout name = screen.findViewById(R.id.reg_username);

        // "an" is rejected as invalid; the error is set synchronously, so no looper idle comes
        // before the check.
        type(screen, R.id.reg_username, "an");
        screen.findViewById(R.id.reg_username_next).performClick();
        assertEquals(screen.getString(R.string.username_invalid), name.getError().toString());

        type(screen, R.id.reg_username, "Anna");
        screen.findViewById(R.id.reg_username_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.username_taken), name.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // "Anna.B" is free, and the extra checked below shows it is passed on lowercased as
        // anna.b.
        type(screen, R.id.reg_username, "Anna.B");
        screen.findViewById(R.id.reg_username_next).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RegistrationPassword.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("anna.b", next.intent.getStringExtra(RegistrationPassword.EXTRA_USERNAME));

        // Feeding RESULT_OK back from the password step must make this screen finish with OK too,
        // closing the chain.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void creatingTheAccountWritesTheProfileTheAppReads() {
        Intent intent = new Intent().putExtra(RegistrationPassword.EXTRA_USERNAME, "anna.b");
        RegistrationPassword screen = Robolectric.buildActivity(RegistrationPassword.class, intent).setup().get();
        type(screen, R.id.login_email, "anna@mail.example");
        type(screen, R.id.login_password, "secret1");
        // secret2 does not match secret1 and the legal box is still unchecked, so both fields get
        // errors and no account is created.
        type(screen, R.id.reg_password_repeat, "secret2");
        screen.findViewById(R.id.reg_create_account).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.reg_password_repeat)).getError());
        assertNotNull(((CheckBox) screen.findViewById(R.id.reg_checkbox_legal)).getError());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(screen, R.id.reg_password_repeat, "secret1");
        ((CheckBox) screen.findViewById(R.id.reg_checkbox_legal)).setChecked(true);
        screen.findViewById(R.id.reg_create_account).performClick();
        ShadowLooper.idleMainLooper();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        UserModel user = read(Home.getRootReference().child("Users").child(uid)).getValue(UserModel.class);
        assertEquals("anna.b", user.getUsername());
        assertEquals(uid, user.getUserID());
        assertEquals(0, user.getPostCount());
        // Checks only that the join time was set, not its value.
        assertTrue(user.getTimestampJoined() > 0);
        // The profile keeps anna.b, but the UsernameList key is anna@b. Realtime Database keys may
        // not contain '.', and this entry shows the dot stored as '@'.
        assertEquals(uid, read(Home.getRootReference().child("UsernameList").child("anna@b")).getValue());
        assertEquals("anna@mail.example", SwitchAccountsHelper.getAccountList(screen).get(0).getMail());
        // The default of false means only a stored true passes, so creating the account must
        // record legal consent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, false));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
