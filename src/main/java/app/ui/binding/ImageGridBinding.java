/*
 * Exposes a root LinearLayout and three nested LinearLayouts of an image grid as final fields,
 * reachable without further lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout linearLayout2;
    @NonNull public final LinearLayout linearLayout3;
    @NonNull public final LinearLayout linearLayout4;

    /**
     * Layouts and images alternate in the parameter list, linearLayout2 then contentImg2 and so
     * on. The fields come from the second, fourth and sixth arguments, so an off-by-one call
     * compiles but attaches the fields to the wrong rows.
     */
    public ImageGridBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout linearLayout2,
                            @NonNull ImageView contentImg2,
                            @NonNull LinearLayout linearLayout3,
                            @NonNull ImageView contentImg3,
                            @NonNull LinearLayout linearLayout4,
                            @NonNull ImageView contentImg4,
                            @NonNull ImageView imageView4,
                            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
