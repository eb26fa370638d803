/*
 * Robolectric tests of the comments sheet, run against the FeedData test store. Each test seeds
 * the database paths it needs and opens the sheet on a running Home. It then measures and lays out
 * the list so that row view holders exist, clicks a view, and drains the main looper so that the
 * writes complete. The result is read back from the store by path.
 */
package app.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.CommentListAdapter;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.evrovan.media.odomamedia.ui.registration.RegistrationPassword;
import com.google.firebase.auth.FirebaseAuth;

import app.feed.FeedFragment;
import app.models.Comment;
import testsupport.FeedData;
import testsupport.RegisteredUser;

@RunWith(RobolectricTestRunner.class)
public class CommentsSheetTest {

    @Test
    public void aCommentCanBeLikedAndRepliedTo() {
        // The returned id is the key under which the like is stored.
        String me = FeedData.signedInUser();
        FeedData.post("p1", "anna", "hello");
        FeedData.put("Users/anna/username", "anna");
        FeedData.put("Users/anna/userID", "anna");
        FeedData.put("PhotoInteraction/p1/Comments/c1", new Comment("c1", "first!", "anna", 1000L, 0L));
        CommentsSheet sheet = openSheetOfAnnasPost();
        CommentListAdapter.ViewHolder row = (CommentListAdapter.ViewHolder) sheet.binding.messageList.findViewHolderForAdapterPosition(0);

        row.likeWrap.performClick();
        // Draining the looper lets the like's database writes finish before they are read back.
        ShadowLooper.idleMainLooper();
        // A like is stored as true under the liker's id, and the comment's likeCount is checked
        // for 1 after a single click.
        assertEquals(true, FeedData.read("PhotoInteraction/p1/CommentLikes/c1/" + me));
        assertEquals(1L, FeedData.read("PhotoInteraction/p1/Comments/c1/likeCount"));

        row.comment_reply.performClick();
        // The reply goes through the static commentInput field, which is why the check reads it
        // from the class.
        assertTrue(CommentsSheet.commentInput.getText().toString().contains("@anna"));
    }

    /** Home started, then the comments of post p1 by anna opened and laid out. */
    private static CommentsSheet openSheetOfAnnasPost() {
        // setup() takes Home through create, start and resume before the sheet is shown on it.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        // These static fields are set before show, because they tell the sheet which post to open
        // and on which activity.
        CommentsSheet.postId = "p1";
        CommentsSheet.targetUserId = "anna";
        CommentsSheet.hostActivity = home;
        new CommentsSheet().show(home.getSupportFragmentManager(), "ViewComments");
        ShadowLooper.idleMainLooper();
        CommentsSheet sheet = (CommentsSheet) home.getSupportFragmentManager().findFragmentByTag("ViewComments");
        // A RecyclerView creates its holders only during layout; without these two calls
        // findViewHolderForAdapterPosition would return null.
        sheet.binding.messageList.measure(0, 0);
        sheet.binding.messageList.layout(0, 0, 1080, 2000);
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void aCommentOfADeletedAccountStillShows() {
        FeedData.signedInUser();
        FeedData.post("p1", "anna", "hello");
        // No Users entry exists for "gone", so the row must show the text even though its author
        // cannot be found.
        FeedData.put("PhotoInteraction/p1/Comments/c1", new Comment("c1", "still here", "gone", 1000L, 0L));
        CommentsSheet sheet = openSheetOfAnnasPost();
        CommentListAdapter.ViewHolder row = (CommentListAdapter.ViewHolder) sheet.binding.messageList.findViewHolderForAdapterPosition(0);
        assertEquals("still here", row.text.getText().toString());
    }

    @Test
    public void aCommentIsSentRightAfterTheEmailIsVerified() {
        // The user starts signed in with the flag set to false; confirmation comes only later,
        // while the sheet is already open.
        String me = RegisteredUser.signedIn("me@feed.test", false);
        RegistrationPassword.addUserToDatabase("me", me);
        FeedData.post("p1", "anna", "hello");
        CommentsSheet sheet = openSheetOfAnnasPost();
        // The link in the e-mail is followed while the app is open.
        FirebaseAuth.getInstance().getCurrentUser().sendEmailVerification();
        FirebaseAuth.confirmEmailVerification("me@feed.test");
        sheet.binding.emojiEditText.setText("nice");
        sheet.binding.imageButton.performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one comment under p1 shows that the send went through on the verification state
        // current at the time of sending.
        assertEquals(1, ((java.util.Map<?, ?>) FeedData.read("PhotoInteraction/p1/Comments")).size());
    }

    @Test
    public void myOwnCommentOnAnotherUsersPostCanBeDeleted() {
        String me = testsupport.RegisteredUser.signUp("me");
        FeedData.post("p1", "anna", "hello");
        FeedData.put("PhotoInteraction/p1/Comments/c1", new Comment("c1", "mine", me, 1000L, 0L));
        Robolectric.buildActivity(Home.class).setup();
        ShadowLooper.idleMainLooper();
        // postRecycler is static, which lets the test reach the feed's list without going through
        // the fragment.
        FeedFragment.postRecycler.measure(0, 0);
        FeedFragment.postRecycler.layout(0, 0, 1080, 5000);
        ((HomeFragmentPostViewListAdapter.ViewHolder) FeedFragment.postRecycler.findViewHolderForAdapterPosition(1)).commentsWrapper.performClick();
        ShadowLooper.idleMainLooper();
        CommentsSheet sheet = (CommentsSheet) Home.instance.getSupportFragmentManager().findFragmentByTag("ViewComments");
        sheet.binding.messageList.measure(0, 0);
        sheet.binding.messageList.layout(0, 0, 1080, 2000);
        ((CommentListAdapter.ViewHolder) sheet.binding.messageList.findViewHolderForAdapterPosition(0)).options.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick(); // delete
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // yes
        ShadowLooper.idleMainLooper();
        // A deleted comment keeps its entry, with the text emptied, rather than being removed from
        // the database.
        assertEquals("", FeedData.read("PhotoInteraction/p1/Comments/c1/text"));
    }
}
