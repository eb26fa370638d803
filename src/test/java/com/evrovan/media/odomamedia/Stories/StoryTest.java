/*
 * Drives the story feature end to end under Robolectric against the FeedData test store: picking
 * and cropping a picture from the story bar, sharing it, watching another user's stories and
 * deleting one's own. Each test first seeds the store or static fields, then builds the activity
 * under test. After every action it calls ShadowLooper.idleMainLooper, so queued main-thread work,
 * including store callbacks, has run before the assertions read the store back. Started activities
 * are not launched on their own: the tests take each started intent from the shadow and build the
 * next screen, or feed back its result, by hand.
 */
package com.evrovan.media.odomamedia.Stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /**
     * Builds a story record with the three fields the tests read back (storyid, imageurl and
     * lastTimestamp). The deletion test stores this same shape both under Story/<user>/<id> and
     * under Story_LastTimestamp/<user>.
     */
    private static Map<String, Object> story(String id, long time) {
        Map<String, Object> story = new HashMap<>();
        story.put("storyid", id);
        story.put("imageurl", "file:///none.png");
        story.put("lastTimestamp", time);
        return story;
    }

    /** The view whose text is text, searched depth first under view. */
    private static View withText(View view, String text) {
        // The search is depth first, so the first match in child order wins and later siblings are
        // never visited; a view that is neither a matching TextView nor a ViewGroup ends its
        // branch with null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = withText(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void yourStoryInTheStoryBarTakesAPickedAndCroppedPictureToAddStory() throws Exception {
        FeedData.signedInUser();
        // Home keeps this in a static field, so a value left by an earlier test in the same
        // process would carry over; zero starts the test from a known value.
        Home.lastFragmentSwitchTime = 0;
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((View) withText(home.getWindow().getDecorView(), home.getString(R.string.story_yours)).getParent()).performClick();
        // The click above lands on the parent of the label, the story bar entry itself; idling
        // lets the option sheet attach before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("optionmenu");
        sheet.getView().findViewById(R.id.addstory).performClick();
        ShadowLooper.idleMainLooper();
        home.getSupportFragmentManager().findFragmentByTag("ImageLoadingChooseDialogBottomFragment")
                .getView().findViewById(R.id.chooseImage).performClick();
        ShadowLooper.idleMainLooper();

        // The storage permission is granted before the picker activity is created from the intent
        // Home started.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageLoadingUsusNeu picker = Robolectric.buildActivity(ImageLoadingUsusNeu.class, shadowOf(home).getNextStartedActivity()).setup().get();
        File picture = new File(home.getCacheDir(), "picked.jpg");
        // A real 900 by 1600 JPEG, compressed at quality 90, is written into the cache as the
        // picture the gallery returns.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric's MimeTypeMap starts without extension mappings, so jpg is registered to let
        // the picked file's type resolve to image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // Answers the picker's first started request with RESULT_OK and the file URI, as a gallery
        // would; the picker then starts the crop screen for a result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropRequest = shadowOf(picker).getNextStartedActivityForResult().intent;
        // UCropActivity is created from the picker's crop request, and whatever result code and
        // intent it has set by then are handed back to the picker unchanged.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        shadowOf(picker).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper();

        // The crop result ends with Home starting AddStoryActivity, whose ImageUri extra must be
        // the URI of the picker's temp save file.
        Intent addStory = shadowOf(home).getNextStartedActivity();
        assertEquals(AddStoryActivity.class.getName(), addStory.getComponent().getClassName());
        assertEquals(Uri.fromFile(picker.getTempSaveFile()), addStory.getParcelableExtra("ImageUri"));
    }

    @Test
    public void addedStoryIsStoredAndNamedForTheStoryBar() throws Exception {
        String me = FeedData.signedInUser();
        // Three raw bytes are enough here, because the test checks only what sharing writes to the
        // store, not the picture itself.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStoryActivity.class);
        intent.putExtra("ImageUri", Uri.fromFile(picture));
        AddStoryActivity activity = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
        activity.binding.shareButton.performClick();
        ShadowLooper.idleMainLooper();

        // Sharing writes the story in two places: a pointer under Story_LastTimestamp/<me>, whose
        // storyid ends with the separator and the user id, and the full entry under
        // Story/<me>/<id>. Both must carry the same imageurl, and the activity finishes
        // afterwards.
        Map<?, ?> latest = (Map<?, ?>) FeedData.read("Story_LastTimestamp/" + me);
        String id = (String) latest.get("storyid");
        assertTrue(id.endsWith("_&%&_" + me));
        assertTrue(latest.get("lastTimestamp") instanceof Long);
        assertEquals(latest.get("imageurl"), ((Map<?, ?>) FeedData.read("Story/" + me + "/" + id)).get("imageurl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchingShowsTheDaysStoriesMarksThemSeenAndGoesOnToTheNextUser() {
        String me = FeedData.signedInUser();
        long now = System.currentTimeMillis();
        // a1 is a minute old and a2 half a minute; a0 is two days old and is left out, so exactly
        // two stories load.
        FeedData.put("Story/anna/a1", story("a1", now - 60_000));
        FeedData.put("Story/anna/a2", story("a2", now - 30_000));
        FeedData.put("Story/anna/a0", story("a0", now - 2L * 24 * 60 * 60 * 1000));
        // storyKeys is static and lists the users in viewing order; after anna, onComplete must
        // move on to bert.
        StoryActivity.storyKeys = Arrays.asList("anna", "bert");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class);
        intent.putExtra("userid", "anna");
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.stories.size());
        // Opening marks the first shown story, a1, as viewed by me under StoryInteraction; onNext
        // then marks a2 the same way.
        assertEquals(true, FeedData.read("StoryInteraction/a1/Views/" + me));
        activity.onNext();
        ShadowLooper.idleMainLooper();
        assertEquals(true, FeedData.read("StoryInteraction/a2/Views/" + me));
        // Completing the last story starts StoryActivity for the next key and finishes this one.
        activity.onComplete();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("bert", next.getStringExtra("userid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheLastStoryRemovesItFromTheStoryBar() {
        String me = FeedData.signedInUser();
        long now = System.currentTimeMillis();
        // Story_LastTimestamp points at m2, the newer story. Deleting m2 must move the pointer
        // back to m1, and deleting m1 as well must remove it.
        FeedData.put("Story/" + me + "/m1", story("m1", now - 60_000));
        FeedData.put("Story/" + me + "/m2", story("m2", now - 30_000));
        FeedData.put("Story_LastTimestamp/" + me, story("m2", now - 30_000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class);
        intent.putExtra("userid", me);
        StoryActivity activity = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // stories.get(1) is m2, the newer story, as the assertions that follow show.
        activity.deleteStory(activity.stories.get(1));
        ShadowLooper.idleMainLooper();
        assertEquals("m1", ((Map<?, ?>) FeedData.read("Story_LastTimestamp/" + me)).get("storyid"));
        assertNull(FeedData.read("Story/" + me + "/m2"));
        activity.deleteStory(activity.stories.get(0));
        ShadowLooper.idleMainLooper();
        assertNull(FeedData.read("Story_LastTimestamp/" + me));
    }
}
