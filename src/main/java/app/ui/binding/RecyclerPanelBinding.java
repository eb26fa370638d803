/*
 * Keeps a RecyclerView, a close ImageButton and one LinearLayout from a RelativeLayout-rooted
 * screen, set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout gsChatsLinearLayout;

    @NonNull
    public final ImageButton gsCloseImageButton;

    @NonNull
    public final RecyclerView gsRecyclerView;

    /**
     * grdUserContainerLinearLayout, the adjacent TextViews grdUserNameTextView and
     * grdUserRoleTextView, and gsToolBar are accepted but not stored. Only the four arguments
     * assigned below survive construction.
     */
    public RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout grdUserContainerLinearLayout,
            @NonNull TextView grdUserNameTextView, @NonNull TextView grdUserRoleTextView,
            @NonNull LinearLayout gsChatsLinearLayout, @NonNull ImageButton gsCloseImageButton,
            @NonNull RecyclerView gsRecyclerView, @NonNull Toolbar gsToolBar) {
        this.rootView = rootView;
        this.gsChatsLinearLayout = gsChatsLinearLayout;
        this.gsCloseImageButton = gsCloseImageButton;
        this.gsRecyclerView = gsRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root on every call.
        return rootView;
    }
}
