/*
 * Robolectric tests for the settings screens: last-seen visibility, notification switches, the
 * muted list, language, e-mail change, chat background, sign-out and the e-mail verification
 * dialog. Before each test, auth and database are cleared and a new account is created and signed
 * in, and its uid is kept for paths under Home.getRootReference(). The read helper returns a
 * reference's stored value, or null when nothing is stored, through RegistrationTest.read. Most
 * tests drive a screen by clicking views, idle the main looper so database and auth tasks finish,
 * and then check stored values, preferences or the next started intent.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.ui.registration.RegistrationTest;
import com.evrovan.media.odomamedia.ui.registration.SwitchAccountsHelper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.accounts.EmailVerifyDialog;
import app.accounts.LastSeenListener;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private String uid;

    @Before
    public void signedIn() {
        // Clears accounts and data left by an earlier test, so the account below is the only one.
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
        // Creating the account also signs it in; the idle lets that task finish, so getCurrentUser
        // is non-null on the next line.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eva@mail.example", "secret1");
        ShadowLooper.idleMainLooper();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Returns null for an absent value, which the assertNull checks rely on.
     */
    private static Object read(DatabaseReference ref) {
        return RegistrationTest.read(ref).getValue();
    }

    @Test
    public void lastSeenFollowsTheStoredChoiceAndHidesTheTimeWhenOff() {
        DatabaseReference lastSeen = Home.getRootReference().child("lastseen").child(uid);
        // A nonzero time is stored so that switching off is seen to overwrite it with 0.
        lastSeen.setValue(123L);
        Home.getRootReference().child("UserSettings").child(uid).child("showLastSeen").setValue(true);
        // The listener reads the stored true and turns on the local state that isLastSeenEnabled
        // reports, which the screen's switch then shows.
        Home.getRootReference().child("UserSettings").child(uid).child("showLastSeen")
                .addListenerForSingleValueEvent(new LastSeenListener(RuntimeEnvironment.getApplication()));
        ShadowLooper.idleMainLooper();
        assertTrue(LastSeen.isLastSeenEnabled(RuntimeEnvironment.getApplication()));

        LastSeen screen = Robolectric.buildActivity(LastSeen.class).setup().get();
        CompoundButton show = screen.findViewById(R.id.show_last_seen_switch);
        assertTrue(show.isChecked());
        // Switching off is expected to clear the local flag, store false for showLastSeen and
        // overwrite the last-seen time with 0.
        show.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LastSeen.isLastSeenEnabled(screen));
        assertEquals(false, read(Home.getRootReference().child("UserSettings").child(uid).child("showLastSeen")));
        assertEquals(0L, read(lastSeen));

        // After the switch is off, going offline is expected to leave the time at 0.
        FirebaseDatabase.getInstance().goOffline();
        ShadowLooper.idleMainLooper();
        assertEquals(0L, read(lastSeen));
    }

    @Test
    public void notificationSettingsShowTheStoredChoiceAndSaveOnChange() {
        DatabaseReference settings = Home.getRootReference().child("UserSettings").child(uid).child("NotificationSettings");
        // Only the chats key is stored; the activity key stays absent.
        settings.child(NotificationSettings.KEY_CHATS).setValue(false);
        NotificationSettings screen = Robolectric.buildActivity(NotificationSettings.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.binding.ghMessageNotificationSwitch.isChecked());
        // An absent key shows its switch turned on.
        assertTrue(screen.binding.ghAndroidVersionSwitch.isChecked());
        assertNull(read(settings.child(NotificationSettings.KEY_ACTIVITY))); // loading saves nothing

        // Toggling the activity switch stores false for it, and the chats value stays false.
        screen.binding.ghAndroidVersionSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, read(settings.child(NotificationSettings.KEY_ACTIVITY)));
        assertEquals(false, read(settings.child(NotificationSettings.KEY_CHATS)));
    }

    @Test
    public void theMutedListDropsExpiredMutesAndUnmutes() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Permanent mute for u1.
        ListPersist.setStringArrayPref(context, "Feed_MutedUIDs", new ArrayList<>(Arrays.asList("u1")));
        // Timed mutes are stored as uid, the "_$%&_" separator and a millisecond time: u2 now, u3
        // 172,800,000 ms (two days) earlier.
        ListPersist.setStringArrayPref(context, "Feed_MutedUIDs_Temp",
                new ArrayList<>(Arrays.asList("u2_$%&_" + now, "u3_$%&_" + (now - 2L * 24 * 60 * 60 * 1000))));
        // A muted group, shown by name from ChatGruppen/g1/Infos/Name.
        ListPersist.setStringArrayPref(context, "MutedGroupIDs", new ArrayList<>(Arrays.asList("g1")));
        Home.getRootReference().child("Users").child("u1").child("username").setValue("carl");
        Home.getRootReference().child("ChatGruppen").child("g1").child("Infos").child("Name").setValue("Friends");

        ManageMutedUsers screen = Robolectric.buildActivity(ManageMutedUsers.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.muted_list);
        // Without measuring and laying out, the list has no children for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();
        // Four entries are stored but three rows are expected; the two-day-old timed mute is left
        // out, and the group lands at row 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("carl", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("Friends", ((TextView) list.getChildAt(2).findViewById(R.id.username)).getText().toString());
        // emptyHint is a static field on ManageMutedUsers.
        assertEquals(View.GONE, ManageMutedUsers.emptyHint.getVisibility());

        // Deleting row 0 (u1) and confirming with button2 empties the permanent list; the rows go
        // from 3 to 2.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        assertTrue(ListPersist.getStringArrayPref(context, "Feed_MutedUIDs").isEmpty());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aNewLanguageIsKeptAndTheAppStartsAgain() {
        SpracheSettings screen = Robolectric.buildActivity(SpracheSettings.class).setup().get();
        // Picking German is expected to store "de"; the "en" default only serves the read if
        // nothing was written.
        screen.findViewById(R.id.language_de).performClick();
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(screen).getString(SpracheSettings.KEY_LANGUAGE, "en"));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes Home start on a new task, so the new language applies
        // from a fresh start.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aNewEmailMovesTheAccountAndItsSavedSignIn() {
        NewEmail screen = Robolectric.buildActivity(NewEmail.class).setup().get();
        // Saves the current sign-in in the account switcher so the test can see it move with the
        // new address.
        SwitchAccountsHelper.saveAccount(screen, "eva@mail.example", "secret1", false);
        TextInputLayout input = screen.findViewById(R.id.new_email);
        // The address differs from the current one only in letter case and is expected to be
        // rejected as the same e-mail.
        input.getEditText().setText("EVA@mail.example");
        screen.findViewById(R.id.save_new_email).performClick();
        assertEquals(screen.getString(R.string.email_is_the_same), input.getError().toString());

        // A new address is expected to change the auth e-mail, reset the verified flag, and update
        // the saved sign-in in place: still one entry, with the new mail and the same password.
        input.getEditText().setText("eva.new@mail.example");
        screen.findViewById(R.id.save_new_email).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("eva.new@mail.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
        assertEquals(1, SwitchAccountsHelper.getAccountList(screen).size());
        assertEquals("eva.new@mail.example", SwitchAccountsHelper.getAccountList(screen).get(0).getMail());
        assertEquals("secret1", SwitchAccountsHelper.getAccountList(screen).get(0).getPassw());
    }

    @Test
    public void theChatBackgroundSwitchesWorkOnlyWithAStoredPicture() {
        ChatSettings empty = Robolectric.buildActivity(ChatSettings.class).setup().get();
        // With no stored background picture, the in-chats switch starts disabled.
        assertFalse(empty.findViewById(R.id.switch_bg_in_chats).isEnabled());

        // Saves a 4 by 4 bitmap under the screen's background file and directory. A second screen
        // is then built because the check happens when a screen starts.
        new ImageSaver(empty).setFileName(ChatSettings.BG_FILE).setDirectoryName(ChatSettings.BG_DIRECTORY)
                .save(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ChatSettings screen = Robolectric.buildActivity(ChatSettings.class).setup().get();
        CompoundButton inChatList = screen.findViewById(R.id.switch_bg_in_chatlist);
        assertTrue(inChatList.isEnabled());
        // Clicking the enabled switch stores KEY_BG_IN_CHATLIST as true.
        inChatList.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean(ChatSettings.KEY_BG_IN_CHATLIST, false));
    }

    @Test
    public void signingOutStartsOverAtHome() {
        Account_Settings screen = Robolectric.buildActivity(Account_Settings.class).setup().get();
        screen.findViewById(R.id.settings_logout).performClick();
        // Confirming sign-out is expected to clear the current user, store onlinestatus false,
        // restart at Home and finish the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        ShadowLooper.idleMainLooper();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(false, read(Home.getRootReference().child("onlinestatus").child(uid)));
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theVerifyDialogResendsTheMailAndLeadsToTheEmailChange() {
        Account_Settings host = Robolectric.buildActivity(Account_Settings.class).setup().get();
        EmailVerifyDialog.showEmailVerifyDialog(host, true);
        // button1 resends the mail; the check uses FirebaseAuth.confirmEmailVerification for the
        // account's address.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick(); // resend
        assertTrue(FirebaseAuth.confirmEmailVerification("eva@mail.example"));

        EmailVerifyDialog.showEmailVerifyDialog(host, true);
        // button2 opens a second dialog, whose button1 is expected to start NewEmail.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // having problems
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick(); // change the e-mail
        assertEquals(NewEmail.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
