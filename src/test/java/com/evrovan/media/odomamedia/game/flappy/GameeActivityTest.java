package com.evrovan.media.odomamedia.game.flappy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.FeedData;

@RunWith(RobolectricTestRunner.class)
public class GameeActivityTest {

    @Test
    public void passedPipesScoreAPipeEndsTheRoundAndOnlyABetterRoundIsStored() {
        String me = FeedData.signedInUser();
        FeedData.put("Users/" + me + "/highscore", 2L);
        GameeActivity game = Robolectric.buildActivity(GameeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        FlappyView view = game.gameView;
        view.layout(0, 0, 1080, 1920);
        float dp = view.getResources().getDisplayMetrics().density, birdX = 1080 / 4f;
        assertEquals(2, view.highscore);

        view.tap();
        view.pipes.clear();
        // a pipe just behind the bird, with the bird in its gap: passed, one point
        view.pipes.add(new float[]{birdX - FlappyView.BIRD_RADIUS * dp - FlappyView.PIPE_WIDTH * dp - 1, view.birdY - 50 * dp, 0});
        view.step(0.001f);
        assertEquals(1, view.score);
        // a pipe at the bird whose gap is far below it: the round ends, 1 does not beat 2
        view.pipes.add(new float[]{birdX - 5, view.birdY + 300 * dp, 0});
        view.step(0.001f);
        assertEquals(FlappyView.STATE_OVER, view.state);
        ShadowLooper.idleMainLooper();
        assertEquals(2L, FeedData.read("Users/" + me + "/highscore"));

        view.tap();
        assertEquals(0, view.score);
        view.score = 4;
        view.birdY = 1920 + 100; // the bird hits the ground
        view.step(0.001f);
        assertEquals(FlappyView.STATE_OVER, view.state);
        assertEquals(4L, FeedData.read("Users/" + me + "/highscore"));
    }
}
