/*
 * Holds a close ImageButton and two RadioButtons under a RelativeLayout root. The constructor only
 * stores the references and getRoot returns the root.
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

public final class RadioChoiceBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RadioButton optionOneButton;

    @NonNull
    public final RadioButton optionTwoButton;

    /**
     * optionOneButton is the 6th argument here but the 7th in PollOptionBinding, since that class
     * takes actionText as its 3rd. Code building either binding must follow that class's own
     * order.
     */
    public RadioChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar topProgress,
            @NonNull LinearLayout contentLayout, @NonNull TextView optionLabel,
            @NonNull ImageButton closeButton, @NonNull RadioButton optionOneButton,
            @NonNull RadioButton optionTwoButton, @NonNull RadioGroup optionGroup,
            @NonNull Toolbar toolbar, @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
