/*
 * Holds the views of a list layout under a RelativeLayout root: a RecyclerView, a message
 * TextView, an account ImageButton and a header LinearLayout. The constructor stores them and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CommentListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageButton accountButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView messageText;

    /**
     * rootView (1st) and listLayout (4th) are both RelativeLayouts. Passing them in the wrong
     * order still compiles but makes getRoot return the other layout.
     */
    public CommentListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull ImageButton accountButton,
            @NonNull RelativeLayout listLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.accountButton = accountButton;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
