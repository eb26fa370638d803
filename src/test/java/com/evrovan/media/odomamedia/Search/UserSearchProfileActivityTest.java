/*
 * Robolectric tests for UserSearchProfileActivity, the profile screen opened with a SearchedUserid
 * extra. The setup signs in a user and stores that user and "anna" with known counters. Tests
 * follow and unfollow anna and check both mirrored entries, the counters, notifications, the view
 * counter and the delayed post-subscription dialogs. They also check a too-fast unfollow, the
 * stripped-down own profile, a missing account, the moderator report decision on leaving, and
 * blocking in both directions. Some waits use real time because the follow limit reads the wall
 * clock.
 */
package com.evrovan.media.odomamedia.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import com.evrovan.media.odomamedia.Profile.TestDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserSearchProfileActivityTest {

    private String me;

    /**
     * Resets the static moderator flag that one test sets, so it cannot carry into the next test.
     */
    @After
    public void roles() {
        Home.isModerator = false;
    }

    @Before
    public void data() {
        me = TestDb.signedIn("me@test.example");
        TestDb.set("Users/" + me, user("me", 1, 0));
        // Anna starts with 3 followers and 1 following, so a follow is seen as 3 to 4.
        TestDb.set("Users/anna", user("anna", 3, 1));
    }

    /**
     * userID is filled with the username, not with the database key.
     */
    private static Map<String, Object> user(String username, long followers, long following) {
        Map<String, Object> user = new HashMap<>();
        user.put("userID", username);
        user.put("username", username);
        user.put("fullName", "Name of " + username);
        user.put("bio", "");
        user.put("reputation", 5L);
        user.put("followerCount", followers);
        user.put("followingCount", following);
        return user;
    }

    private UserSearchProfileActivity open(String uid) {
        Intent intent = new Intent().putExtra("SearchedUserid", uid);
        UserSearchProfileActivity activity = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsAnotherUsersProfileAndFollowsAndUnfollows() throws InterruptedException {
        UserSearchProfileActivity activity = open("anna");
        assertEquals("anna", activity.binding.usernameText.getText().toString());
        assertEquals("3", activity.binding.statsBox.followerCount.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.followButton.getVisibility());
        assertEquals(View.GONE, activity.binding.followingButton.getVisibility());

        // Following is expected to write both mirrored entries and raise anna's followerCount from
        // 3 to 4 and the own followingCount from 0 to 1.
        activity.binding.followButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, TestDb.get("Following/" + me + "/anna"));
        assertEquals(true, TestDb.get("Followers/anna/" + me));
        assertEquals(4L, TestDb.get("Users/anna/followerCount"));
        assertEquals(1L, TestDb.get("Users/" + me + "/followingCount"));
        // Opening the profile told anna once that it was viewed; the follow tells her again.
        Map<?, ?> notifications = (Map<?, ?>) TestDb.get("Notifications/anna");
        List<String> texts = new ArrayList<>();
        for (Object item : notifications.values()) texts.add((String) ((Map<?, ?>) item).get("text"));
        // Sorted so the check does not depend on the order of the stored entries.
        Collections.sort(texts);
        assertEquals(Arrays.asList("is following you now", "viewed your profile"), texts);
        assertEquals("4", activity.binding.statsBox.followerCount.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.followingButton.getVisibility());
        // Opening the profile raised anna's view counter from absent to 1.
        assertEquals(1L, TestDb.get("UsersViews/anna"));

        // Half a second after the follow the subscription to anna's posts is offered.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Confirms the subscription offer, which stores the subscription under anna's
        // PostSubbedNotifications.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, TestDb.get("NotificationSettings/PostSubbedNotifications/anna/" + me));
        assertTrue(activity.subscribedToPosts);

        // Unfollowing (a second after the follow, by the wall clock that TimeLimits reads) asks
        // first; still subscribed, the unsubscription is then offered.
        Thread.sleep(1100);
        activity.binding.followingButton.performClick();
        ShadowLooper.idleMainLooper();
        // Confirms the unfollow: both entries are removed and the counters return, anna's from 4
        // to 3 and the own from 1 to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TestDb.get("Following/" + me + "/anna"));
        assertNull(TestDb.get("Followers/anna/" + me));
        assertEquals(3L, TestDb.get("Users/anna/followerCount"));
        assertEquals(0L, TestDb.get("Users/" + me + "/followingCount"));
        assertEquals(View.VISIBLE, activity.binding.followButton.getVisibility());
        // Another 600 ms brings the unsubscribe offer, which is confirmed; the subscription entry
        // is then expected to be gone.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TestDb.get("NotificationSettings/PostSubbedNotifications/anna/" + me));
    }

    @Test
    public void followAndUnfollowWithinASecondIsTooFast() {
        UserSearchProfileActivity activity = open("anna");
        activity.binding.followButton.performClick();
        ShadowLooper.idleMainLooper();
        // The unfollow tap comes within a second of the follow and is expected to be ignored, so
        // the follow and the following button both remain.
        activity.binding.followingButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, TestDb.get("Following/" + me + "/anna"));
        assertEquals(View.VISIBLE, activity.binding.followingButton.getVisibility());
    }

    @Test
    public void ownProfileHasNoFollowMessageOrSubscribeAndCountsNoView() {
        // On the own profile, follow, message, subscription and quick-DM controls are hidden and a
        // hint is shown.
        UserSearchProfileActivity activity = open(me);
        assertEquals(View.GONE, activity.binding.followMessageWrapper.getVisibility());
        assertEquals(View.GONE, activity.binding.messagesButton.getVisibility());
        assertEquals(View.GONE, activity.binding.notificationButton.getVisibility());
        assertEquals(View.GONE, activity.binding.quickDmWrapper.rootView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.hintText.getVisibility());
        // Opening the own profile stores no view and sends no notification.
        assertNull(TestDb.get("UsersViews/" + me));
        assertNull(TestDb.get("Notifications/" + me));
    }

    @Test
    public void deletedAccountClosesTheProfile() {
        // No Users entry exists for "gone", so the screen is expected to finish at once.
        UserSearchProfileActivity activity = open("gone");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moderatorLeavingAReportedProfileDecidesOnTheReport() {
        // The moderator flag together with a reportID extra turns leaving the profile into a
        // decision on report r1.
        Home.isModerator = true;
        TestDb.set("Reports/r1/archived", false);
        Intent intent = new Intent().putExtra("SearchedUserid", "anna").putExtra("reportID", "r1");
        UserSearchProfileActivity activity = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.binding.userSearchButton.getVisibility());

        // finish() is held back by a dialog, so the activity is not finishing yet; button1 deletes
        // the whole report and then lets the activity finish.
        activity.finish();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button1).performClick(); // delete the report
        ShadowLooper.idleMainLooper();
        assertNull(TestDb.get("Reports/r1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blockingFromTheMenuShowsTheNoticeWithUnblockAndTheBlockedUserIsTold() {
        UserSearchProfileActivity activity = open("anna");
        // The options sheet is a fragment tagged "optionmenu"; when the user is not blocked, its
        // block row reads the blockuser text.
        activity.binding.optionsButton.performClick();
        ShadowLooper.idleMainLooper();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("optionmenu").getView();
        assertEquals(activity.getString(R.string.blockuser),
                ((TextView) sheet.findViewById(R.id.bottomsheet_block_button_text)).getText().toString());
        sheet.findViewById(R.id.bottomsheet_block_button).performClick();
        // Confirming the block stores BlockedUsers/uid/anna as true.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, TestDb.get("BlockedUsers/" + me + "/anna"));

        // A freshly opened profile shows the blocked notice with an unblock button. Confirming the
        // unblock removes the entry and brings back the follow button.
        activity = open("anna");
        assertTrue(activity.binding.youHaveBlockedWrapper.isShown());
        assertTrue(activity.binding.unblockButton.isShown());
        activity.binding.unblockButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TestDb.get("BlockedUsers/" + me + "/anna"));
        assertTrue(activity.binding.followButton.isShown());

        // The reverse entry, anna blocking the signed-in user, is expected to show the
        // youAreBlocker notice instead.
        TestDb.set("BlockedUsers/anna/" + me, true);
        assertTrue(open("anna").binding.youAreBlockerWrapper.isShown());
    }
}
