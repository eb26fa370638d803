/*
 * Robolectric tests for two post screens reached from the profile: the bookmarks viewer, opened
 * through the profile tab, its settings activity and the settings' bookmarks row, and the caption
 * editor. Data is written through FeedData. Each intent the app starts is taken from the
 * Robolectric shadow and used to build the next activity by hand. The bookmarks test expects only
 * posts that still exist, newest first; the edit test expects the new caption to be stored
 * together with an edited flag.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import app.models.PhotoModel;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {


    @Test
    public void bookmarksListTheStillExistingPostsNewestFirst() {
        String me = FeedData.signedInUser();
        // The post ids and captions are chosen so the expected order is visible: "a1" is the newer
        // post, "a5" the older one.
        FeedData.post("a1", "anna", "newer");
        FeedData.post("a5", "anna", "older");
        // The bookmarks are written older post first, so the expected order does not come from
        // write order.
        FeedData.put("Bookmarks/" + me + "/Posts/a5", true);
        FeedData.put("Bookmarks/" + me + "/Posts/a1", true);
        // No post "gone" exists, and a "count" key sits beside the post ids, so four children are
        // stored but only two posts are expected.
        FeedData.put("Bookmarks/" + me + "/Posts/gone", true);
        FeedData.put("Bookmarks/" + me + "/Posts/count", 3L);
        // Home's profile tab, its settings button, the settings' bookmarks row
        ProfileFragment tab = TestDb.openProfileTab();
        // On the profile tab this button starts Account_Settings; the started intent is read back
        // from the shadow, because Robolectric does not launch it by itself.
        tab.binding.ibAddFriend.performClick();
        Account_Settings settings = Robolectric.buildActivity(Account_Settings.class, shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.settings_bookmarks).performClick();
        Intent bookmarks = shadowOf(settings).getNextStartedActivity();
        assertEquals(BookmarkedPostsViewer.class.getName(), bookmarks.getComponent().getClassName());
        BookmarkedPostsViewer viewer = Robolectric.buildActivity(BookmarkedPostsViewer.class, bookmarks).setup().get();
        // Lets the bookmark and post reads complete before their results are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, viewer.posts.size());
        assertEquals("a1", ((PhotoModel) viewer.posts.get(0)).getPhotoID());
        // Once loading has finished with posts, neither the loading view nor the empty hint is
        // shown.
        assertEquals(View.GONE, viewer.binding.loadingView.getVisibility());
        assertEquals(View.GONE, viewer.binding.emptyHint.getVisibility());
    }

    @Test
    public void editedCaptionIsSavedAndThePostMarkedEdited() {
        FeedData.signedInUser();
        FeedData.post("p1", "anna", "typo");
        // EditPost reads the post to edit from this static field, so it must be set before the
        // activity is built.
        EditPost.postIdToEdit = "p1";
        EditPost edit = Robolectric.buildActivity(EditPost.class).setup().get();
        ShadowLooper.idleMainLooper();
        // After idling, the input holds the caption loaded from Photo/p1.
        assertEquals("typo", edit.captionInput.getText().toString());
        edit.captionInput.setText("fixed");
        edit.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // Saving writes the new caption and sets wasEdited to true on the same post.
        assertEquals("fixed", FeedData.read("Photo/p1/caption"));
        assertEquals(true, FeedData.read("Photo/p1/wasEdited"));
    }
}
