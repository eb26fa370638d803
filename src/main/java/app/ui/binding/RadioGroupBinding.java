/*
 * Exposes a search ImageButton and three RadioButtons from one RelativeLayout-rooted screen,
 * stored once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton gccSearchImageButton;

    @NonNull
    public final RadioButton grdUserAdmin;

    @NonNull
    public final RadioButton grdUserAll;

    @NonNull
    public final RadioButton grdUserRecent;

    /**
     * grdUserAdmin, grdUserAll and grdUserRecent are consecutive RadioButtons, so a reordered
     * argument compiles and a listener then lands on the wrong option. The RadioGroup gsRadioGroup
     * is passed but not stored, so through this binding the checked state is read from the three
     * buttons.
     */
    public RadioGroupBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar gccLoadingProgressBar,
            @NonNull TextView gccNameTextView, @NonNull LinearLayout gccProfileLinearLayout,
            @NonNull TextView gccProfileTextView, @NonNull ImageButton gccSearchImageButton,
            @NonNull RadioButton grdUserAdmin, @NonNull RadioButton grdUserAll,
            @NonNull RadioButton grdUserRecent, @NonNull RadioGroup gsRadioGroup,
            @NonNull Toolbar gsToolBar, @NonNull LinearLayout gsUsersLinearLayout) {
        this.rootView = rootView;
        this.gccSearchImageButton = gccSearchImageButton;
        this.grdUserAdmin = grdUserAdmin;
        this.grdUserAll = grdUserAll;
        this.grdUserRecent = grdUserRecent;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed first to the constructor.
        return rootView;
    }
}
