/*
 * Checks how Home starts for a signed-out user and for a signed-in one, using FeedData for
 * database values. Home's static bottomNavigation and lastFragmentSwitchTime are shared across
 * instances, so the throttle is cleared before every tab switch. The tests also cover
 * Home.giveReputation with and without a verifiedusers entry.
 */
package com.evrovan.media.odomamedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.feed.FeedFragment;
import app.likes.LikeFragment;
import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void signedOutUserIsSentToLogin() {
        // Both fakes are emptied, so Home starts with no signed-in user.
        FirebaseAuth.clearForTests();
        FirebaseDatabase.clearForTests();
        Home.lastFragmentSwitchTime = 0; // the tab-switch throttle reads the wall clock
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void signedInUserSeesTheFeedAndTheTabsLeadToTheirScreens() {
        String me = FeedData.signedInUser();
        FeedData.put("UserEigenschaftenspeicher/" + me + "/TotalNotifiesCount", 5L);
        FeedData.put("UserEigenschaftenspeicher/" + me + "/LastNotifiesSeenCount", 2L);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getName()));
        // The likes badge shows TotalNotifiesCount minus LastNotifiesSeenCount: 5 - 2 = 3.
        assertEquals(3, Home.bottomNavigation.getBadge(R.id.likes___bottomnav).getNumber());

        Home.lastFragmentSwitchTime = 0;
        Home.bottomNavigation.setSelectedItemId(R.id.likes___bottomnav);
        ShadowLooper.idleMainLooper();
        LikeFragment likes = (LikeFragment) home.getSupportFragmentManager().findFragmentByTag(LikeFragment.class.getName());
        // Opening the likes tab keeps the 3 new notifications, and it stores the total 5 as seen,
        // both in the fragment and in the database.
        assertEquals(3, likes.newNotificationCount);
        assertEquals(5, likes.lastSeenCount);
        assertEquals(5L, FeedData.read("UserEigenschaftenspeicher/" + me + "/LastNotifiesSeenCount"));

        Home.lastFragmentSwitchTime = 0;
        // The post tab starts PostActivity instead of showing a fragment.
        Home.bottomNavigation.setSelectedItemId(R.id.post);
        assertEquals(PostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reputationIsDoubledOnlyForPremiumUsers() {
        String me = FeedData.signedInUser();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        Home.giveReputation(15, home, true);
        ShadowLooper.idleMainLooper();
        // Without a verifiedusers entry, 15 is added as it is.
        assertEquals(15L, FeedData.read("Users/" + me + "/reputation"));

        FeedData.put("verifiedusers/" + me, true);
        Home.giveReputation(15, home, true);
        ShadowLooper.idleMainLooper();
        // With the verifiedusers entry, 15 is doubled to 30 and added to the earlier 15, giving
        // 45.
        assertEquals(45L, FeedData.read("Users/" + me + "/reputation"));
    }
}
