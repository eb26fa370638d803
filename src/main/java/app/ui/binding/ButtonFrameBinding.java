/*
 * Holds a RelativeLayout root together with one Button and one FrameLayout so callers can reach
 * them directly; getRoot returns the root for ViewBinding users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonFrameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The androidx NonNull marks are lint hints only: a null argument is stored without complaint
     * and fails only when a caller uses the field.
     */
    public ButtonFrameBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
