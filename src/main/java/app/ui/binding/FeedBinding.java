/*
 * Holds the views of a list layout under a RelativeLayout root: an ImageButton, a ProgressBar, a
 * RecyclerView and a TextView. The constructor stores them in final public fields, and getRoot
 * returns the root for ViewBinding users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton popupButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * Every argument here has a distinct view type, so a misplaced one fails to compile rather
     * than swapping fields. The NonNull marks do not stop a null at run time.
     */
    public FeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton popupButton,
            @NonNull LinearLayout headerLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.popupButton = popupButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
