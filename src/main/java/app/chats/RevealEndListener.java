/*
 * Ends a circular reveal by swapping two views. When the animation finishes it hides hideView,
 * shows showView and then runs the callback. The order means the callback already sees the new
 * visibility.
 */
package app.chats;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final View hideView;
    public final View showView;
    public final StandardEineMethodeCallback callback;

    public RevealEndListener(ChatListFragment eineChat, View hideView, View showView, StandardEineMethodeCallback callback) {
        this.hideView = hideView;
        this.showView = showView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.hideView.setVisibility(View.GONE);
        this.showView.setVisibility(View.VISIBLE);
        this.callback.einfachesCallback();
    }
}
