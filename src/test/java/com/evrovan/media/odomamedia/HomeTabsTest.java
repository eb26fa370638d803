/*
 * Covers Home's chat tab, the welcome shown on first start, the profile editor's photo picker and
 * the language choice. Each screen starts the next by intent, and the test builds that next
 * activity from the captured intent. Home.bottomNavigation and Home.lastFragmentSwitchTime are
 * static and shared between Home instances. The throttle is reset before each tab switch and after
 * each test so that switches made in quick succession are not dropped.
 */
package com.evrovan.media.odomamedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Profile.Account_Settings;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Profile.SpracheSettings;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.media.odomamedia.ui.registration.WelcomeBranding;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chats.ChatListFragment;
import testsupport.RegisteredUser;

/**
 * The welcome on first start, Home's chat tab, the photo picker of the profile editor, and the
 * app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private Home home;

    @Before
    public void setUp() {
        RegisteredUser.signUp("anna");
        home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Home's tab switch ignores a switch within 150 ms of the last; the next test's Home must not be. */
    @After
    public void tearDown() {
        Home.lastFragmentSwitchTime = 0;
    }

    private void select(int item) {
        // Reset before every switch, because select() may run within 150 ms of the previous
        // switch.
        Home.lastFragmentSwitchTime = 0;
        Home.bottomNavigation.setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatTabShowsTheChatList() {
        // The item with id R.id.search is the one that shows ChatListFragment.
        select(R.id.search);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName()));
        assertNotNull(ChatListFragment.instance.chatsFragment1);
    }

    @Test
    public void editProfilesPhotoButtonOpensTheGalleryPicker() {
        // Runs the path from the photo button to its bottom sheet, then the sheet's chooseImage
        // button, then ImageLoadingUsusNeu built from the intent that button started.
        EditProfile editProfile = Robolectric.buildActivity(EditProfile.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("anna", editProfile.binding.usernameInput.getText().toString());
        editProfile.binding.changePhotoButton.performClick();
        ShadowLooper.idleMainLooper();
        editProfile.getSupportFragmentManager().findFragmentByTag("ImageLoadingChooseDialogBottomFragment")
                .getView().findViewById(R.id.chooseImage).performClick();
        Intent chooser = shadowOf(editProfile).getNextStartedActivity();
        // Storage permission is granted before the picker starts, so it goes straight to
        // ACTION_PICK.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageLoadingUsusNeu picker = Robolectric.buildActivity(ImageLoadingUsusNeu.class, chooser).setup().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(picker).getNextStartedActivity().getAction());
    }

    @Test
    public void firstStartShowsTheWelcomeOverHome() {
        // With the flag set to true, the next Home starts WelcomeBranding on top of itself.
        android.preference.PreferenceManager.getDefaultSharedPreferences(home).edit()
                .putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", true).commit();
        Home second = Robolectric.buildActivity(Home.class).setup().get();
        WelcomeBranding welcome = Robolectric.buildActivity(WelcomeBranding.class, shadowOf(second).getNextStartedActivity()).setup().get();
        welcome.findViewById(R.id.welcome_start).performClick();
        assertTrue(welcome.isFinishing());
    }

    /** Profile tab, settings, language: the choice restarts Home, which the test then builds. */
    private Home chooseLanguage(Home from, int languageButton) {
        select(R.id.profile);
        ((ProfileFragment) from.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding.ibAddFriend.performClick();
        Account_Settings settings = Robolectric.buildActivity(Account_Settings.class, shadowOf(from).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.settings_language).performClick();
        SpracheSettings language = Robolectric.buildActivity(SpracheSettings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        language.findViewById(languageButton).performClick();
        // The restarted Home is built right after the previous switches, so the throttle is
        // cleared first.
        Home.lastFragmentSwitchTime = 0;
        Home restarted = Robolectric.buildActivity(Home.class, shadowOf(language).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return restarted;
    }

    @Test
    public void germanChosenInTheSettingsShowsHomeInGermanAndEnglishBringsItBack() {
        Home german = chooseLanguage(home, R.id.language_de);
        assertEquals("Für dich", ((TextView) german.findViewById(R.id.FeedSelect_ForYou)).getText().toString());
        // Index 4 of the bottom menu is the profile item, titled "Ich" in German and "Me" in
        // English.
        assertEquals("Ich", Home.bottomNavigation.getMenu().getItem(4).getTitle().toString());

        Home english = chooseLanguage(german, R.id.language_en);
        assertEquals("For you", ((TextView) english.findViewById(R.id.FeedSelect_ForYou)).getText().toString());
        assertEquals("Me", Home.bottomNavigation.getMenu().getItem(4).getTitle().toString());
    }
}
