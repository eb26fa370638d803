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
 * Binding of fragment_chatgruppen (the group discovery tab). The banner slot is the FrameLayout
 * bannerContainer. The MaxAdView passed as adView is not
 * stored, so ad calls cannot go through this binding.
 */
public final class AdListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView adList;

    /**
     * The parameters follow the ids of fragment_chatgruppen in alphabetical order. iconImage
     * (chatBackgroundImage) and newGroupImg are both ImageView. Only iconImage is kept, so passing
     * them in swapped order keeps the button image instead. The same holds for topRow
     * (newGroupButton) and bottomRow (nochatsyet_wrapper).
     */
    public AdListBinding(@NonNull RelativeLayout rootView, @NonNull MaxAdView adView,
            @NonNull LinearLayout adViewOld, @NonNull FrameLayout bannerContainer,
            @NonNull ImageView iconImage, @NonNull RelativeLayout extraButtonsClickWrapper,
            @NonNull LinearLayout topRow, @NonNull ImageView newGroupImg,
            @NonNull LinearLayout bottomRow, @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView adList) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.iconImage = iconImage;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.loadingBar = loadingBar;
        this.adList = adList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
