/*
 * Holds references to the nested layouts, ImageViews and one ImageButton of a
 * RelativeLayout-rooted layout. The constructor stores each kept argument in a final public field
 * and getRoot returns the root for ViewBinding users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final LinearLayout sideLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * firstImage and secondImage are the 8th and 9th arguments, with thirdImage as the 11th. All
     * three are ImageViews, so a shift among them compiles and mis-wires the fields.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageView videoOverlay;

    /**
     * Four arguments are RelativeLayouts (rootView, bottomLayout, contentLayout, footerLayout) and
     * five are ImageViews, so argument order is the only check. For instance, passing
     * contentLayout first would make getRoot return it instead of the top view. videoOverlay is
     * the 13th argument, directly after secondButton.
     */
    public ProgressLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout imageLayout,
            @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout sideLayout,
            @NonNull RelativeLayout contentLayout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout innerLayout, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull RelativeLayout footerLayout,
            @NonNull ImageView thirdImage, @NonNull ImageButton secondButton,
            @NonNull ImageView videoOverlay, @NonNull ImageView overlayImage,
            @NonNull TextView videoText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.imageLayout = imageLayout;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.footerLayout = footerLayout;
        this.secondButton = secondButton;
        this.videoOverlay = videoOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
