/*
 * Holds a RelativeLayout root and one TextView for a text item; the constructor receives the views
 * ready-made and keeps the root for getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * titleText is taken from the first TextView argument, textView, not from textView2.
     */
    public ItemTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView textView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull ScrollView scrollView,
            @NonNull TableRow tableRow,
            @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.titleText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
