/*
 * Tests the saved-accounts switcher and sign-out from the account settings screen. Setup creates
 * two accounts and saves both with their passwords, saves the first one again in different letter
 * case, and signs in as the second. The tests then open the switcher bottom sheet and lay out its
 * list by hand so its rows exist. They switch to or forget a saved account by tapping or
 * long-pressing a row. A last test checks that role flags held in Home do not carry over to the
 * next user after a sign-out.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.registration.SwitchAccountsHelper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.accounts.AddAccountBottomSheet;

@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    /**
     * The settings activity built in setup is shared by each test and also serves as the context
     * for SwitchAccountsHelper.
     */
    private Account_Settings settings;

    @Before
    public void twoSavedAccounts() {
        // Auth and database state are cleared first, so each test starts with only the accounts
        // created here.
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
        settings = Robolectric.buildActivity(Account_Settings.class).setup().get();
        for (String mail : new String[]{"cleo@mail.example", "dan@mail.example"}) {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(mail, "secret1");
            // The looper runs after each account is created, so the account exists before it is
            // saved to the switcher.
            ShadowLooper.idleMainLooper();
            SwitchAccountsHelper.saveAccount(settings, mail, "secret1", false);
        }
        // signing in again with other case and password refreshes the entry instead of adding one
        SwitchAccountsHelper.saveAccount(settings, "CLEO@mail.example", "secret1", false);
        FirebaseAuth.getInstance().signOut();
        // The second account ends up signed in, so it is the current account in every test.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("dan@mail.example", "secret1");
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the switcher and finds the sheet by its "AddAccountBottomSheet" tag. The list is laid
     * out by hand because its rows exist only after measure and layout.
     */
    private RecyclerView openSwitcher() {
        settings.findViewById(R.id.settings_switch_account).performClick();
        ShadowLooper.idleMainLooper();
        AddAccountBottomSheet sheet = (AddAccountBottomSheet) settings.getSupportFragmentManager().findFragmentByTag("AddAccountBottomSheet");
        RecyclerView list = sheet.binding.recyclerView;
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // The list is given an exact width of 1000 and at most 2000 in height, which is room for
        // both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void tappingASavedAccountSignsItInAndClosesTheSettings() {
        RecyclerView list = openSwitcher();
        // Two rows, not three: the upper-case save refreshed the first entry, and the row shows
        // the address as given in that latest save.
        assertEquals(2, list.getChildCount());
        View cleo = list.getChildAt(0);
        assertEquals("CLEO@mail.example", ((TextView) cleo.findViewById(R.id.email)).getText().toString());
        // The second row belongs to the signed-in account, so its signed-in indicator is visible.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.logged_in_indicator).getVisibility());

        // Both flags are set before the switch so the check afterwards shows that switching
        // accounts clears them.
        Home.isModerator = Home.isPremium = true;
        cleo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        ShadowLooper.idleMainLooper();
        assertEquals("cleo@mail.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertFalse(Home.isModerator || Home.isPremium);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick(); // ok
        // The settings screen finishes only after the last dialog is confirmed.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aLongPressForgetsTheAccount() {
        RecyclerView list = openSwitcher();
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        assertEquals(1, SwitchAccountsHelper.getAccountList(settings).size());
        assertEquals("dan@mail.example", SwitchAccountsHelper.getAccountList(settings).get(0).getMail());

        // The row that showed cleo now shows dan, who is signed in: tapping it switches nothing.
        layOut(list);
        // Comparing the number of shown dialogs before and after the tap shows that no
        // confirmation appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        list.getChildAt(0).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A moderator signs out; the next user on the device has no role of theirs. */
    @Test
    public void signingOutTakesTheModeratorRoleAlong() {
        // Marks the signed-in user as a moderator, and building Home then makes Home.isModerator
        // true.
        Home.getDatabaseRoot().child("Moderators").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(true);
        Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.isModerator);
        settings.findViewById(R.id.settings_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cleo@mail.example", "secret1");
        Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
        // After signing out and signing in as another account, a new Home leaves both isModerator
        // and hasHubAccess false.
        assertFalse(Home.isModerator || Home.hasHubAccess);
    }
}
