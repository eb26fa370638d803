/*
 * Holds the views of an entry form under a RelativeLayout root, keeping an EditText, a Button, an
 * ImageButton and two TextViews as final public fields. The constructor stores them in one pass
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final Button uploadButton;

    @NonNull
    public final ImageButton dialogButton;

    @NonNull
    public final EditText inputEdit;

    /**
     * Four TextViews sit side by side as the 4th to 7th arguments (titleText, hintText,
     * actionText, skipText), followed by two Buttons. A shifted argument among them compiles, so
     * actionText could end up pointing at the view passed as hintText.
     */
    public FormBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView hintText, @NonNull TextView actionText,
            @NonNull TextView skipText, @NonNull Button uploadButton,
            @NonNull Button optionButton, @NonNull ImageButton dialogButton,
            @NonNull EditText inputEdit, @NonNull Toolbar toolbar,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.skipText = skipText;
        this.uploadButton = uploadButton;
        this.dialogButton = dialogButton;
        // inputEdit is the only EditText argument, so the compiler rejects it in any other slot.
        this.inputEdit = inputEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
