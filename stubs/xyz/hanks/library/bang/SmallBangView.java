/*
 * Draws a like animation around the child views: likeAnimation shrinks each child to nothing and,
 * after a quarter of the 700 ms, pops it back with an overshoot, while progress runs from 0 to 1
 * and onDraw paints a growing ring that thins and blends orange to amber, then seven dots that
 * move out and shrink; at progress 1 nothing extra is drawn.
 */
package xyz.hanks.library.bang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Stand-in for the SmallBang library's like button (not served here): a frame that holds its child
 * image. Its selected state goes to the child (a selector shows the liked image), and likeAnimation
 * pops the child and sends a ring and a burst of dots out around it.
 */
public class SmallBangView extends FrameLayout {

    private static final long DURATION_MS = 700L;
    private static final int DOTS = 7;
    private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};
    private static final int CIRCLE_START_COLOR = 0xFFFF5722;
    private static final int CIRCLE_END_COLOR = 0xFFFFC107;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 1f;
    private ValueAnimator animator;

    public SmallBangView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
    }

    /** Plays the like animation once. */
    public void likeAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(0f);
            child.setScaleY(0f);
            child.animate().scaleX(1f).scaleY(1f).setStartDelay(DURATION_MS / 4)
                    .setDuration(DURATION_MS / 2).setInterpolator(new OvershootInterpolator(4f)).start();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // First half: a ring grows and thins out; second half: dots fly outwards and shrink.
        if (progress < 0.5f) {
            float t = progress / 0.5f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(maxRadius * (1f - t) * 0.5f + 1f);
            paint.setColor(blend(CIRCLE_START_COLOR, CIRCLE_END_COLOR, t));
            canvas.drawCircle(cx, cy, maxRadius * t, paint);
        } else {
            float t = (progress - 0.5f) / 0.5f;
            paint.setStyle(Paint.Style.FILL);
            float distance = maxRadius * (0.6f + 0.6f * t);
            float dotRadius = maxRadius * 0.12f * (1f - t);
            for (int i = 0; i < DOTS; i++) {
                double angle = 2 * Math.PI * i / DOTS;
                paint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
                canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)),
                        dotRadius, paint);
            }
        }
    }

    private static int blend(int from, int to, float t) {
        int a = (int) (((from >>> 24) & 0xFF) * (1 - t) + ((to >>> 24) & 0xFF) * t);
        int r = (int) (((from >> 16) & 0xFF) * (1 - t) + ((to >> 16) & 0xFF) * t);
        int g = (int) (((from >> 8) & 0xFF) * (1 - t) + ((to >> 8) & 0xFF) * t);
        int b = (int) ((from & 0xFF) * (1 - t) + (to & 0xFF) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
