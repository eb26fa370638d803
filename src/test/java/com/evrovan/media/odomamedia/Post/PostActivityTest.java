/*
 * Tests the post composer against the database paths that other screens read. A helper fills in
 * the caption and location, presses post and runs the main looper, then returns the activity. Its
 * postId field is null when the post was refused and set when it was written. The tests cover a
 * text post with its counters, a picture post that gets an upload address, and the rules that
 * refuse a post.
 */
package com.evrovan.media.odomamedia.Post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.evrovan.media.odomamedia.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    /**
     * Each call builds a fresh activity, so one test can post several times. Callers tell success
     * from refusal by whether postId is null.
     */
    private static PostActivity postText(String text) {
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        activity.binding.captionInput.setText(text);
        activity.binding.locationInput.setText("Berlin");
        activity.binding.postButton.performClick();
        // Runs queued main-thread work so the post's writes have happened before the caller reads
        // the database.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void textPostIsWrittenWhereTheFeedAndTheProfileReadIt() {
        String me = FeedData.signedInUser();
        PostActivity activity = postText("first post");
        // The activity's postId is the key used under both Photo and UserPostList.
        String id = activity.postId;
        Map<?, ?> post = (Map<?, ?>) FeedData.read("Photo/" + id);
        assertEquals("first post", post.get("caption"));
        assertEquals("Berlin", post.get("location"));
        assertEquals(me, post.get("userID"));
        // A post without a picture still stores imagePath, as an empty string.
        assertEquals("", post.get("imagePath"));
        assertTrue(post.get("timestamp") instanceof Long);
        assertEquals(true, FeedData.read("UserPostList/" + me + "/" + id));
        // Starting from nothing, a single post leaves postCount at 1 and reputation at 15.
        assertEquals(1L, FeedData.read("Users/" + me + "/postCount"));
        // The post stores its time as lastPostStamp, which the 30-minute rule in the last test
        // reads.
        assertTrue(FeedData.read("UserEigenschaftenspeicher/" + me + "/lastPostStamp") instanceof Long);
        assertEquals(15L, FeedData.read("Users/" + me + "/reputation"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picturePostIsUploadedAndSavedWithItsDownloadAddress() throws Exception {
        String me = FeedData.signedInUser();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Only a non-empty imagePath is checked, so four arbitrary bytes are enough as the
            // file content.
            out.write(new byte[]{1, 2, 3, 4});
        }
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        // The picture and the POST_IMAGE mode are set directly on the activity, without going
        // through a picker.
        activity.imageUri = Uri.fromFile(picture);
        activity.postOptions = PostActivity.POST_IMAGE;
        activity.binding.captionInput.setText("look");
        activity.binding.postButton.performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> post = (Map<?, ?>) FeedData.read("Photo/" + activity.postId);
        // After the upload, imagePath holds a non-empty download address, while videoPath stays
        // empty.
        assertTrue(((String) post.get("imagePath")).length() > 0);
        assertEquals("", post.get("videoPath"));
        assertEquals("look", post.get("caption"));
        assertEquals(true, FeedData.read("UserPostList/" + me + "/" + activity.postId));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postIsRefusedWithin30MinutesOfTheLastAndWhileModeratorsBlockPosting() {
        String me = FeedData.signedInUser();
        // A last post 10 minutes ago is inside the 30-minute window, so the post is refused and
        // the screen stays open.
        FeedData.put("UserEigenschaftenspeicher/" + me + "/lastPostStamp", System.currentTimeMillis() - 10 * 60 * 1000);
        PostActivity tooSoon = postText("again");
        assertNull(tooSoon.postId);
        assertFalse(tooSoon.isFinishing());

        // Moving the last post to 40 minutes ago clears the time rule, so the refusal below can
        // only come from the 24-hour block set one hour ago.
        FeedData.put("UserEigenschaftenspeicher/" + me + "/lastPostStamp", System.currentTimeMillis() - 40 * 60 * 1000);
        FeedData.put("UserLimits/Blocked/" + me + "/Posting/For24Hours", System.currentTimeMillis() - 60 * 60 * 1000);
        assertNull(postText("blocked").postId);

        // A block set 25 hours ago has lapsed, so posting works again.
        FeedData.put("UserLimits/Blocked/" + me + "/Posting/For24Hours", System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        assertTrue(postText("free again").postId != null);

        FeedData.put("UserLimits/Blocked/" + me + "/Posting/Permanently", true);
        // lastPostStamp is set back to 0 because the successful post just before stored a fresh
        // one. Without this reset, the 30-minute rule alone would refuse the next post and hide
        // whether Permanently works.
        FeedData.put("UserEigenschaftenspeicher/" + me + "/lastPostStamp", 0L);
        assertNull(postText("blocked for good").postId);
    }
}
