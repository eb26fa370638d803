/*
 * Opens three post screens directly with Robolectric after signing up "anna": the comment screen,
 * the FIXXJETZT post copy and the fullscreen video screen. Each test prepares its data first,
 * through post() or a player handed over with setData, and builds the activity afterwards, since
 * the screens read that data as they start.
 */
package com.evrovan.media.odomamedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evrovan.media.odomamedia.Profile.FIXXJETZT;
import com.evrovan.media.odomamedia.Profile.ViewComments;
import com.evrovan.media.odomamedia.ui.FullscreenVideoActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.RegisteredUser;

/** The post screens that no other screen starts by class: comments, the post copy, fullscreen video. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    private String me;

    @Before
    public void setUp() {
        // signUp returns the new user's id, used below as the author of every post.
        me = RegisteredUser.signUp("anna");
    }

    /**
     * Writes one post map under the given database root at Photo/<id>, with this user as author
     * and a fixed timestamp. Idling lets the write land before a screen reads it.
     */
    private void post(String root, String id) {
        java.util.Map<String, Object> post = new java.util.HashMap<>();
        post.put("photoID", id);
        post.put("userID", me);
        post.put("caption", "first post");
        post.put("timestamp", 1000L);
        Home.getDatabaseRoot().child(root).child("Photo").child(id).setValue(post);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commentsOfAPostCanBeSent() {
        // The comment screen is checked under the TESTHUB root and the post copy under MAGA.
        post("TESTHUB", "p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewComments.class).putExtra("postID", "p1");
        ViewComments comments = Robolectric.buildActivity(ViewComments.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The post named by the postID extra was loaded, and the send button is enabled.
        assertEquals("first post", comments.post.getCaption());
        assertTrue(comments.binding.sendButton.isEnabled());
    }

    @Test
    public void postCopyCopiesTheOldPostsOfEachUser() {
        post("MAGA", "p1");
        // The username entry and the UserPostList entry link p1 to anna in the MAGA root, so the
        // copy has one post to find.
        Home.getDatabaseRoot().child("MAGA").child("UsernameList").child("anna").setValue(me);
        Home.getDatabaseRoot().child("MAGA").child("UserPostList").child(me).child("p1").setValue(true);
        ShadowLooper.idleMainLooper();
        FIXXJETZT copy = Robolectric.buildActivity(FIXXJETZT.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The status starts with fixx_copied formatted with 1, the one post copied, and ends with
        // fixx_done.
        assertTrue(copy.statusText.getText().toString().startsWith(String.format(copy.getString(R.string.fixx_copied), 1L)));
        assertTrue(copy.statusText.getText().toString().endsWith(copy.getString(R.string.fixx_done)));
    }

    @Test
    public void fullscreenVideoTakesOverThePlayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(host).build();
        PlayerView inline = new PlayerView(host);
        inline.setPlayer(player);
        // setData is called before the activity is built, so the player is already waiting for the
        // screen when it is created.
        FullscreenVideoActivity.setData(player, inline, null, false);
        FullscreenVideoActivity screen = Robolectric.buildActivity(FullscreenVideoActivity.class).setup().get();
        // The fullscreen PlayerView shows the same player object, not a new one.
        assertSame(player, ((PlayerView) screen.findViewById(R.id.playVideo)).getPlayer());
        player.release();
    }
}
