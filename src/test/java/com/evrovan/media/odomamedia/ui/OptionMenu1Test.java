/*
 * Checks deletion of one's own post from the feed. It seeds a post and a post count through
 * FeedData, then starts Home and lays out the feed's RecyclerView so that row view holders exist.
 * It then opens the row's options sheet, presses delete, and confirms in the dialog. Last, it
 * reads the post record, the user's list entry and the count back from the in-process database.
 */
package com.evrovan.media.odomamedia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.feed.FeedFragment;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class OptionMenu1Test {

    @Test
    public void deletingMyPostRemovesItFromTheFeedListsAndMyPostCount() {
        String me = FeedData.signedInUser();
        FeedData.post("p1", me, "mine");
        FeedData.put("Users/" + me + "/postCount", 1L);
        Robolectric.buildActivity(Home.class).setup();
        // Runs the queued main-looper tasks so the feed can load before the list is measured.
        ShadowLooper.idleMainLooper();
        // A RecyclerView creates view holders only after measure and layout; the 1080×5000 px
        // bounds leave room for the first rows.
        FeedFragment.postRecycler.measure(0, 0);
        FeedFragment.postRecycler.layout(0, 0, 1080, 5000);
        // This test takes position 1 to be the seeded post's row.
        HomeFragmentPostViewListAdapter.ViewHolder row =
                (HomeFragmentPostViewListAdapter.ViewHolder) FeedFragment.postRecycler.findViewHolderForAdapterPosition(1);

        row.options.performClick();
        ShadowLooper.idleMainLooper();
        OptionMenu1 sheet = (OptionMenu1) Home.instance.getSupportFragmentManager().findFragmentByTag("optionmenu");
        sheet.getView().findViewById(R.id.bottomsheet_delete_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The assertions below expect button2 to be the confirming choice that deletes the post.
        confirm.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(FeedData.read("Photo/p1"));
        assertNull(FeedData.read("UserPostList/" + me + "/p1"));
        // read returns Object, so the expected value is boxed as a Long; a stored Integer 0 would
        // not be equal.
        assertEquals(0L, FeedData.read("Users/" + me + "/postCount"));
    }
}
