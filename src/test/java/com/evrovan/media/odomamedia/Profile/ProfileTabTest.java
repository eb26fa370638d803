/*
 * Robolectric tests that start the real Home activity. One checks that its profile tab shows the
 * signed-in user and marks the bottom-navigation item. The other checks that tapping the profile
 * picture adds FullscreenImageFragment, which loads the stored large picture asynchronously; the
 * test polls for that picture with real sleeps before checking its size.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /** Home's Profile tab shows the signed-in user's own profile. */
    @Test
    public void homesProfileTabShowsTheOwnProfile() {
        String me = TestDb.signedIn("me@test.example");
        TestDb.set("Users/" + me + "/username", "me.myself");
        TestDb.set("Users/" + me + "/followerCount", 2L);
        // Written before Home is built, so its start reads this flag already set to false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", false).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Home ignores a tab tap within 150 ms (wall clock) of its last switch, the feed at start.
        Home.lastFragmentSwitchTime = 0;
        // Taps the profile item of the bottom navigation. The tap only counts because
        // lastFragmentSwitchTime was reset just before it.
        home.findViewById(R.id.profile).performClick();
        ShadowLooper.idleMainLooper();
        ProfileFragment tab = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("me.myself", tab.binding.toolbarBack.getText().toString());
        // A count of 2 is under the shortening threshold and is expected as plain "2".
        assertEquals("2", tab.binding.rows.followerCount.getText().toString());
        assertTrue(home.bottomNavigation.getMenu().findItem(R.id.profile).isChecked());
    }

    /** Tapping the own profile picture shows its large version, decoded by Glide, full screen. */
    @Test
    public void profilePictureOpensItsLargeVersionFullscreen() throws Exception {
        String me = TestDb.signedIn("me@test.example");
        TestDb.set("Users/" + me + "/username", "me.myself");
        // A 1400 by 1050 JPEG is written to the cache directory so there is a real file for the
        // stored URI to point at.
        File large = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gross.jpg");
        try (FileOutputStream out = new FileOutputStream(large)) {
            Bitmap.createBitmap(1400, 1050, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file URI is stored under BilderSkaliert/uid/profilePhoto/Gross, where the fullscreen
        // view is expected to find it.
        TestDb.set("BilderSkaliert/" + me + "/profilePhoto/Gross", Uri.fromFile(large).toString());
        ProfileFragment tab = TestDb.openProfileTab();
        tab.binding.profileInfoContent.profileImage.performClick();
        ShadowLooper.idleMainLooper();

        // The fullscreen fragment is added through the tab's parent fragment manager at
        // android.R.id.content.
        FullscreenImageFragment fullscreen = (FullscreenImageFragment) tab.getParentFragmentManager().findFragmentById(android.R.id.content);
        ImageView picture = fullscreen.getView().findViewById(R.id.imageView1);
        Drawable shown = picture.getDrawable();
        // Decoding finishes off the main thread, so the test polls up to 100 times, sleeping 50 ms
        // and idling each time (about 5 seconds in all). If no BitmapDrawable arrives, the cast
        // below throws and the test fails.
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = picture.getDrawable();
        }
        // A width of 1400 shows that the stored file is displayed at its full width.
        assertEquals(1400, ((BitmapDrawable) shown).getBitmap().getWidth());
    }
}
