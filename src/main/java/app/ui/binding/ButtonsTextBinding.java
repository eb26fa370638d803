/*
 * Gives callers direct field access to two text views, an image button and an action button inside
 * a RelativeLayout root, which getRoot returns. Each field is final and set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonsTextBinding implements ViewBinding {
    @NonNull public final ImageButton imageButton;
    @NonNull public final Button actionButton;
    @NonNull public final TextView secondText;
    @NonNull public final TextView firstText;
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * The two TextView arguments are told apart only by position: textView becomes firstText and
     * textView1 becomes secondText. Swapping them at a call site compiles and silently exchanges
     * the two fields.
     */
    public ButtonsTextBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout linearWrapper, @NonNull TextView textView, @NonNull TextView textView1, @NonNull ImageButton imageButton, @NonNull Button actionButton, @NonNull Toolbar toolbar, @NonNull LinearLayout linearLayout2) {
        this.rootLayout = rootLayout;
        this.firstText = textView;
        this.secondText = textView1;
        this.imageButton = imageButton;
        this.actionButton = actionButton;
    }
}
