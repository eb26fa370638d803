package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.applovin.mediation.ads.MaxAdView;

/**
 * The banner slot is the FrameLayout fcBannerAdFrameLayout. The MaxAdView passed as adView is not
 * stored, so ad calls cannot go through this binding.
 */
public final class AdListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fcBannerAdFrameLayout;

    @NonNull
    public final ImageView fcChatPageImageView;

    @NonNull
    public final LinearLayout fcChatsRecyclerViewLinearLayout;

    @NonNull
    public final LinearLayout fcContactsRecyclerViewLinearLayout;

    @NonNull
    public final ProgressBar fcLoadingProgressBar;

    @NonNull
    public final RecyclerView fcRecyclerView;

    /**
     * fcChatPageImageView and fcContactPageImageView are both ImageView. Only the chat one is
     * kept, so passing them in swapped order keeps the contact image instead. The same holds for
     * the two LinearLayouts around them.
     */
    public AdListBinding(@NonNull RelativeLayout rootView, @NonNull MaxAdView adView,
            @NonNull LinearLayout fbFragmentBlurSwipeLinearLayout, @NonNull FrameLayout fcBannerAdFrameLayout,
            @NonNull ImageView fcChatPageImageView, @NonNull RelativeLayout fcChatRelativeLayout,
            @NonNull LinearLayout fcChatsRecyclerViewLinearLayout, @NonNull ImageView fcContactPageImageView,
            @NonNull LinearLayout fcContactsRecyclerViewLinearLayout, @NonNull ProgressBar fcLoadingProgressBar,
            @NonNull RecyclerView fcRecyclerView) {
        this.rootView = rootView;
        this.fcBannerAdFrameLayout = fcBannerAdFrameLayout;
        this.fcChatPageImageView = fcChatPageImageView;
        this.fcChatsRecyclerViewLinearLayout = fcChatsRecyclerViewLinearLayout;
        this.fcContactsRecyclerViewLinearLayout = fcContactsRecyclerViewLinearLayout;
        this.fcLoadingProgressBar = fcLoadingProgressBar;
        this.fcRecyclerView = fcRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
