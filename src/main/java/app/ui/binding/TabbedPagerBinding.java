/*
 * Holds the views of a tabbed layout under a RelativeLayout root: a ViewPager, a TabLayout, an
 * ImageButton, an ImageView and two TextViews. The constructor only stores the references and does
 * not connect tabLayout to pager. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView countText;

    /**
     * titleText (8th) and countText (10th) are both TextViews, so exchanging them compiles and
     * makes each field refer to the other view. Every other argument type appears only once.
     */
    public TabbedPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ViewPager pager,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull ImageButton actionButton, @NonNull LinearLayout headerLayout,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
