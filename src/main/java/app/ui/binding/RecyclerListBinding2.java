/*
 * Holds a list screen's RecyclerView, a ProgressBar and three container layouts (top, middle and
 * bottom) under a root LinearLayout, for direct field access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final ProgressBar progressBar;

    @NonNull public final LinearLayout containerTop;
    @NonNull public final LinearLayout containerMiddle;
    @NonNull public final LinearLayout containerBottom;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Arguments map by position: after rootView and progressBar come containerTop, containerMiddle
     * and containerBottom, all LinearLayouts, so any swap among them compiles and reorders the
     * containers. recyclerView is the sixth argument.
     */
    public RecyclerListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout containerTop,
            @NonNull LinearLayout containerMiddle,
            @NonNull LinearLayout containerBottom,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout linearLayout2
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.containerTop = containerTop;
        this.containerMiddle = containerMiddle;
        this.containerBottom = containerBottom;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the LinearLayout from the first argument, never one of the containers.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
