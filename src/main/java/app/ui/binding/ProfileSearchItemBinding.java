/*
 * Holds the views of one profile search result row, received ready-made through the constructor:
 * two buttons, a thumbnail, a title and a badge image, plus the RelativeLayout root that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileSearchItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView badge;

    /**
     * The sixteen arguments are matched by position and several share a type, so order decides
     * which view lands in which field: primaryButton is the first Button, secondaryButton the
     * second, thumbnail the first ImageView, badge the second, and titleText the second TextView.
     */
    public ProfileSearchItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TableRow tableRow,
            @NonNull ImageView imageView,
            @NonNull TableRow tableRow2,
            @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout2,
            @NonNull Button button,
            @NonNull LinearLayout linearLayout3,
            @NonNull TextView textView3,
            @NonNull Button button2,
            @NonNull Button button3,
            @NonNull Button button4,
            @NonNull TableRow tableRow3
    ) {
        this.rootView = rootView;
        this.primaryButton = button;
        this.thumbnail = imageView;
        this.titleText = textView2;
        this.secondaryButton = button2;
        this.badge = imageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
