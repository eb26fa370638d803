/*
 * Holds the views of a list screen with pull-to-refresh: a SwipeRefreshLayout, a RecyclerView, an
 * empty-state text and image, a progress bar, an ad view with its banner container, and header,
 * content and footer layouts. It does no searching of its own; the constructor receives each view,
 * and getRoot returns the top RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;

public final class RefreshableListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaxAdView adView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The fields are filled by argument position, and several names differ between parameter and
     * field: bannerContainer comes from frameLayout, titleText from collapsingTitle, headerLayout
     * from rightNavLayout, footerLayout from bottomNavLayout and refreshLayout from
     * swipeRefreshLayout.
     */
    public RefreshableListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ProgressBar progressBar,
            @NonNull MaxAdView adView,
            @NonNull LinearLayout toolbarLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView collapsingTitle,
            @NonNull LinearLayout rightNavLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout bottomNavLayout,
            @NonNull ImageView imageView,
            @NonNull TextView emptyText,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.adView = adView;
        this.bannerContainer = frameLayout;
        this.titleText = collapsingTitle;
        this.headerLayout = rightNavLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = bottomNavLayout;
        this.imageView = imageView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns root, set from the first constructor argument, rootView, and not from the second
        // RelativeLayout argument.
        return root;
    }
}
