/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout, so callers reach
 * the recycler list, image, image button, progress bar, a wrapper layout and a title text without
 * repeated lookups. The constructor is the only place the fields are filled, and getRoot returns
 * the root layout passed to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarRecyclerBinding implements ViewBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageButton imageButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout linearWrapper;
    @NonNull public final TextView titleText;
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * Arguments are matched by position. linearWrapper takes the first LinearLayout argument, not
     * searchWrapper2 or linearLayout2, and imageView takes the second ImageView argument.
     * Reordering same-typed parameters still compiles but binds the wrong view.
     */
    public AppBarRecyclerBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView textView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView, @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout, @NonNull LinearLayout searchWrapper2, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.linearWrapper = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
