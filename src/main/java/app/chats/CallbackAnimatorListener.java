/*
 * Forwards the end of an animation to a one-method callback. When the animation it listens to
 * finishes, it calls the stored callback's einfachesCallback after the adapter's own end handling.
 */
package app.chats;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;

public class CallbackAnimatorListener extends AnimatorListenerAdapter {
    public final StandardEineMethodeCallback callback;

    public CallbackAnimatorListener(ChatListFragment eineChat, StandardEineMethodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        callback.einfachesCallback();
    }
}
