/*
 * Wraps a layout with a RelativeLayout root and exposes one image button alongside it; getRoot
 * returns the root given to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonLayoutBinding implements ViewBinding {
    @NonNull public final ImageButton imageButton;
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * The root and the single ImageButton argument become the fields. Every other argument must
     * still be supplied non-null in the declared order.
     */
    public ImageButtonLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout freeSpotWrapper, @NonNull LinearLayout friendWrapper, @NonNull ImageButton imageButton, @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull ScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
    }
}
