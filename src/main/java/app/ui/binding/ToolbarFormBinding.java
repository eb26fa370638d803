/*
 * References the parts of a toolbar form under a RelativeLayout root: a TextInputLayout, back and
 * confirm buttons, and a Material linear progress indicator.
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

public final class ToolbarFormBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final ImageButton backBtn;
    @NonNull public final LinearProgressIndicator progressIndicator;
    @NonNull public final Button confirmBtn;

    /**
     * Unlike SettingsFormBinding, inputLayout comes second here, before backBtn. The constructor
     * is positional, and with three RelativeLayout parameters a root passed in the wrong slot
     * still compiles.
     */
    public ToolbarFormBinding(@NonNull RelativeLayout rootView,
                              @NonNull TextInputLayout inputLayout,
                              @NonNull ImageButton backBtn,
                              @NonNull RelativeLayout relativeLayout,
                              @NonNull LinearProgressIndicator progressIndicator,
                              @NonNull Button confirmBtn,
                              @NonNull RelativeLayout relativeLayout1,
                              @NonNull ScrollView scroll,
                              @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.backBtn = backBtn;
        this.progressIndicator = progressIndicator;
        this.confirmBtn = confirmBtn;
    }

    /**
     * Returns the first constructor argument, never relativeLayout or relativeLayout1.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
