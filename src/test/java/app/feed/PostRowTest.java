/*
 * Robolectric tests of one post row in the feed and of the quick-comment timer. Posts are written
 * with FeedData, Home is built, and FeedFragment.postRecycler is laid out so its view holders are
 * bound. The tests click the row's views and read back the database nodes those clicks write. The
 * last two tests follow the per-row quick-comment hint and check that closing Home ends the timer
 * that refreshes it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.accounts.CommentsSheet;
import app.feed2.PostHelper;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class PostRowTest {

    /**
     * Builds the feed with anna's post p1 and returns its bound holder. Position 0 is the story
     * bar, so p1 sits at position 1. Callers sign in first, so the feed is built for that user.
     */
    private static HomeFragmentPostViewListAdapter.ViewHolder feedWithPostOfAnna() {
        FeedData.post("p1", "anna", "hello");
        FeedData.put("Users/anna/username", "anna");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        FeedFragment.postRecycler.measure(0, 0);
        // Measuring at (0, 0) and then laying out 5000 pixels tall binds several rows, so later
        // posts such as row 2 have holders too.
        FeedFragment.postRecycler.layout(0, 0, 1080, 5000);
        return (HomeFragmentPostViewListAdapter.ViewHolder) FeedFragment.postRecycler.findViewHolderForAdapterPosition(1);
    }

    @Test
    public void likeCountsNotifiesTheAuthorAndASecondTapTakesItBack() {
        String me = FeedData.signedInUser();
        HomeFragmentPostViewListAdapter.ViewHolder row = feedWithPostOfAnna();
        // A like is expected to write four things: the like flag, likeCount 1, one notification
        // for anna and her TotalNotifiesCount of 1.
        row.likeWrapper.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, FeedData.read("PhotoInteraction/p1/Likes/" + me));
        assertEquals(1L, FeedData.read("Photo/p1/likeCount"));
        Map<?, ?> notifications = (Map<?, ?>) FeedData.read("Notifications/anna");
        assertEquals(1, notifications.size());
        assertEquals(1L, FeedData.read("UserEigenschaftenspeicher/anna/TotalNotifiesCount"));

        // The static in-progress flag is cleared, so the second tap is taken as a new action and
        // is not dropped.
        PostHelper.likeInProgress = false;
        row.likeWrapper.performClick();
        ShadowLooper.idleMainLooper();
        // The second tap removes the like flag and brings likeCount back to 0.
        assertNull(FeedData.read("PhotoInteraction/p1/Likes/" + me));
        assertEquals(0L, FeedData.read("Photo/p1/likeCount"));
    }

    @Test
    public void bookmarkIsStoredAndCounted() {
        String me = FeedData.signedInUser();
        HomeFragmentPostViewListAdapter.ViewHolder row = feedWithPostOfAnna();
        // The bookmark flag and its count are both stored under the user's Posts node.
        row.bookmarkButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, FeedData.read("Bookmarks/" + me + "/Posts/p1"));
        assertEquals(1L, FeedData.read("Bookmarks/" + me + "/Posts/count"));
    }

    @Test
    public void commentFromTheSheetIsStoredCountedAndShownUnlessTheAuthorBlockedMe() {
        String me = FeedData.signedInUser();
        FeedData.put("Users/" + me + "/username", "me");
        HomeFragmentPostViewListAdapter.ViewHolder row = feedWithPostOfAnna();
        row.commentsWrapper.performClick();
        ShadowLooper.idleMainLooper();
        CommentsSheet sheet = (CommentsSheet) Home.instance.getSupportFragmentManager().findFragmentByTag("ViewComments");
        assertNotNull(sheet);
        sheet.binding.emojiEditText.setText("nice");
        // Sending "nice" must store one comment, raise commentCount to 1 and add the comment to
        // the sheet's own list.
        sheet.binding.imageButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1L, FeedData.read("Photo/p1/commentCount"));
        Map<?, ?> comments = (Map<?, ?>) FeedData.read("PhotoInteraction/p1/Comments");
        assertEquals("nice", ((Map<?, ?>) comments.values().iterator().next()).get("text"));
        assertEquals(1, sheet.comments.size());

        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        // anna, the post's author, now blocks the user. When the sheet opens again, its input
        // field must be disabled.
        FeedData.put("BlockedUsers/anna/" + me, true);
        row.commentsWrapper.performClick();
        ShadowLooper.idleMainLooper();
        CommentsSheet blocked = (CommentsSheet) Home.instance.getSupportFragmentManager().findFragmentByTag("ViewComments");
        assertFalse(blocked.binding.emojiEditText.isEnabled());
    }

    private static HomeFragmentPostViewListAdapter.ViewHolder row(int position) {
        return (HomeFragmentPostViewListAdapter.ViewHolder) FeedFragment.postRecycler.findViewHolderForAdapterPosition(position);
    }

    /** Reload puts a new hint into the tapped row's quick comment field alone; a timer tick keeps it. */
    @Test
    public void quickCommentReloadFillsTheTappedRowAndATickKeepsIt() {
        FeedData.signedInUser();
        FeedData.post("p2", "bert", "hey");
        // Post p2 is written before the helper builds Home, so bert's post is bound as row 2
        // beside anna's p1.
        HomeFragmentPostViewListAdapter.ViewHolder first = feedWithPostOfAnna();
        HomeFragmentPostViewListAdapter.ViewHolder second = row(2);
        first.quickEditText.setText("a");
        second.quickEditText.setText("b");
        first.quickReload.performClick();
        // The first row's field is set back to "a" after its own reload. If the second row's
        // reload then touches it, the check on it will fail.
        first.quickEditText.setText("a");
        second.quickReload.performClick();
        String hint = second.quickEditText.getText().toString();
        // Reload replaces the text of the tapped row only; the other row keeps "a".
        assertNotEquals("b", hint);
        assertEquals("a", first.quickEditText.getText().toString());

        // Six seconds of looper time let the hint timer tick, and the reloaded hint must survive
        // the tick.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(hint, second.quickEditText.getText().toString());
    }

    /** Closing Home ends the timer of the quick comment hints. */
    @Test
    public void closingTheFeedEndsTheQuickHintTimer() {
        FeedData.signedInUser();
        FeedData.post("p1", "anna", "hello");
        // The controller is kept so that Home can be taken through pause, stop and destroy below.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
        FeedFragment.postRecycler.measure(0, 0);
        FeedFragment.postRecycler.layout(0, 0, 1080, 5000);
        HomeFragmentPostViewListAdapter.ViewHolder post = row(1);
        post.quickReload.performClick();

        home.pause().stop().destroy();
        post.quickEditText.setText("");
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After destroy the field stays empty through six seconds of ticks, so the timer no longer
        // writes hints.
        assertEquals("", post.quickEditText.getText().toString());
    }
}
