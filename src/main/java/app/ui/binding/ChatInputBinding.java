/*
 * Keeps references to the views of a message-entry layout under a RelativeLayout root: a
 * ProgressBar, a send ImageButton, two EditTexts and several LinearLayouts. The constructor stores
 * them once into final public fields and getRoot returns the root. A caller that needs a different
 * view tree must build a new binding, since no field can be re-pointed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar sendProgress;

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final EditText messageEdit;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final EditText captionEdit;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Both text fields are EditTexts, messageEdit as the 10th argument and captionEdit as the
     * 13th. Exchanging them compiles, after which text read through one field comes from the other
     * view.
     */
    public ChatInputBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar sendProgress,
            @NonNull LinearLayout hintLayout, @NonNull LinearLayout panelLayout,
            @NonNull ImageButton sendButton, @NonNull TextView typeText,
            @NonNull TableRow captionRow, @NonNull LinearLayout headerLayout,
            @NonNull RelativeLayout storyView, @NonNull EditText messageEdit,
            @NonNull Toolbar toolbar, @NonNull LinearLayout inputLayout,
            @NonNull EditText captionEdit, @NonNull CardView messageCard,
            @NonNull CardView captionCard, @NonNull LinearLayout footerLayout) {
        // rootView has to be the layout's top view, because getRoot returns exactly this object
        // and ViewBinding users attach whatever it returns.
        this.rootView = rootView;
        this.sendProgress = sendProgress;
        this.panelLayout = panelLayout;
        this.sendButton = sendButton;
        this.messageEdit = messageEdit;
        this.inputLayout = inputLayout;
        this.captionEdit = captionEdit;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
