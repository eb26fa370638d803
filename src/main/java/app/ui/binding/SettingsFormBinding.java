/*
 * Keeps references to a settings form inside a RelativeLayout root: a back button, a Material
 * linear progress indicator, a TextInputLayout and a save button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageButton backButton;
    @NonNull public final LinearProgressIndicator progressIndicator;
    @NonNull public final Button saveButton;

    @NonNull public final TextInputLayout inputLayout;

    /**
     * The two RelativeLayout arguments after rootView, relativeLayout and settingsRoot, share the
     * root's type, so the root must come first. backButton is second, progressIndicator fourth,
     * saveButton fifth and inputLayout eighth.
     */
    public SettingsFormBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageButton backButton,
                               @NonNull RelativeLayout relativeLayout,
                               @NonNull LinearProgressIndicator progressIndicator,
                               @NonNull Button saveButton,
                               @NonNull RelativeLayout settingsRoot,
                               @NonNull ScrollView scroll,
                               @NonNull TextInputLayout inputLayout,
                               @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progressIndicator = progressIndicator;
        this.saveButton = saveButton;
        this.inputLayout = inputLayout;
    }

    /**
     * Returns the rootView argument, the outermost view of the form, not settingsRoot.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
