/*
 * Walks a moderator through the moderation screens under Robolectric. setUp registers anna as the
 * signed-in user and ben as a second user, marks anna a moderator in the database, and sets up
 * Home before any screen is opened. Each test opens a screen, clicks through it, and uses follow
 * to build whatever activity the click started from its intent, checking the target class on the
 * way. The moderator flags that Home keeps in static fields are cleared after each test.
 */
package com.evrovan.media.odomamedia.reportcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat3.MessageSender;
import app.moderation.ReportHelper;
import testsupport.RegisteredUser;

/** A moderator's way from a user's profile to the user lupe, the guide, the report center, its reports and the mod log. */
@RunWith(RobolectricTestRunner.class)
public class ModerationScreensTest {

    /**
     * ben's user id is fixed, so intents and database paths can name him directly.
     */
    private static final String BEN = "ben0000000000000000000000000";
    private String me;

    @Before
    public void setUp() {
        // signUp returns the new user's id, which is kept in me for paths such as the Moderators
        // entry and the expected reporter list.
        me = RegisteredUser.signUp("anna");
        RegistrationPassword.addUserToDatabase("ben", BEN);
        Home.getDatabaseRoot().child("Moderators").child(me).setValue(true);
        Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // These fields are static, so without the reset a moderator state from one test would
        // carry into the next test run in the same process.
        Home.isModerator = false;
        Home.isAssistantModerator = false;
        Home.lastFragmentSwitchTime = 0;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity picks up the screen started by the next click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names if the click started a different screen.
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
        // On ben's profile, the lupe button must be visible to anna as a moderator.
        assertEquals(View.VISIBLE, profile.binding.userSearchButton.getVisibility());

        profile.binding.userSearchButton.performClick();
        NutzerLupe lupe = follow(profile, NutzerLupe.class);
        assertEquals("ben (ben)", lupe.binding.nameText.getText().toString());

        lupe.binding.guideButton.performClick();
        assertEquals(lupe.getString(R.string.leitfaden_title), follow(lupe, Leitfaden.class).getTitle().toString());

        // lupe is still the source: the guide's intent was already taken, so this follow gets the
        // report center.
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
        // The post exists under Photo/p1, owned by ben, before it is reported.
        Home.getRootReference().child("Photo").child("p1").setValue(post);
        // The report is filed by me, the signed-in user, which is why the reporters screen must
        // list exactly me.
        ReportHelper.submitReport(1, "p1");
        ShadowLooper.idleMainLooper();
        ReportCenter center = Robolectric.buildActivity(ReportCenter.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The only report is the first row of the list, and both clicks below use this same row.
        View row = center.binding.reportList.getChildAt(0);

        row.findViewById(R.id.viewReporters).performClick();
        assertEquals(java.util.Collections.singletonList(me), follow(center, Report_ViewReporters.class).reporterIds);

        // Tapping the row opens the post by its id and carries the report id along, which the
        // delete step then clears.
        row.findViewById(R.id.wrap_everything).performClick();
        ShadowLooper.idleMainLooper();
        ViewPostActivity viewPost = follow(center, ViewPostActivity.class);
        assertEquals("p1", viewPost.postId);

        // Another moderator deleted the post meanwhile; deleting it again only clears the report.
        Home.getRootReference().child("Photo").child("p1").removeValue();
        // button2 in the latest dialog confirms the delete; afterwards Reports/<reportId> must be
        // empty.
        viewPost.findViewById(R.id.viewPost_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, testsupport.FeedData.read("Reports/" + viewPost.reportId));
    }

    @Test
    public void profileResetIsLoggedAndTheLogOpensTheArchivedProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutzerLupe.class).putExtra("userID", BEN);
        NutzerLupe lupe = Robolectric.buildActivity(NutzerLupe.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The reset is confirmed through the dialog's button2, and the idle lets its writes finish
        // before the log is opened.
        lupe.binding.resetProfileButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();

        lupe.binding.reportCenterButton.performClick();
        ReportCenter center = follow(lupe, ReportCenter.class);
        center.binding.moderatorsButton.performClick();
        ModBefugnisse powers = follow(center, ModBefugnisse.class);
        RecyclerView moderators = powers.findViewById(R.id.befugnisse_moderators);
        // The first moderator row opens anna's log, as the title assertion shows.
        moderators.getChildAt(0).performClick();
        WacheZentrum_Moderator_Aktionsliste log = follow(powers, WacheZentrum_Moderator_Aktionsliste.class);
        assertEquals(powers.getString(R.string.modlog_title, "anna"), log.getTitle().toString());

        RecyclerView actions = log.findViewById(R.id.listScreen_list);
        // The first logged action is the profile reset, which opens ben's profile as archived.
        actions.getChildAt(0).performClick();
        ProfilOeffnen archived = follow(log, ProfilOeffnen.class);
        assertEquals("ben", ((TextView) archived.findViewById(R.id.profilArchiv_fullName)).getText().toString());
    }

    /** Reading a user's chats is limited per day; an assistant moderator's limit for it is 0. */
    @Test
    public void anAssistantModeratorMayNotReadAUsersChats() {
        // Moderators_Lakai makes anna an assistant moderator and a hub right under TESTHUB is also
        // written, yet reading ben's chats is still refused.
        Home.getDatabaseRoot().child("Moderators_Lakai").child(me).setValue(true);
        Home.getDatabaseRoot().child("Moderators_HubRechte").child(me).child("TESTHUB").setValue(true);
        ShadowLooper.idleMainLooper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutzerLupe.class).putExtra("userID", BEN);
        NutzerLupe lupe = Robolectric.buildActivity(NutzerLupe.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        lupe.binding.readChatsButton.performClick();
        ShadowLooper.idleMainLooper();
        // The refusal arrives as a dialog whose desc text is the daily-limit message.
        assertEquals(lupe.getString(R.string.nutzerlupe_not_authorized_daily_limit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void reportedMessageOpensWithItsText() {
        // chatIdFor derives the chat's id from both user ids; the message screen is opened on that
        // chat with ben as the other user.
        String chatId = MessageSender.chatIdFor(me, BEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("userid", BEN).putExtra("chatuebersicht_id", chatId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        chat.binding.messageInput.setText("buy followers");
        // moreButton sends the typed text here, and the sent message ends up as the last chat
        // item.
        chat.binding.moreButton.performClick();
        ShadowLooper.idleMainLooper();
        ChatNachrichtBasisklasse sent = (ChatNachrichtBasisklasse) chat.chatItems.get(chat.chatItems.size() - 1);
        // A message report's target joins the chat id and the message id with the same separator
        // that story ids use.
        ReportHelper.submitReport(4, chatId + "_&%&_" + sent.getMessageID());
        ShadowLooper.idleMainLooper();

        ReportCenter center = Robolectric.buildActivity(ReportCenter.class).setup().get();
        ShadowLooper.idleMainLooper();
        center.binding.reportList.getChildAt(0).findViewById(R.id.wrap_everything).performClick();
        // The report center's first row opens the message report, which must show the reported
        // text.
        assertEquals("buy followers", follow(center, ViewMessageReport.class).binding.messageText.getText().toString());
    }
}
