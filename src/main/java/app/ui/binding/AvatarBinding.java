/*
 * Gathers the views of one RelativeLayout-rooted layout into final public fields so callers reach
 * them without lookups. The constructor only stores the references it receives and checks nothing.
 * getRoot returns the stored root, which is what the ViewBinding interface asks for when the
 * layout is attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton topPopup;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final Button followButton;

    @NonNull
    public final Button unfollowButton;

    /**
     * Arguments are matched by position alone, and followButton and unfollowButton are both
     * Buttons. Swapping them at a call site still compiles but points each field at the other
     * view.
     */
    public AvatarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton topPopup,
            @NonNull ShapeableImageView avatarImage, @NonNull RelativeLayout actionLayout,
            @NonNull Button followButton, @NonNull Toolbar toolbar,
            @NonNull Button unfollowButton) {
        this.rootView = rootView;
        this.topPopup = topPopup;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.unfollowButton = unfollowButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
