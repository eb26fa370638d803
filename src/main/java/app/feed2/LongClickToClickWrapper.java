/*
 * Makes a long press act like a tap by forwarding it to the wrapped click listener.
 */
package app.feed2;

import android.view.View;

public class LongClickToClickWrapper implements View.OnLongClickListener {

    public final View.OnClickListener listener;

    public LongClickToClickWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        listener.onClick(v);
        // Returning true consumes the long press.
        return true;
    }
}
