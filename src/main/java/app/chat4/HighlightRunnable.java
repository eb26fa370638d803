/*
 * Fades a message row's background from the highlight color to transparent over 300 ms, then
 * clears the highlight on both the holder and its ChatMessageAdapter. Any exception while building
 * or starting the animation is printed and swallowed, which leaves the highlight state unchanged.
 */
package app.chat4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public class HighlightRunnable implements Runnable {

    public final ChatMessageAdapter owner;
    public final ChatMessageAdapter.MessageViewHolder holder;

    public HighlightRunnable(ChatMessageAdapter owner, ChatMessageAdapter.MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            int colorFrom =
                    owner.context.getResources().getColor(R.color.message_highlited_background);

            int colorTo = owner.context.getResources().getColor(R.color.transparent);

            // ArgbEvaluator interpolates each color channel separately, so the fade passes through
            // blended colors rather than raw integer steps.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

            colorAnimation.setDuration(300/* milliseconds */);

            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {

                    // Called on each animation frame with the current interpolated color.
                    holder.wrapper.setBackgroundColor((int) animator.getAnimatedValue());

                }

            });

            colorAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animator) {

                    holder.isHighlighted = false;

                    // Reset to Integer.MIN_VALUE, a value no adapter position can take.
                    owner.highlightedPosition = Integer.MIN_VALUE;

                    super.onAnimationEnd(animator);
                }

            });

            colorAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
