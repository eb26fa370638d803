/*
 * Keeps a RecyclerView, a participants LinearLayout and a menu ImageButton from one
 * RelativeLayout-rooted screen. All three are set once by the constructor, and getRoot returns the
 * root.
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

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cccParticipantsLinearLayout;

    @NonNull
    public final ImageButton cfMenuImageButton;

    @NonNull
    public final RecyclerView chatItemsRecyclerView;

    /**
     * cfThreeDotImageButton is typed RelativeLayout and is not stored, while cfMenuImageButton is
     * the ImageButton that is kept. chLoadingProgressBar, chatToolBar and chatUsernameTextView are
     * dropped as well.
     */
    public RecyclerListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cccParticipantsLinearLayout,
            @NonNull ImageButton cfMenuImageButton, @NonNull RelativeLayout cfThreeDotImageButton,
            @NonNull ProgressBar chLoadingProgressBar, @NonNull RecyclerView chatItemsRecyclerView,
            @NonNull Toolbar chatToolBar, @NonNull TextView chatUsernameTextView) {
        this.rootView = rootView;
        this.cccParticipantsLinearLayout = cccParticipantsLinearLayout;
        this.cfMenuImageButton = cfMenuImageButton;
        this.chatItemsRecyclerView = chatItemsRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root, widened to View.
        return rootView;
    }
}
