/*
 * A self-running game loop on one view: onDraw advances the game through step with the elapsed
 * time, draws it, and asks for the next frame only while a round runs, so the loop stops by itself
 * at game over. tap is the only way into STATE_RUNNING and resets score, pipes and bird; gameOver
 * is the only way out and reports the score to the listener. highscore is only drawn here, never
 * updated. Sizes and speeds are dp constants multiplied by the screen density where they are used.
 */
package com.evrovan.media.odomamedia.game.flappy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The tap-to-fly game on one view: the bird falls, a tap lifts it, pipes with a gap come from the
 * right, each pipe passed scores one point, and touching a pipe, the ground or the top ends the
 * round. A tap after the end starts the next round.
 */
public class FlappyView extends View {

    public interface GameListener {
        void onGameOver(int score);
    }

    /**
     * STATE_READY holds only until the first tap; after a game over the view stays in STATE_OVER
     * until the next tap.
     */
    public static final int STATE_READY = 0, STATE_RUNNING = 1, STATE_OVER = 2;

    // sizes and speeds in dp (per second)
    static final float BIRD_RADIUS = 14, GRAVITY = 1500, FLAP_SPEED = -450, PIPE_SPEED = 160,
            PIPE_WIDTH = 60, PIPE_GAP = 170, PIPE_SPACING = 230;

    public int state = STATE_READY;
    public int score;
    public int highscore;
    public float birdY, birdSpeed;
    /**
     * The left x falls each step; the passed flag turns to 1 once the pipe has scored, so each
     * pipe counts once.
     */
    public final List<float[]> pipes = new ArrayList<>(); // {left x, gap top, passed 0/1}

    private final float dp;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset by tap when a round starts, so the first step does not count the time spent waiting
     * for the tap.
     */
    private long lastFrame;
    private GameListener listener;
    private String tapText = "", overText = "", scoreText = "%d", highscoreText = "";

    public FlappyView(Context context) {
        super(context);
        // Density multiplier; for example, at density 2 the gap is 340 px and gravity is 3000 px
        // per second squared.
        dp = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setTexts(String tapText, String overText, String scoreText, String highscoreText) {
        this.tapText = tapText;
        this.overText = overText;
        this.scoreText = scoreText;
        this.highscoreText = highscoreText;
    }

    public void setGameListener(GameListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tap();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Starts a round, or lifts the bird while one is running. */
    public void tap() {
        if (state != STATE_RUNNING) {
            state = STATE_RUNNING;
            score = 0;
            pipes.clear();
            birdY = getHeight() / 2f;
            lastFrame = SystemClock.uptimeMillis();
        }
        // Negative is upward, since y grows downward; with gravity 1500 dp/s², a flap at -450 dp/s
        // rises for 0.3 s and about 67.5 dp (450² / 3000).
        birdSpeed = FLAP_SPEED * dp;
        invalidate();
    }

    /** Moves the game on by the given time. */
    public void step(float seconds) {
        if (state != STATE_RUNNING) return;
        float height = getHeight(), width = getWidth(), birdX = width / 4f, r = BIRD_RADIUS * dp;
        birdSpeed += GRAVITY * dp * seconds;
        birdY += birdSpeed * seconds;

        // A new pipe enters at the right edge once the newest one has moved PIPE_SPACING dp in; at
        // 160 dp/s that is about every 1.44 s (230 / 160).
        float last = pipes.isEmpty() ? Float.NEGATIVE_INFINITY : pipes.get(pipes.size() - 1)[0];
        if (pipes.isEmpty() || width - last >= PIPE_SPACING * dp) {
            float margin = 40 * dp, gap = PIPE_GAP * dp;
            // The gap top lies between the 40 dp margin and height minus margin minus gap;
            // Math.max(1, ...) keeps the range positive on a short view.
            float gapTop = margin + random.nextFloat() * Math.max(1, height - 2 * margin - gap);
            pipes.add(new float[]{width, gapTop, 0});
        }
        // The loop runs backwards so that remove(i) does not skip the next pipe.
        for (int i = pipes.size() - 1; i >= 0; i--) {
            float[] pipe = pipes.get(i);
            pipe[0] -= PIPE_SPEED * dp * seconds;
            if (pipe[0] + PIPE_WIDTH * dp < 0) {
                pipes.remove(i);
                continue;
            }
            // The bird counts as its bounding square of side 2r, not as a circle.
            boolean overlapsX = birdX + r > pipe[0] && birdX - r < pipe[0] + PIPE_WIDTH * dp;
            boolean outsideGap = birdY - r < pipe[1] || birdY + r > pipe[1] + PIPE_GAP * dp;
            if (overlapsX && outsideGap) {
                gameOver();
                return;
            }
            // A pipe scores once its right edge is left of the bird's left edge.
            if (pipe[2] == 0 && pipe[0] + PIPE_WIDTH * dp < birdX - r) {
                pipe[2] = 1;
                score++;
            }
        }
        // A pipe hit returns before this check, so gameOver runs at most once per step.
        if (birdY + r > height || birdY - r < 0) gameOver();
    }

    private void gameOver() {
        state = STATE_OVER;
        if (listener != null) listener.onGameOver(score);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_RUNNING) {
            long now = SystemClock.uptimeMillis();
            // Capped at 0.05 s, so a late frame moves the game on by at most 50 ms.
            step(Math.min(0.05f, (now - lastFrame) / 1000f));
            lastFrame = now;
        }
        float width = getWidth(), height = getHeight();
        canvas.drawColor(Color.rgb(112, 197, 206));
        paint.setColor(Color.rgb(83, 160, 56));
        for (float[] pipe : pipes) {
            canvas.drawRect(pipe[0], 0, pipe[0] + PIPE_WIDTH * dp, pipe[1], paint);
            canvas.drawRect(pipe[0], pipe[1] + PIPE_GAP * dp, pipe[0] + PIPE_WIDTH * dp, height, paint);
        }
        paint.setColor(Color.rgb(250, 205, 50));
        canvas.drawCircle(width / 4f, state == STATE_READY ? height / 2f : birdY, BIRD_RADIUS * dp, paint);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(36 * dp);
        // scoreText is used as a format string that takes the score as its one int argument.
        canvas.drawText(String.format(scoreText, score), width / 2f, 60 * dp, paint);
        paint.setTextSize(18 * dp);
        canvas.drawText(highscoreText + ": " + highscore, width / 2f, 90 * dp, paint);
        if (state == STATE_READY) canvas.drawText(tapText, width / 2f, height * 0.7f, paint);
        if (state == STATE_OVER) canvas.drawText(overText, width / 2f, height * 0.7f, paint);

        // In ready and over states, the view redraws only when something else invalidates it, such
        // as tap.
        if (state == STATE_RUNNING) postInvalidateOnAnimation();
    }
}
