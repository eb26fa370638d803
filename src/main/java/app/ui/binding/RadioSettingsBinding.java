/*
 * Exposes a search ImageButton and two RadioButtons from one RelativeLayout-rooted screen, stored
 * once by the constructor. getRoot returns the root.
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

public final class RadioSettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton faSearchImageButton;

    @NonNull
    public final RadioButton faSortAllRadioButton;

    @NonNull
    public final RadioButton faSortRecentRadioButton;

    /**
     * faSortAllRadioButton and faSortRecentRadioButton are adjacent RadioButtons, so swapping them
     * compiles and crosses the two options. The RadioGroup faSortRadioGroup, the ProgressBar, the
     * Toolbar and the remaining views are accepted but not kept.
     */
    public RadioSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar faLoadingProgressBar,
            @NonNull TextView faNameTextView, @NonNull LinearLayout faProfileLinearLayout,
            @NonNull TextView faProfileTextView, @NonNull ImageButton faSearchImageButton,
            @NonNull RadioButton faSortAllRadioButton, @NonNull RadioButton faSortRecentRadioButton,
            @NonNull RadioGroup faSortRadioGroup, @NonNull Toolbar faToolBar,
            @NonNull LinearLayout faTypingLinearLayout) {
        this.rootView = rootView;
        this.faSearchImageButton = faSearchImageButton;
        this.faSortAllRadioButton = faSortAllRadioButton;
        this.faSortRecentRadioButton = faSortRecentRadioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
