/*
 * Robolectric tests of FeedFragment inside Home. FeedData writes posts and user nodes, and
 * openHome builds Home and idles until the loads arrive. The assertions read FeedFragment's static
 * state: posts, postKeys, postFlags, instance and its binding. The feed buttons are clicked to
 * switch between the for-you and following feeds. Static flags such as hintAlreadyLoaded are reset
 * by hand before a Home is built again.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.models.FeedItem;
import app.models.PhotoModel;
import app.models.StoryItem;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {


    /**
     * Keeps only the PhotoModel entries of posts, in display order, so the story bar and other
     * items are skipped.
     */
    private static List<String> shownPostIds() {
        List<String> ids = new ArrayList<>();
        for (FeedItem item : FeedFragment.posts) if (item instanceof PhotoModel) ids.add(((PhotoModel) item).getPhotoID());
        return ids;
    }

    private static Home openHome() {
        // This timestamp is static, so it is set to 0 before each Home is built. Otherwise a value
        // left by an earlier build would count against this one.
        Home.lastFragmentSwitchTime = 0;
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void forYouFeedShowsTheStoryBarThenThePostsWithoutMutedUsers() {
        FeedData.signedInUser();
        FeedData.post("a1", "anna", "hi");
        FeedData.post("b1", "bert", "spam");
        FeedData.post("c1", "carl", "hello");
        // "bert" is muted through the Feed_MutedUIDs preference before Home opens, so his post b1
        // is left out.
        ListPersist.setStringArrayPref(RuntimeEnvironment.getApplication(), "Feed_MutedUIDs", new ArrayList<>(Arrays.asList("bert")));
        openHome();
        // The story bar is the first item, ahead of the posts.
        assertTrue(FeedFragment.posts.get(0) instanceof StoryItem);
        assertEquals(Arrays.asList("a1", "c1"), shownPostIds());
        assertEquals(View.GONE, FeedFragment.instance.binding.nopostsyetWrapper.getVisibility());
    }

    @Test
    public void followingFeedShowsPostsOfFollowedUsersAndMineNewestFirst() throws InterruptedException {
        String me = FeedData.signedInUser();
        FeedData.post("k3", "anna", "newest by anna");
        FeedData.post("k5", "carl", "not followed");
        FeedData.post("k7", me, "mine");
        FeedData.post("k9", "anna", "older by anna");
        FeedData.put("Following/" + me + "/anna", true);
        openHome();
        FeedFragment.instance.binding.feedSelectFollowing.performClick();
        ShadowLooper.idleMainLooper();
        // Only anna's posts and the user's own post appear; carl's k5 is left out. The expected
        // order follows the keys, which the test name calls newest first.
        assertEquals(Arrays.asList("k3", "k7", "k9"), shownPostIds());

        // Back to for-you and again to following: the following feed loads anew, with the new
        // followed user. (The for-you feed refuses a switch within 1.4 s of its last load.)
        Thread.sleep(1500);
        FeedFragment.instance.binding.feedSelectForYou.performClick();
        ShadowLooper.idleMainLooper();
        // carl is followed only after the first load. k5 then appears on the second switch, so the
        // following feed reads its data again instead of keeping the earlier list.
        FeedData.put("Following/" + me + "/carl", true);
        FeedFragment.instance.binding.feedSelectFollowing.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("k3", "k5", "k7", "k9"), shownPostIds());
    }

    @Test
    public void storyBarListsStoriesOfTheLastDayWithMineFirst() {
        String me = FeedData.signedInUser();
        long now = System.currentTimeMillis();
        Map<String, Object> fresh = new HashMap<>();
        fresh.put("storyid", "s1");
        fresh.put("lastTimestamp", now - 1000);
        Map<String, Object> seen = new HashMap<>(fresh);
        seen.put("storyid", "s2");
        Map<String, Object> mine = new HashMap<>(fresh);
        mine.put("storyid", "s3");
        Map<String, Object> old = new HashMap<>(fresh);
        old.put("storyid", "s4");
        // Two days old, so this story falls outside the last day and carl's entry is dropped.
        old.put("lastTimestamp", now - 2L * 24 * 60 * 60 * 1000);
        FeedData.put("Story_LastTimestamp/anna", fresh);
        FeedData.put("Story_LastTimestamp/bert", seen);
        FeedData.put("Story_LastTimestamp/" + me, mine);
        FeedData.put("Story_LastTimestamp/carl", old);
        // A view by the user on s2 marks bert's story as seen.
        FeedData.put("StoryInteraction/s2/Views/" + me, true);
        openHome();
        // The user's own entry comes first. carl is dropped, which leaves three keys: me, anna and
        // bert.
        assertEquals(me, FeedFragment.postKeys.get(0));
        assertEquals(3, FeedFragment.postKeys.size());
        // postFlags runs in step with postKeys: true for bert's seen story, false for anna's
        // unseen one.
        assertTrue(FeedFragment.postFlags.get(FeedFragment.postKeys.indexOf("bert")));
        assertTrue(!FeedFragment.postFlags.get(FeedFragment.postKeys.indexOf("anna")));
    }

    @Test
    public void newPostsHintShowsOnlyForAPostNewerThanTheLastVisitOfTheFollowingFeed() {
        String me = FeedData.signedInUser();
        // The following feed was last opened at 5000. anna's last post at 4000 is older, so no
        // hint; at 6000 it is newer, so the hint shows.
        FeedData.put("UserEigenschaftenspeicher/" + me + "/StampFollowingsOpened", 5000L);
        FeedData.put("Following/" + me + "/anna", true);
        FeedData.put("UserEigenschaftenspeicher/anna/lastPostStamp", 4000L);
        // The flag is static and is reset before each Home, so the second opening checks again.
        FeedFragment.hintAlreadyLoaded = false;
        openHome();
        // Three seconds of looper time let the delayed hint check run before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, FeedFragment.instance.binding.hintNewFollowingPosts.getVisibility());

        FeedData.put("UserEigenschaftenspeicher/anna/lastPostStamp", 6000L);
        FeedFragment.hintAlreadyLoaded = false;
        openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, FeedFragment.instance.binding.hintNewFollowingPosts.getVisibility());
    }
}
