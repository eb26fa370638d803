/*
 * Groups the interactive views of a login form under a RelativeLayout root so each is reachable as
 * a final field: a TextInputLayout, a remember checkbox, toggle and clear image buttons, and a
 * submit button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding3 implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final Button submitButton;
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final CheckBox rememberCheckBox;
    @NonNull public final ImageButton toggleButton;
    @NonNull public final ImageButton clearButton;

    /**
     * The arguments come in a different order from the field declarations. rememberCheckBox,
     * toggleButton and clearButton come right after the root, while submitButton and inputLayout
     * follow the scroll view. The two ImageButtons are adjacent, so swapping them compiles.
     */
    public LoginFormBinding3(@NonNull RelativeLayout rootView,
                             @NonNull CheckBox rememberCheckBox,
                             @NonNull ImageButton toggleButton,
                             @NonNull ImageButton clearButton,
                             @NonNull RelativeLayout relativeLayout,
                             @NonNull RelativeLayout loginRoot,
                             @NonNull ScrollView scroll,
                             @NonNull Button submitButton,
                             @NonNull TextInputLayout inputLayout,
                             @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.rememberCheckBox = rememberCheckBox;
        this.toggleButton = toggleButton;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
