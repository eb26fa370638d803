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
 * Exposes the app bar, header, search and tab views. The ViewPager2 fbtabPager, the MaxAdView and
 * relativeLayout345 are passed in but not stored, so paging and ad calls cannot go through this
 * binding.
 */
public final class TabbedPagerBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout fbFragmentTabAppBarLayout;

    @NonNull
    public final FrameLayout fbTabAppHeaderLayout;

    @NonNull
    public final ImageView fbtabAppTitleImageView;

    @NonNull
    public final TextView fbtabAppSearchTextView;

    @NonNull
    public final ImageButton fgEsEditTextBackImageButton;

    @NonNull
    public final EditText fgEsEditTextSearch;

    @NonNull
    public final ProgressBar fgLoadingProgressBar;

    @NonNull
    public final ImageButton fgSearchbackImageButton;

    @NonNull
    public final ImageButton fgSearchImageButton;

    @NonNull
    public final TabLayout fgTabLayout;

    @NonNull
    public final TextView fgTabTitle;

    @NonNull
    public final RelativeLayout homeRelativeLayout;

    /**
     * Despite its name, homeRelativeLayoutsearch is a LinearLayout. homeRelativeLayout is the
     * RelativeLayout.
     */
    @NonNull
    public final LinearLayout homeRelativeLayoutsearch;

    /**
     * fbtabAppLogoImageView and fbtabAppTitleImageView are both ImageView and only the title is
     * kept, so passing them in swapped order keeps the logo. fgEsEditTextBackImageButton,
     * fgSearchbackImageButton and fgSearchImageButton are ImageButtons in close sequence, so a
     * misordered argument compiles.
     */
    public TabbedPagerBinding2(@NonNull RelativeLayout rootView, @NonNull MaxAdView adView,
            @NonNull LinearLayout fbFragmentBlurLinearLayout, @NonNull AppBarLayout fbFragmentTabAppBarLayout,
            @NonNull FrameLayout fbTabAppHeaderLayout, @NonNull ImageView fbtabAppLogoImageView,
            @NonNull ImageView fbtabAppTitleImageView, @NonNull LinearLayout fbtabAppLinearLayout,
            @NonNull ImageButton fbtabAppSearchImageButton, @NonNull LinearLayout fbtabAppSearchLinearLayout,
            @NonNull TextView fbtabAppSearchTextView, @NonNull ViewPager2 fbtabPager,
            @NonNull ImageButton fgEsEditTextBackImageButton, @NonNull EditText fgEsEditTextSearch,
            @NonNull ProgressBar fgLoadingProgressBar, @NonNull ImageButton fgSearchbackImageButton,
            @NonNull ImageButton fgSearchImageButton, @NonNull TabLayout fgTabLayout, @NonNull TextView fgTabTitle,
            @NonNull RelativeLayout homeRelativeLayout, @NonNull LinearLayout homeRelativeLayoutsearch,
            @NonNull RelativeLayout relativeLayout345) {
        this.rootView = rootView;
        this.fbFragmentTabAppBarLayout = fbFragmentTabAppBarLayout;
        this.fbTabAppHeaderLayout = fbTabAppHeaderLayout;
        this.fbtabAppTitleImageView = fbtabAppTitleImageView;
        this.fbtabAppSearchTextView = fbtabAppSearchTextView;
        this.fgEsEditTextBackImageButton = fgEsEditTextBackImageButton;
        this.fgEsEditTextSearch = fgEsEditTextSearch;
        this.fgLoadingProgressBar = fgLoadingProgressBar;
        this.fgSearchbackImageButton = fgSearchbackImageButton;
        this.fgSearchImageButton = fgSearchImageButton;
        this.fgTabLayout = fgTabLayout;
        this.fgTabTitle = fgTabTitle;
        this.homeRelativeLayout = homeRelativeLayout;
        this.homeRelativeLayoutsearch = homeRelativeLayoutsearch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
