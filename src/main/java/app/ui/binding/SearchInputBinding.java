/*
 * Holds the views of a search layout under a RelativeLayout root: a ProgressBar, an EditText, an
 * ImageButton and three LinearLayouts. The constructor stores them into final public fields and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * headerLayout (3rd), listLayout (9th) and bottomLayout (11th) are all LinearLayouts, and
     * rootView and searchView are both RelativeLayouts, so only position keeps them apart. A swap
     * compiles and mis-wires the fields; for the root, it changes what getRoot returns.
     */
    public SearchInputBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout headerLayout, @NonNull EditText searchEdit,
            @NonNull ImageButton clearButton, @NonNull TableRow searchRow,
            @NonNull RelativeLayout searchView, @NonNull Toolbar toolbar,
            @NonNull LinearLayout listLayout, @NonNull CardView searchCard,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.listLayout = listLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
