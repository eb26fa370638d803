/*
 * Holds a root LinearLayout, one inner row layout and the icon inside it for a single image row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final ImageView imageView;

    /**
     * The root arrives as root but is stored as rootView, while the row and playIcon arguments
     * become linearLayout and imageView, the generic names used by the fields.
     */
    public ImageRowBinding(@NonNull LinearLayout root,
                           @NonNull TextView descText,
                           @NonNull LinearLayout row,
                           @NonNull ImageView playIcon,
                           @NonNull ImageView secondIcon,
                           @NonNull LinearLayout duplicate) {
        this.rootView = root;
        this.linearLayout = row;
        this.imageView = playIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
