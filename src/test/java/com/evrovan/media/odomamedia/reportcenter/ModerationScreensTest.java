package com.evrovan.media.odomamedia.reportcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.ui.registration.RegistrationPassword;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.moderation.ReportHelper;
import testsupport.RegisteredUser;

/** A moderator's way from a user's profile to the user lupe, the guide, the report center and its reports. */
@RunWith(RobolectricTestRunner.class)
public class ModerationScreensTest {

    private static final String BEN = "ben0000000000000000000000000";
    private String me;

    @Before
    public void setUp() {
        me = RegisteredUser.signUp("anna");
        RegistrationPassword.addUserToDatabase("ben", BEN);
        Home.getDatabaseRoot().child("Moderators").child(me).setValue(true);
        Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        Home.isModerator = false;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return next;
    }

    @Test
    public void profileLeadsToLupeGuideReportCenterAndPowers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSearchProfileActivity.class).putExtra("SearchedUserid", BEN);
        UserSearchProfileActivity profile = Robolectric.buildActivity(UserSearchProfileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, profile.binding.userSearchButton.getVisibility());

        profile.binding.userSearchButton.performClick();
        NutzerLupe lupe = follow(profile, NutzerLupe.class);
        assertEquals("ben (ben)", lupe.binding.nameText.getText().toString());

        lupe.binding.guideButton.performClick();
        assertEquals(lupe.getString(R.string.leitfaden_title), follow(lupe, Leitfaden.class).getTitle().toString());

        lupe.binding.reportCenterButton.performClick();
        ReportCenter center = follow(lupe, ReportCenter.class);
        center.binding.moderatorsButton.performClick();
        ModBefugnisse powers = follow(center, ModBefugnisse.class);
        assertEquals(powers.getString(R.string.befugnisse_role_full),
                ((TextView) powers.findViewById(R.id.befugnisse_role)).getText().toString());
    }

    @Test
    public void reportedPostOpensWithItsReporters() {
        java.util.Map<String, Object> post = new java.util.HashMap<>();
        post.put("photoID", "p1");
        post.put("userID", BEN);
        post.put("caption", "reported post");
        post.put("timestamp", 1000L);
        Home.getRootReference().child("Photo").child("p1").setValue(post);
        ReportHelper.submitReport(1, "p1");
        ShadowLooper.idleMainLooper();
        ReportCenter center = Robolectric.buildActivity(ReportCenter.class).setup().get();
        ShadowLooper.idleMainLooper();
        View row = center.binding.reportList.getChildAt(0);

        row.findViewById(R.id.viewReporters).performClick();
        assertEquals(java.util.Collections.singletonList(me), follow(center, Report_ViewReporters.class).reporterIds);

        row.findViewById(R.id.wrap_everything).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("p1", follow(center, ViewPostActivity.class).postId);
    }
}
