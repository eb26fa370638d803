/*
 * Holds the feed tab's views as named fields. It finds nothing itself: the caller looks the views
 * up and passes them in, the constructor stores them, and getRoot returns the root RelativeLayout.
 * emojibarwrapper is a nested binding for the emoji picker rather than a single view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of R.layout.fragment_home (the feed tab), looked up by FeedFragment and handed in by
 * id order.
 */
public final class FragmentHomeBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final TextView feedSelectFollowing;
    @NonNull public final TextView feedSelectForYou;
    @NonNull public final ImageView appHeaderImage;
    @NonNull public final TextView appNameHeader;
    @NonNull public final LinearLayout emojiBar;
    /**
     * A nested binding: reach the picker's views through its fields and its own root through its
     * getRoot.
     */
    @NonNull public final EmojiPickerBinding emojibarwrapper;
    @NonNull public final ImageButton gopremiumButton;
    @NonNull public final TextView hintNewFollowingPosts;
    @NonNull public final LinearLayout initImageLoadingBottom;
    @NonNull public final LinearLayout nopostsyetWrapper;
    @NonNull public final ImageButton playgroundIcon;
    @NonNull public final RecyclerView postRecyclerView;
    @NonNull public final ImageButton searchtab;
    /**
     * The SwipeRefreshLayout around the feed reports a pull through the listener set on it, and
     * its spinner stays until setRefreshing(false) is called.
     */
    @NonNull public final SwipeRefreshLayout swipeContainer;

    public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView feedSelectFollowing,
            @NonNull TextView feedSelectForYou, @NonNull ImageView appHeaderImage, @NonNull TextView appNameHeader,
            @NonNull LinearLayout emojiBar, @NonNull EmojiPickerBinding emojibarwrapper, @NonNull View feedSelectDivider,
            @NonNull RelativeLayout feedSelector, @NonNull ImageButton gopremiumButton, @NonNull TextView hintNewFollowingPosts,
            @NonNull LinearLayout initImageLoadingBottom, @NonNull RelativeLayout linearlayout,
            @NonNull LinearLayout logoTitelWrapper, @NonNull LinearLayout nopostsyetWrapper,
            @NonNull ImageButton playgroundIcon, @NonNull RecyclerView postRecyclerView,
            @NonNull LinearLayout repuGainedWrapper, @NonNull TextView reputationDesc, @NonNull ImageView reputationMoney,
            @NonNull ImageButton searchtab, @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppBarLayout toolbar) {
        this.rootView = rootView;
        this.feedSelectFollowing = feedSelectFollowing;
        this.feedSelectForYou = feedSelectForYou;
        this.appHeaderImage = appHeaderImage;
        this.appNameHeader = appNameHeader;
        this.emojiBar = emojiBar;
        this.emojibarwrapper = emojibarwrapper;
        this.gopremiumButton = gopremiumButton;
        this.hintNewFollowingPosts = hintNewFollowingPosts;
        this.initImageLoadingBottom = initImageLoadingBottom;
        this.nopostsyetWrapper = nopostsyetWrapper;
        this.playgroundIcon = playgroundIcon;
        this.postRecyclerView = postRecyclerView;
        this.searchtab = searchtab;
        this.swipeContainer = swipeContainer;
    }

    /**
     * The override narrows the return type to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
