/*
 * Bundles references to the views of a card-style layout with a RelativeLayout root, keeping the
 * ones callers use as final public fields. The constructor is the only way this class gets an
 * instance, and it stores what it is given in one pass. getRoot then hands the stored root to
 * ViewBinding users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView footerText;

    /**
     * Position is the only thing that tells arguments of one type apart, and there are six
     * LinearLayouts and four TextViews. For example, dateText is the 10th argument and
     * subtitleText the 11th, so swapping them compiles and silently exchanges the two fields.
     */
    public CardHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout sideLayout, @NonNull TextView titleText,
            @NonNull Toolbar toolbar, @NonNull LinearLayout middleLayout,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout detailsLayout,
            @NonNull ImageButton backButton, @NonNull TextView dateText,
            @NonNull TextView subtitleText, @NonNull Button actionButton,
            @NonNull ImageView iconImage, @NonNull TextView footerText,
            @NonNull CardView cardView, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.backButton = backButton;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root field is final, so this returns the exact object passed as the first
        // constructor argument for the binding's whole life.
        return rootView;
    }
}
