package app.chats;

import android.animation.ValueAnimator;

/**
 * Dims the background behind the expanded new-chat menu: each animation frame sets its colour.
 */
public class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChatsFragment fragment;

    public BackgroundColorListener(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        fragment.binding.headerPanel.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
