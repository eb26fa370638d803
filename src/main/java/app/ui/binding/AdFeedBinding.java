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
 * Binding of fragment_chats (the chat list). Keeps more of its layout than AdListBinding does,
 * including the new-chat button rows and the click wrapper behind them. The MaxAdView adView is
 * not stored; the banner is reachable only through bannerContainer.
 */
public final class AdFeedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout headerPanel;

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final LinearLayout topRow;

    /**
     * newChat_Search; topRow is newChat_NewGroup.
     */
    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView adList;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * The parameters follow the ids of fragment_chats in alphabetical order. Three LinearLayouts
     * (topRow, bottomRow, noChatsYetWrapper) arrive in a row and noChatsYetWrapper is dropped, so
     * any reordering among them compiles and rebinds the fields silently. noMessagesGif,
     * noMessagesText and adViewOld are not stored either.
     */
    public AdFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noMessagesGif,
            @NonNull TextView noMessagesText, @NonNull MaxAdView adView,
            @NonNull LinearLayout adViewOld, @NonNull FrameLayout bannerContainer,
            @NonNull ImageView iconImage, @NonNull RelativeLayout headerPanel,
            @NonNull LinearLayout leftRow, @NonNull LinearLayout rightRow,
            @NonNull ImageView photoImage, @NonNull LinearLayout topRow,
            @NonNull LinearLayout bottomRow,
            @NonNull LinearLayout noChatsYetWrapper,
            @NonNull ProgressBar loadingBar, @NonNull RecyclerView adList,
            @NonNull LinearLayout footerRow) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.iconImage = iconImage;
        this.headerPanel = headerPanel;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.photoImage = photoImage;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.loadingBar = loadingBar;
        this.adList = adList;
        this.footerRow = footerRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
