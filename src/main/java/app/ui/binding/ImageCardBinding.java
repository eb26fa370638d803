/*
 * Binds an image card made of a root LinearLayout plus two inner LinearLayouts, each paired with
 * an ImageView, all held as final fields for direct use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout linearLayout;
    @NonNull public final ImageView imageView;
    @NonNull public final LinearLayout linearLayout2;
    @NonNull public final ImageView imageView2;

    /**
     * Arguments are positional and share types, with three ImageViews and four LinearLayouts.
     * linearLayout, imageView, linearLayout2 and imageView2 are taken from the second, third,
     * fifth and sixth positions, so a shifted call still compiles but binds the wrong views.
     */
    public ImageCardBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView,
            @NonNull TextView textView,
            @NonNull LinearLayout linearLayout2,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull LinearLayout linearLayout3
    ) {
        this.rootView = rootView;

        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.linearLayout2 = linearLayout2;
        this.imageView2 = imageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
