/*
 * Robolectric tests for ProfileFragment showing the signed-in user's own profile inside a bare
 * AppCompatActivity, with no Home around it. The setup writes a full user record whose counts fall
 * on both sides of the 10,000 shortening threshold, a view counter, and two posts of which p2 is
 * pinned and has no image. The tests check header texts and number formatting, pinned-first grid
 * order and cell kinds, the follower and edit click-throughs, the switch to list display, and the
 * static PrepareNumber overloads.
 */
package com.evrovan.media.odomamedia.Profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private String me;
    /**
     * A bare activity that the fragment is attached to by show().
     */
    private AppCompatActivity host;

    @Before
    public void data() {
        me = TestDb.signedIn("me@test.example");
        Map<String, Object> user = new HashMap<>();
        user.put("userID", me);
        user.put("username", "me.myself");
        user.put("fullName", "Me Myself");
        user.put("bio", "About me");
        // 12345 is above 10,000 so it is expected shortened to "12.3K", while followerCount 1234
        // is expected in full as "1,234".
        user.put("postCount", 12345L);
        user.put("followerCount", 1234L);
        user.put("followingCount", 7L);
        user.put("reputation", 123456L);
        user.put("website", "example.org");
        // The whole record is written at once as a map under Users/uid.
        TestDb.set("Users/" + me, user);
        TestDb.set("UsersViews/" + me, 41L);
        TestDb.set("UserPostList/" + me + "/p1", true);
        TestDb.set("UserPostList/" + me + "/p2", true);
        // Pinning p2 is what puts it ahead of p1 in the grid.
        TestDb.set("UserSettings/" + me + "/PinnedPostList/p2", true);
        TestDb.set("Photo/p1/photoID", "p1");
        TestDb.set("Photo/p1/userID", me);
        TestDb.set("Photo/p1/imagePath", "file:///nowhere/p1.jpg");
        TestDb.set("Photo/p2/photoID", "p2");
        TestDb.set("Photo/p2/userID", me);
        // Both posts share one timestamp, so the expected order p2 before p1 can only come from
        // the pin.
        TestDb.set("Photo/p1/timestamp", 1700000000000L);
        TestDb.set("Photo/p2/timestamp", 1700000000000L);
        // The empty imagePath makes p2 a text cell that shows its caption instead of an image.
        TestDb.set("Photo/p2/imagePath", "");
        TestDb.set("Photo/p2/caption", "a text post");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ProfileFragment show() {
        ProfileFragment fragment = new ProfileFragment();
        // commitNow attaches the fragment synchronously; the idle that follows delivers its
        // database reads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void showsTheOwnProfileWithPinnedPostsFirst() {
        ProfileFragment fragment = show();
        assertEquals("me.myself", fragment.binding.toolbarBack.getText().toString());
        assertEquals("12.3K", fragment.binding.rows.postsCount.getText().toString());
        assertEquals("1,234", fragment.binding.rows.followerCount.getText().toString());
        assertEquals("7", fragment.binding.rows.followingCount.getText().toString());
        // Reputation 123456 is expected with grouping but not shortened, unlike the post count.
        assertEquals(host.getString(R.string.Reputation__) + ": 123,456",
                fragment.binding.avatarSection.reputation.getText().toString());
        assertEquals("About me", fragment.binding.avatarSection.bio.getText().toString());
        assertEquals("41 profile views", fragment.binding.avatarSection.views.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.userProfileScrollview.getVisibility());
        // Own views are not counted.
        assertEquals(41L, TestDb.get("UsersViews/" + me));

        // Grid items are post id strings, so getItem can be compared with "p1" and "p2".
        ListAdapter grid = fragment.binding.gvSpellen.getAdapter();
        assertEquals(2, grid.getCount());
        assertEquals("p2", grid.getItem(0));
        assertEquals("p1", grid.getItem(1));
        // Passing a null convertView makes the adapter inflate a fresh cell for the check.
        View textCell = grid.getView(0, null, fragment.binding.gvSpellen);
        assertEquals("a text post", ((TextView) textCell.findViewById(R.id.gridCaption)).getText().toString());
        assertEquals(View.VISIBLE, textCell.findViewById(R.id.gridPinnedIcon).getVisibility());
        View imageCell = grid.getView(1, null, fragment.binding.gvSpellen);
        assertEquals(View.VISIBLE, imageCell.findViewById(R.id.gridImageView).getVisibility());
        assertEquals(View.GONE, imageCell.findViewById(R.id.gridPinnedIcon).getVisibility());

        // The follower row is expected to open FollowersFollowing with the own uid and the already
        // formatted count "1,234" as the number extra.
        fragment.binding.rows.followerWrapper.performClick();
        Intent followers = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowersFollowing.class.getName(), followers.getComponent().getClassName());
        assertEquals(me, followers.getStringExtra("id"));
        assertEquals("1,234", followers.getStringExtra("number"));

        // On the own profile this button is expected to open EditProfile.
        fragment.binding.buttonFollow.performClick();
        assertEquals(EditProfile.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSwitchShowsThePostsAsAListFromThenOn() {
        ProfileFragment fragment = show();
        // This button switches the display and stores "list" under UserSettings/uid/ShowPostsAs.
        fragment.binding.buttonSendMessage.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("list", TestDb.get("UserSettings/" + me + "/ShowPostsAs"));

        // The fragment is looked up again rather than reused, so the checks apply to whichever
        // instance now sits in the container.
        ProfileFragment shown = (ProfileFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(View.GONE, shown.binding.gvSpellen.getVisibility());
        assertEquals(View.VISIBLE, shown.binding.postList.getVisibility());
        assertEquals(2, shown.binding.postList.getAdapter().getItemCount());
    }

    @Test
    public void countsAreShortenedFromTenThousandOn() {
        // 9999 stays grouped; 10000 becomes "10K" with no decimal; 999999 becomes "999.9K", so the
        // decimal is cut, not rounded; 1550000 gives 1.55M cut to "1.5M". With true the full
        // grouped form is kept. The String overload returns "-12" and "n/a" unchanged.
        assertEquals("9,999", ProfileFragment.PrepareNumber(9999));
        assertEquals("10K", ProfileFragment.PrepareNumber(10000));
        assertEquals("999.9K", ProfileFragment.PrepareNumber(999999));
        assertEquals("1.5M", ProfileFragment.PrepareNumber(1550000));
        assertEquals("1,550,000", ProfileFragment.PrepareNumber(1550000, true));
        assertEquals("-12", ProfileFragment.PrepareNumber("-12", false, false));
        assertEquals("n/a", ProfileFragment.PrepareNumber("n/a", false, false));
    }
}
