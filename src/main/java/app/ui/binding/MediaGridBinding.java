package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes the root, six LinearLayout/ImageView pairs and one TextView as final fields.
 */
public final class MediaGridBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final ImageView imageView;
    @NonNull public final LinearLayout linearLayout3;
    @NonNull public final ImageView imageView3;
    @NonNull public final LinearLayout linearLayout4;
    @NonNull public final ImageView imageView4;
    @NonNull public final LinearLayout linearLayout5;
    @NonNull public final ImageView imageView5;
    @NonNull public final TextView textView;
    @NonNull public final LinearLayout linearLayout6;
    @NonNull public final ImageView imageView6;
    @NonNull public final LinearLayout linearLayout7;
    @NonNull public final ImageView imageView7;

    /**
     * The linearLayout arguments are not in numeric order: linearLayout3 comes before
     * linearLayout2, and linearLayout8 is last. imageView2 is the next-to-last argument. Each
     * field takes the argument of the same name, so callers must match by position, not by number.
     * Many arguments share a type, so a misordered call compiles.
     */
    public MediaGridBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout linearLayout,
                            @NonNull ImageView imageView,
                            @NonNull LinearLayout linearLayout3,
                            @NonNull ImageView imageView3,
                            @NonNull LinearLayout linearLayout2,
                            @NonNull LinearLayout linearLayout4,
                            @NonNull ImageView imageView4,
                            @NonNull LinearLayout linearLayout5,
                            @NonNull ImageView imageView5,
                            @NonNull TextView textView,
                            @NonNull LinearLayout linearLayout6,
                            @NonNull ImageView imageView6,
                            @NonNull LinearLayout linearLayout7,
                            @NonNull ImageView imageView7,
                            @NonNull TextView textView2,
                            @NonNull ImageView imageView2,
                            @NonNull LinearLayout linearLayout8) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.linearLayout3 = linearLayout3;
        this.imageView3 = imageView3;
        this.linearLayout4 = linearLayout4;
        this.imageView4 = imageView4;
        this.linearLayout5 = linearLayout5;
        this.imageView5 = imageView5;
        this.textView = textView;
        this.linearLayout6 = linearLayout6;
        this.imageView6 = imageView6;
        this.linearLayout7 = linearLayout7;
        this.imageView7 = imageView7;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
