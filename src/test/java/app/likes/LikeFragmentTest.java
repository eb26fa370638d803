/*
 * Robolectric tests of LikeFragment, the notifications tab. Notifications are written with
 * timestamps near noon of Robolectric's day. openTab stores the total and seen notification
 * counts, builds Home and selects the likes tab through the bottom navigation. The assertions read
 * the fragment's notifications list: the unseen count item, the day headers, the marker for new
 * items, and likes on one post collapsed into a single row.
 */
package app.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.models.DateHeaderItem;
import app.models.NewNotificationsHeaderItem;
import app.models.NotificationItem;
import app.models.UnseenCountItem;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class LikeFragmentTest {

    /**
     * Each notification stores its time both as is and negated. postRelated is true only when a
     * post id is given; bert's follow passes null.
     */
    private static void notification(String me, String key, String from, String text, String post, long time) {
        Map<String, Object> item = new HashMap<>();
        item.put("userID", from);
        item.put("text", text);
        item.put("postID", post);
        item.put("postRelated", post != null);
        item.put("timestamp", time);
        item.put("negTimestamp", -time);
        FeedData.put("Notifications/" + me + "/" + key, item);
    }

    /** Noon of the day the day headers take as today (Robolectric's clock), so seconds before stay on it. */
    private static long noonToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ShadowSystem.currentTimeMillis());
        // Only the hour and minute are set; seconds and milliseconds keep the clock's value. A
        // result 1000 ms earlier therefore stays on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    private static LikeFragment openTab(String me, long total, long seen) {
        FeedData.put("UserEigenschaftenspeicher/" + me + "/TotalNotifiesCount", total);
        FeedData.put("UserEigenschaftenspeicher/" + me + "/LastNotifiesSeenCount", seen);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The switch timestamp is cleared after setup, because building Home itself switches
        // fragments. Selecting the likes tab would otherwise be throttled.
        Home.lastFragmentSwitchTime = 0;
        Home.bottomNavigation.setSelectedItemId(R.id.likes___bottomnav);
        ShadowLooper.idleMainLooper();
        return (LikeFragment) home.getSupportFragmentManager().findFragmentByTag(LikeFragment.class.getName());
    }

    @Test
    public void notificationsComeUnderDayHeadersWithTheNewOnesMarked() {
        String me = FeedData.signedInUser();
        long now = noonToday();
        notification(me, "k1", "anna", "liked your post", "p1", now);
        notification(me, "k2", "bert", "is following you now", null, now - 1000);
        notification(me, "k3", "carl", "liked your post", "p2", now - 10L * 24 * 60 * 60 * 1000);
        // A total of 3 with 2 seen leaves one notification unread. Opening the tab raises the seen
        // count to 3.
        LikeFragment tab = openTab(me, 3, 2);
        assertTrue(tab.notifications.get(0) instanceof UnseenCountItem);
        // The list runs: unseen count, date header, anna, new-notifications header, bert, the
        // "older" header, then carl, who is ten days old. That makes seven items in all.
        assertTrue(tab.notifications.get(1) instanceof DateHeaderItem);
        assertEquals("anna", tab.notifications.get(2).getUserID());
        assertTrue(tab.notifications.get(3) instanceof NewNotificationsHeaderItem);
        assertEquals("bert", tab.notifications.get(4).getUserID());
        assertEquals(tab.getString(R.string.older), tab.notifications.get(5).getText());
        assertEquals("carl", tab.notifications.get(6).getUserID());
        assertEquals(7, tab.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(3L, FeedData.read("UserEigenschaftenspeicher/" + me + "/LastNotifiesSeenCount"));
    }

    @Test
    public void likesOfOnePostCollapseIntoOneRowWhenNothingIsNew() {
        String me = FeedData.signedInUser();
        long now = noonToday();
        notification(me, "k1", "anna", "liked your post", "p1", now);
        notification(me, "k2", "bert", "liked your post", "p1", now - 1000);
        notification(me, "k3", "carl", "liked your post", "p1", now - 2000);
        // With total and seen both 3, nothing is new. anna's newest like keeps the row, with
        // bert's and carl's counted into it as 2.
        LikeFragment tab = openTab(me, 3, 3);
        NotificationItem row = tab.notifications.get(2);
        assertEquals("anna", row.getUserID());
        assertEquals(2, row.getNotificationsCollapsedIntoThisOne_Count());
        // Three items: the two leading items and the one collapsed row.
        assertEquals(3, tab.notifications.size());
    }
}
