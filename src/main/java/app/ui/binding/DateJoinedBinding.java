/*
 * Binds a layout whose RelativeLayout root contains a TextView with id dateJoinedText. bind looks
 * that view up under a given root, then builds the binding with the root serving as both rootView
 * and contentLayout. The constructor alone just stores three references, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class DateJoinedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dateJoinedText;

    @NonNull
    public final RelativeLayout contentLayout;

    public DateJoinedBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dateJoinedText, @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.dateJoinedText = dateJoinedText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException when dateJoinedText is absent. Callers therefore get either a
     * complete binding or an exception, never a binding with a null field.
     */
    @NonNull
    public static DateJoinedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that could not be found.
        int id;
        missingId: {
            id = R.id.dateJoinedText;
            TextView dateJoinedText = ViewBindings.findChildViewById(rootView, id);
            if (dateJoinedText == null) {
                break missingId;
            }

            // The root is reused as contentLayout, so both fields refer to one object. If the root
            // is a ViewGroup other than a RelativeLayout and the text view was found, this cast
            // throws ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            return new DateJoinedBinding((RelativeLayout) rootView, dateJoinedText, contentLayout);
        }
        // For a missing view, id still holds R.id.dateJoinedText. The message then reads "Missing
        // required view with ID: " followed by the full resource name in package:type/entry form,
        // ending in id/dateJoinedText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
