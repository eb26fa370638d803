/*
 * Tests the profile editor against seeded user data. Setup signs in a user and stores their
 * username, full name, bio and YouTube link. It also stores two UsernameList entries, one for the
 * user's name and one owned by someone else. The tests save the form, including username checks
 * and the move of the username's list entry, and edit another user named in an extra. They also
 * upload a new photo as a small and a large copy, handle a failed large upload, and check that
 * recreating the screen closes the photo source sheet.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The signed-in user's id from setup, used to build every Users path in these tests.
     */
    private String me;

    @Before
    public void data() {
        me = TestDb.signedIn("me@test.example");
        TestDb.set("Users/" + me + "/username", "old.name");
        TestDb.set("Users/" + me + "/fullName", "Old Name");
        TestDb.set("Users/" + me + "/bio", "old bio");
        TestDb.set("Users/" + me + "/ytLink", "yt/old");
        // The key for "old.name" is stored as "old@name", and the saved "new.name" is later
        // expected at "new@name", so a dot in a name appears as "@" in UsernameList keys.
        TestDb.set("UsernameList/old@name", me);
        // "taken" belongs to another id, so choosing it must be refused.
        TestDb.set("UsernameList/taken", "someoneElse");
    }

    /**
     * Builds the screen with the given intent and runs the looper, so the form is filled from the
     * database before the caller checks it.
     */
    private EditProfile open(Intent intent) {
        EditProfile screen = Robolectric.buildActivity(EditProfile.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void savesTheFormAndMovesTheUsername() {
        // An intent without a "Userid" extra opens the signed-in user's own profile.
        EditProfile screen = open(new Intent());
        assertEquals("old.name", screen.binding.usernameInput.getText().toString());
        assertEquals("old bio", screen.binding.bioInput.getText().toString());
        assertEquals("yt/old", screen.binding.youtubeInput.getText().toString());

        screen.binding.usernameInput.setText("taken");
        screen.binding.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.editprofile_username_taken), screen.binding.usernameInput.getError().toString());
        // The rejected name leaves the stored username unchanged.
        assertEquals("old.name", TestDb.get("Users/" + me + "/username"));

        screen.binding.usernameInput.setText("No Spaces");
        screen.binding.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // A name containing a space and capital letters is rejected as invalid rather than as
        // taken.
        assertEquals(screen.getString(R.string.editprofile_username_invalid), screen.binding.usernameInput.getError().toString());

        // The flag is cleared first, so the later check proves that a successful save sets it.
        ProfileFragment.reloadOnResume = false;
        // "New.Name" is stored as "new.name" and " New Name " as "New Name": the username is
        // lowercased and the full name trimmed.
        screen.binding.usernameInput.setText("New.Name");
        screen.binding.fullNameInput.setText(" New Name ");
        screen.binding.instaInput.setText("insta");
        screen.binding.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("new.name", TestDb.get("Users/" + me + "/username"));
        assertEquals("New Name", TestDb.get("Users/" + me + "/fullName"));
        // The Instagram field is saved as instaUsername, while the untouched YouTube field keeps
        // its old value.
        assertEquals("insta", TestDb.get("Users/" + me + "/instaUsername"));
        assertEquals("yt/old", TestDb.get("Users/" + me + "/ytLink"));
        assertEquals(me, TestDb.get("UsernameList/new@name"));
        // The old name's list entry is removed, so the old name becomes free.
        assertNull(TestDb.get("UsernameList/old@name"));
        assertTrue(ProfileFragment.reloadOnResume);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aModeratorEditsTheUserNamedInTheExtra() {
        TestDb.set("Users/other/username", "other");
        // The "Userid" extra loads that user's data, and only their bio changes, not the signed-in
        // user's.
        EditProfile screen = open(new Intent().putExtra("Userid", "other"));
        assertEquals("other", screen.binding.usernameInput.getText().toString());
        screen.binding.bioInput.setText("cleaned");
        screen.binding.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cleaned", TestDb.get("Users/other/bio"));
        assertEquals("old bio", TestDb.get("Users/" + me + "/bio"));
    }

    /** A square JPEG picture of this side, as the gallery hands it over. */
    private static Uri picked(int side) throws Exception {
        // Every call writes to the same cache file, replacing the previous picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An empty side-by-side bitmap is compressed as JPEG at quality 90, which gives a real
            // image file to decode.
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(picture);
    }

    @Test
    public void aNewPhotoIsStoredSmallAndLarge() throws Exception {
        EditProfile screen = open(new Intent());
        // Uploads a 1500-pixel picture. The photo view is hidden right away while the upload runs.
        screen.uploadPhoto(picked(1500));
        assertEquals(View.INVISIBLE, screen.binding.photoView.getVisibility());
        // The looper runs ten times so that the chain of uploads and writes can finish.
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper();

        String small = (String) TestDb.get("Users/" + me + "/profilePhoto");
        String large = (String) TestDb.get("BilderSkaliert/" + me + "/profilePhoto/Gross");
        assertNotNull(small);
        assertNotNull(large);
        // The path itself is the assertion message, so a failure shows what was stored.
        assertTrue(small, small.contains("profilephoto/skalierung_klein"));
        assertTrue(large, large.contains("profilephoto/skalierung_gross"));
        assertFalse(small.equals(large));
        // The screen's user object takes the small copy's address, the same one stored under
        // profilePhoto.
        assertEquals(small, screen.user.getProfilePhoto());
        assertEquals(View.VISIBLE, screen.binding.photoView.getVisibility());
    }

    /** The large copy can't be stored (a folder stands at its path): the wait ends with an error. */
    @Test
    public void aFailedLargeUploadEndsTheWait() throws Exception {
        EditProfile screen = open(new Intent());
        // Builds the local storage file path of the large copy, using the firebase.storage.dir
        // property or a firebase-storage folder under the temp dir. A folder created at that path
        // makes the write fail.
        File blocked = new File(System.getProperty("firebase.storage.dir", new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()),
                "standin.appspot.com/o" + screen.storageRef.child("photos/users/" + me + "/profilephoto/skalierung_gross").getPath());
        // Passes whether the folder was just made or was already there from an earlier run.
        assertTrue(blocked.mkdirs() || blocked.isDirectory());
        try {
            screen.uploadPhoto(picked(100));
            for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper();
        } finally {
            // The folder is removed even if the upload throws, so later tests can store there.
            blocked.delete();
        }
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.binding.photoView.getVisibility());
        // After the failure the dialog is closed and the photo view is shown again. No small
        // address is saved either.
        assertNull(TestDb.get("Users/" + me + "/profilePhoto"));
    }

    /** Recreated (turned, say) while the photo source sheet shows: no sheet stays whose choices do nothing. */
    @Test
    public void aRecreatedScreenClosesThePhotoSourceSheet() {
        // The controller is kept so the test can call recreate on the same screen.
        ActivityController<EditProfile> screen = Robolectric.buildActivity(EditProfile.class, new Intent()).setup();
        ShadowLooper.idleMainLooper();
        screen.get().binding.changePhotoButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("ImageLoadingChooseDialogBottomFragment"));

        // recreate destroys the activity and builds a new one. The sheet, looked up by its tag on
        // the new screen, must be gone.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ImageLoadingChooseDialogBottomFragment"));
    }
}
