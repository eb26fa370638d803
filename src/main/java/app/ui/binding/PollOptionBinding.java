/*
 * Holds a close ImageButton and two RadioButtons under a RelativeLayout root; the constructor
 * stores them and getRoot returns the root. Its argument list matches RadioChoiceBinding's except
 * for an extra actionText in third place, and both classes expose the same four fields.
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

public final class PollOptionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RadioButton optionOneButton;

    @NonNull
    public final RadioButton optionTwoButton;

    /**
     * optionOneButton (7th) and optionTwoButton (8th) share a type, so reversing them compiles and
     * swaps which field refers to which radio button.
     */
    public PollOptionBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar topProgress,
            @NonNull TextView actionText, @NonNull LinearLayout contentLayout,
            @NonNull TextView optionLabel, @NonNull ImageButton closeButton,
            @NonNull RadioButton optionOneButton, @NonNull RadioButton optionTwoButton,
            @NonNull RadioGroup optionGroup, @NonNull Toolbar toolbar,
            @NonNull LinearLayout bottomLayout) {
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
