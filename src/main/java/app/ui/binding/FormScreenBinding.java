/*
 * Keeps final references to a form screen's views under an outer RelativeLayout root: a title, a
 * Material TextInputLayout for entry, a submit button, and the content, footer and action layouts
 * around them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final LinearLayout contentWrapper;
    @NonNull public final Button submitButton;

    @NonNull public final TextView titleText;
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final LinearLayout footerWrapper;
    @NonNull public final LinearLayout actionWrapper;

    /**
     * Of the two adjacent TextView parameters, titleText is the one the titleText field refers to.
     * Passing them in swapped order compiles yet points the field at the other label.
     */
    public FormScreenBinding(@NonNull RelativeLayout rootView,
                             @NonNull LinearLayout contentWrapper,
                             @NonNull Button submitButton,
                             @NonNull TextView textView,
                             @NonNull TextView titleText,
                             @NonNull TextInputLayout inputLayout,
                             @NonNull RelativeLayout relativeLayout1,
                             @NonNull ScrollView scroll,
                             @NonNull TableRow tableRow1,
                             @NonNull LinearLayout footerWrapper,
                             @NonNull LinearLayout actionWrapper) {
        this.rootView = rootView;
        this.contentWrapper = contentWrapper;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.inputLayout = inputLayout;
        this.footerWrapper = footerWrapper;
        this.actionWrapper = actionWrapper;
    }

    /**
     * Returns the RelativeLayout supplied as rootView, which ViewBinding treats as the top of this
     * layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
