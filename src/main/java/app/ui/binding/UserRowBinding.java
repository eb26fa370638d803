/*
 * Binds a user list row that shows a round profile image and a last-seen label. The static bind
 * method finds both views and the image wrapper by resource id and throws a NullPointerException
 * naming the first missing one. Otherwise it casts the root to LinearLayout and constructs the
 * binding with it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserRowBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView lastSeen;
    @NonNull public final CircleImageView profileImage;

    /**
     * bind passes the root again as linearLayout3, so that argument and rootView are the same
     * view.
     */
    public UserRowBinding(@NonNull LinearLayout rootView,
                          @NonNull TextView lastSeen,
                          @NonNull CircleImageView profileImage,
                          @NonNull LinearLayout linearLayout3,
                          @NonNull LinearLayout wrapperBild) {
        this.rootView = rootView;
        this.lastSeen = lastSeen;
        this.profileImage = profileImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static app.ui.binding.UserRowBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.lastSeen;
            TextView lastSeen = ViewBindings.findChildViewById(view, id);
            if (lastSeen == null) {
                break missingId;
            }

            id = R.id.profileImage;
            CircleImageView profileImage = ViewBindings.findChildViewById(view, id);
            if (profileImage == null) {
                break missingId;
            }

            // The root is cast between the second and third lookups, so a non-LinearLayout root
            // fails with ClassCastException before wrapper_bild is checked.
            LinearLayout rootView = (LinearLayout) view;
            id = R.id.wrapper_bild;
            LinearLayout wrapperBild = ViewBindings.findChildViewById(view, id);
            if (wrapperBild == null) {
                break missingId;
            }

            return new app.ui.binding.UserRowBinding(
                   rootView,
                   lastSeen,
                   profileImage,
                   rootView,
                   wrapperBild);
        }
        // For instance, when profileImage is absent, id still equals R.id.profileImage here, and
        // its resource name completes the error message.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
