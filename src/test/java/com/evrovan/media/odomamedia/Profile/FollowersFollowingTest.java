/*
 * Robolectric tests for the screen that lists a user's followers or followings, driven through
 * intent extras and the database paths that TestDb writes. The setup makes the signed-in user
 * followed by "anna" and "bob" and following only "anna", with each side written under both
 * Following and Followers. The follower counter is stored one above the real entry count. The open
 * helper starts the screen, lets queued database callbacks run, and then sizes the list so rows
 * can be fetched by position. The tests cover row contents, tapping through to a profile, removing
 * a follower or followee after a confirmation dialog (both mirrored entries and both counters),
 * another user's read-only list and the empty state.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import followlist.FollowListAdapter;

@RunWith(RobolectricTestRunner.class)
public class FollowersFollowingTest {

    /**
     * Uid of the account that TestDb.signedIn creates, used to build every database path in this
     * class.
     */
    private String me;

    @Before
    public void data() {
        // Signing in first starts each test from an empty database, so only the entries written
        // below exist.
        me = TestDb.signedIn("me@test.example");
        // This is deliberately one more than the two Followers entries written in the loop, and
        // the first test depends on that gap.
        TestDb.set("Users/" + me + "/followerCount", 3L);
        TestDb.set("Users/" + me + "/followingCount", 1L);
        // Each account gets profile fields, follows the signed-in user on both sides
        // (Following/uid/me and Followers/me/uid), and has a followingCount of 1 that the removal
        // test expects to fall to 0.
        for (String uid : new String[]{"anna", "bob"}) {
            TestDb.set("Users/" + uid + "/username", uid);
            TestDb.set("Users/" + uid + "/fullName", "Name of " + uid);
            TestDb.set("Users/" + uid + "/followingCount", 1L);
            TestDb.set("Following/" + uid + "/" + me, true);
            TestDb.set("Followers/" + me + "/" + uid, true);
        }
        // The signed-in user follows only "anna", mirrored under Followers/anna, which matches the
        // stored followingCount of 1; anna's followerCount of 1 matches that single entry.
        TestDb.set("Following/" + me + "/anna", true);
        TestDb.set("Followers/anna/" + me, true);
        TestDb.set("Users/anna/followerCount", 1L);
    }

    /**
     * The title arrives as a string resource id and is resolved to text before it goes into the
     * intent; number is passed as the text the screen is to show.
     */
    private FollowersFollowing open(String uid, int title, String number) {
        FollowersFollowing screen = Robolectric.buildActivity(FollowersFollowing.class, new Intent()
                .putExtra("id", uid)
                .putExtra("title", org.robolectric.RuntimeEnvironment.getApplication().getString(title))
                .putExtra("number", number)).setup().get();
        // Runs the queued database callbacks so the adapter is filled before the list is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.binding.recyclerView;
        // Without an explicit measure and layout the RecyclerView binds no rows under Robolectric,
        // and row() would get null from findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return screen;
    }

    /**
     * Returns null for a position that has no bound view holder.
     */
    private static FollowListAdapter.RowHolder row(FollowersFollowing screen, int position) {
        return (FollowListAdapter.RowHolder) screen.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void ownFollowersListTheUsersAndTheRestAndRemoveOne() {
        FollowersFollowing screen = open(me, R.string.followers, "3");
        // Two followers are stored, the profile counted three: the third is "and 1 more".
        assertEquals(3, screen.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("anna", row(screen, 0).userNameView.getText().toString());
        assertEquals("Name of bob", row(screen, 1).fullNameView.getText().toString());
        // The extra row puts the remainder into its full-name text: 3 counted minus 2 stored gives
        // 1.
        assertTrue(row(screen, 2).fullNameView.getText().toString().contains("1"));

        // A row tap is expected to start UserSearchProfileActivity, with the row's uid in the
        // SearchedUserid extra.
        row(screen, 0).itemView.performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserSearchProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("anna", profile.getStringExtra("SearchedUserid"));

        // The action button opens a confirmation dialog whose button2 confirms. The first idle
        // lets the dialog appear, and the second lets the deletes and counter writes finish.
        row(screen, 0).actionButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        // Removing a follower clears both mirrored entries and lowers two counters: the signed-in
        // user's followerCount goes from 3 to 2 and anna's followingCount from 1 to 0.
        assertNull(TestDb.get("Followers/" + me + "/anna"));
        assertNull(TestDb.get("Following/anna/" + me));
        assertEquals(2L, TestDb.get("Users/" + me + "/followerCount"));
        assertEquals(0L, TestDb.get("Users/anna/followingCount"));
        assertEquals("2", screen.binding.countText.getText().toString());
        // Two rows remain: bob, plus the remainder row for the new count of 2 minus 1 stored
        // entry.
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void ownFollowingListUnfollows() {
        // The number "1" matches the single Following entry, so no remainder row is expected.
        FollowersFollowing screen = open(me, R.string.followings, "1");
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());
        TextView action = row(screen, 0).actionButton;
        assertEquals(screen.getString(R.string.following), action.getText().toString());

        action.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        // Unfollowing clears both mirrored entries; anna's followerCount and the own
        // followingCount each go from 1 to 0.
        assertNull(TestDb.get("Following/" + me + "/anna"));
        assertNull(TestDb.get("Followers/anna/" + me));
        assertEquals(0L, TestDb.get("Users/anna/followerCount"));
        assertEquals(0L, TestDb.get("Users/" + me + "/followingCount"));
        assertEquals("0", screen.binding.countText.getText().toString());
        // Once the count reaches zero, the no-entries layout is shown.
        assertEquals(View.VISIBLE, screen.binding.noEntriesLayout.getVisibility());
    }

    @Test
    public void anotherUsersListHasNoButtonsAndAnEmptyListSaysSo() {
        // Anna's only follower is the signed-in user, and because the list belongs to another user
        // its row has no action button.
        FollowersFollowing screen = open("anna", R.string.followers, "1");
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, row(screen, 0).actionButton.getVisibility());

        // No Followers entries exist for bob, so with "0" the empty layout replaces the list
        // container.
        FollowersFollowing empty = open("bob", R.string.followers, "0");
        assertEquals(View.VISIBLE, empty.binding.noEntriesLayout.getVisibility());
        assertEquals(View.GONE, empty.binding.listContainer.getVisibility());
    }
}
