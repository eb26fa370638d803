package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the app bar, header, search and tab views. The ViewPager2 pageTabber, the MaxAdView and
 * topBarWrapper are passed in but not stored, so paging and ad calls cannot go through this
 * binding.
 */
public final class TabbedPagerBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ProgressBar searchingIndicator;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * The search row (toolbarSearchWrapper), a LinearLayout; overlayLayout is the normal toolbar
     * (toolbarNormalWrapper), a RelativeLayout.
     */
    @NonNull
    public final LinearLayout contentRow;

    /**
     * The parameters follow the ids of fragment_chats_huelle in alphabetical order. clearEditText
     * and iconImage (closeSearchBar) are both ImageView and only iconImage is kept. menuButton
     * (searchButton), backButton (settings_chat) and moreButton (sortButton) are ImageButtons in
     * close sequence, so a misordered argument compiles.
     */
    public TabbedPagerBinding2(@NonNull RelativeLayout rootView, @NonNull MaxAdView adView,
            @NonNull LinearLayout adViewOld, @NonNull AppBarLayout appBar,
            @NonNull FrameLayout bannerContainer, @NonNull ImageView clearEditText,
            @NonNull ImageView iconImage, @NonNull LinearLayout endWrapper,
            @NonNull ImageButton goBack, @NonNull LinearLayout linearLayout,
            @NonNull TextView titleText, @NonNull ViewPager2 pageTabber,
            @NonNull ImageButton menuButton, @NonNull EditText searchInput,
            @NonNull ProgressBar searchingIndicator, @NonNull ImageButton backButton,
            @NonNull ImageButton moreButton, @NonNull TabLayout tabLayout, @NonNull TextView subtitleText,
            @NonNull RelativeLayout overlayLayout, @NonNull LinearLayout contentRow,
            @NonNull RelativeLayout topBarWrapper) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.menuButton = menuButton;
        this.searchInput = searchInput;
        this.searchingIndicator = searchingIndicator;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.tabLayout = tabLayout;
        this.subtitleText = subtitleText;
        this.overlayLayout = overlayLayout;
        this.contentRow = contentRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
