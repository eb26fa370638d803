package jp.shts.android.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the StoriesProgressView library (not served here): a row of segments, one per
 * story. The current segment fills over its story's duration; when it is full the listener hears
 * onNext, or onComplete after the last. skip and reverse move a story on or back.
 */
public class StoriesProgressView extends LinearLayout {

    /** Told when the view moves to the next or previous story, and when the last one ends. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int SEGMENT_HEIGHT_DP = 2;
    private static final int SEGMENT_GAP_DP = 5;
    private static final int EMPTY_COLOR = 0x8CFFFFFF;

    private final List<Segment> segments = new ArrayList<>();
    private long[] durations = new long[0];
    private StoriesListener listener;
    private int current = -1;
    private ValueAnimator running;
    private boolean moving;

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setStoriesCount(int count) {
        long[] all = new long[count];
        java.util.Arrays.fill(all, 2000L);
        setStoriesCountWithDurations(all);
    }

    /** The same duration, in milliseconds, for every story. */
    public void setStoryDuration(long duration) {
        java.util.Arrays.fill(durations, duration);
    }

    public void setStoriesCountWithDurations(long[] storyDurations) {
        stopRunning();
        durations = storyDurations.clone();
        segments.clear();
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < durations.length; i++) {
            Segment segment = new Segment(getContext());
            LayoutParams params = new LayoutParams(0, (int) (SEGMENT_HEIGHT_DP * density), 1f);
            if (i > 0) {
                params.leftMargin = (int) (SEGMENT_GAP_DP * density);
            }
            addView(segment, params);
            segments.add(segment);
        }
        current = -1;
    }

    public void startStories() {
        startStories(0);
    }

    /** Starts at story from: the stories before it show full. */
    public void startStories(int from) {
        if (from < 0 || from >= segments.size()) {
            return;
        }
        for (int i = 0; i < from; i++) {
            segments.get(i).setFill(1f);
        }
        play(from);
    }

    /** Ends the current story at once and moves to the next. */
    public void skip() {
        if (moving || current < 0) {
            return;
        }
        moving = true;
        stopRunning();
        segments.get(current).setFill(1f);
        next();
        moving = false;
    }

    /** Empties the current story and goes back to the previous one. */
    public void reverse() {
        if (moving || current < 0) {
            return;
        }
        moving = true;
        stopRunning();
        segments.get(current).setFill(0f);
        int previous = Math.max(0, current - 1);
        segments.get(previous).setFill(0f);
        if (listener != null) {
            listener.onPrev();
        }
        play(previous);
        moving = false;
    }

    public void pause() {
        if (running != null) {
            running.pause();
        }
    }

    public void resume() {
        if (running != null) {
            running.resume();
        }
    }

    /** Stops the filling for good; the listener hears nothing more. */
    public void destroy() {
        stopRunning();
        current = -1;
    }

    private void play(int index) {
        stopRunning();
        current = index;
        Segment segment = segments.get(index);
        segment.setFill(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durations[index]);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> segment.setFill((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && running == animation) {
                    running = null;
                    next();
                }
            }
        });
        running = animator;
        animator.start();
    }

    private void next() {
        if (current + 1 < segments.size()) {
            if (listener != null) {
                listener.onNext();
            }
            play(current + 1);
        } else {
            current = -1;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void stopRunning() {
        ValueAnimator animator = running;
        running = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /** One story's bar: a faint track with a white part that grows from the left. */
    private static final class Segment extends FrameLayout {

        private final View front;

        Segment(Context context) {
            super(context);
            setBackgroundColor(EMPTY_COLOR);
            front = new View(context);
            front.setBackgroundColor(Color.WHITE);
            front.setPivotX(0f);
            front.setScaleX(0f);
            addView(front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }

        void setFill(float fraction) {
            front.setScaleX(fraction);
        }
    }
}
