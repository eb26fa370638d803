/*
 * Keeps references to a list screen's RecyclerView, a ProgressBar and a few header views, set once
 * by the constructor. getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListStatusBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView clkRecyclerView;

    @NonNull
    public final ProgressBar csProgressbarLoadMore;

    @NonNull
    public final LinearLayout csProfileLinearLayout;

    @NonNull
    public final ImageButton csThreeDotImageButton;

    @NonNull
    public final TextView cstopProfileTextView;

    @NonNull
    public final TextView csTypingNodeTxt;

    /**
     * csProfileImage, cstopLinearLayout and csUserToolBar are accepted but not kept.
     * cstopProfileTextView and csTypingNodeTxt are adjacent TextViews, so swapping them compiles
     * and crosses the two fields.
     */
    public ListStatusBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView clkRecyclerView,
            @NonNull ProgressBar csProgressbarLoadMore, @NonNull ImageView csProfileImage,
            @NonNull LinearLayout csProfileLinearLayout, @NonNull ImageButton csThreeDotImageButton,
            @NonNull LinearLayout cstopLinearLayout, @NonNull TextView cstopProfileTextView,
            @NonNull TextView csTypingNodeTxt, @NonNull Toolbar csUserToolBar) {
        this.rootView = rootView;
        this.clkRecyclerView = clkRecyclerView;
        this.csProgressbarLoadMore = csProgressbarLoadMore;
        this.csProfileLinearLayout = csProfileLinearLayout;
        this.csThreeDotImageButton = csThreeDotImageButton;
        this.cstopProfileTextView = cstopProfileTextView;
        this.csTypingNodeTxt = csTypingNodeTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
