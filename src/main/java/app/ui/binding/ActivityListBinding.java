/*
 * Holds ready-made references to the views of a list screen: a title, header and content layouts,
 * a back button, a RecyclerView and an empty-state text. Nothing here inflates or searches for
 * views, so whoever constructs it must already have found each one. getRoot returns the top
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * The arguments are matched by position, and several parameter names differ from their fields:
     * titleText comes from collapsingTitle, headerLayout from appBarWrapper and backButton from
     * backBtn.
     */
    public ActivityListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout toolbarLayout,
            @NonNull TextView collapsingTitle,
            @NonNull LinearLayout appBarWrapper,
            @NonNull ImageButton backBtn,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull Toolbar toolbar
    ) {
        this.root = rootView;
        this.titleText = collapsingTitle;
        this.headerLayout = appBarWrapper;
        this.backButton = backBtn;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
