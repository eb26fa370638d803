package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /** Home's Profile tab shows the signed-in user's own profile. */
    @Test
    public void homesProfileTabShowsTheOwnProfile() {
        String me = TestDb.signedIn("me@test.example");
        TestDb.set("Users/" + me + "/username", "me.myself");
        TestDb.set("Users/" + me + "/followerCount", 2L);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", false).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Home ignores a tab tap within 150 ms (wall clock) of its last switch, the feed at start.
        Home.lastFragmentSwitchTime = 0;
        home.findViewById(R.id.profile).performClick();
        ShadowLooper.idleMainLooper();
        ProfileFragment tab = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("me.myself", tab.binding.toolbarBack.getText().toString());
        assertEquals("2", tab.binding.rows.followerCount.getText().toString());
        assertTrue(home.bottomNavigation.getMenu().findItem(R.id.profile).isChecked());
    }
}
