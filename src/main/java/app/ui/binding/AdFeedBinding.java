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
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.ads.MaxAdView;

/**
 * Keeps more of the feed layout than AdListBinding does, including the contact image and the chat
 * RelativeLayout. The MaxAdView fbBannerMaxAdView is not stored; the banner is reachable only
 * through fcBannerAdFrameLayout.
 */
public final class AdFeedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fcBannerAdFrameLayout;

    @NonNull
    public final ImageView fcChatPageImageView;

    @NonNull
    public final RelativeLayout fcChatRelativeLayout;

    @NonNull
    public final LinearLayout fcChatsRecyclerViewLinearLayout;

    @NonNull
    public final LinearLayout fcComBottomLinearLayout;

    @NonNull
    public final ImageView fcContactPageImageView;

    @NonNull
    public final LinearLayout fcContactsRecyclerViewLinearLayout;

    /**
     * This field and fcContactsRecyclerViewLinearLayout are two separate LinearLayouts despite
     * their similar names.
     */
    @NonNull
    public final LinearLayout fcContactsRecyclerViewRelativeLinearLayout;

    @NonNull
    public final ProgressBar fcLoadingProgressBar;

    @NonNull
    public final RecyclerView fcRecyclerView;

    @NonNull
    public final LinearLayout horizontalScrollViewLinearLayout;

    /**
     * Three fcContactsRecyclerView LinearLayouts arrive in a row. Only the first two are kept, and
     * fcContactsRecyclerViewtopLinearLayout is dropped, so any reordering among them compiles and
     * rebinds the fields silently. cvImageView, cvLabelTitleTextView and
     * fbFragmentBottomLinearLayout are not stored either.
     */
    public AdFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cvImageView,
            @NonNull TextView cvLabelTitleTextView, @NonNull MaxAdView fbBannerMaxAdView,
            @NonNull LinearLayout fbFragmentBottomLinearLayout, @NonNull FrameLayout fcBannerAdFrameLayout,
            @NonNull ImageView fcChatPageImageView, @NonNull RelativeLayout fcChatRelativeLayout,
            @NonNull LinearLayout fcChatsRecyclerViewLinearLayout, @NonNull LinearLayout fcComBottomLinearLayout,
            @NonNull ImageView fcContactPageImageView, @NonNull LinearLayout fcContactsRecyclerViewLinearLayout,
            @NonNull LinearLayout fcContactsRecyclerViewRelativeLinearLayout,
            @NonNull LinearLayout fcContactsRecyclerViewtopLinearLayout,
            @NonNull ProgressBar fcLoadingProgressBar, @NonNull RecyclerView fcRecyclerView,
            @NonNull LinearLayout horizontalScrollViewLinearLayout) {
        this.rootView = rootView;
        this.fcBannerAdFrameLayout = fcBannerAdFrameLayout;
        this.fcChatPageImageView = fcChatPageImageView;
        this.fcChatRelativeLayout = fcChatRelativeLayout;
        this.fcChatsRecyclerViewLinearLayout = fcChatsRecyclerViewLinearLayout;
        this.fcComBottomLinearLayout = fcComBottomLinearLayout;
        this.fcContactPageImageView = fcContactPageImageView;
        this.fcContactsRecyclerViewLinearLayout = fcContactsRecyclerViewLinearLayout;
        this.fcContactsRecyclerViewRelativeLinearLayout = fcContactsRecyclerViewRelativeLinearLayout;
        this.fcLoadingProgressBar = fcLoadingProgressBar;
        this.fcRecyclerView = fcRecyclerView;
        this.horizontalScrollViewLinearLayout = horizontalScrollViewLinearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
