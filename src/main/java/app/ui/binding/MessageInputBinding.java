/*
 * Holds the views of a message composer under a RelativeLayout root: an avatar, a text field, and
 * send and attach buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageInputBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final CircleImageView avatar;
    @NonNull public final EditText messageInput;
    @NonNull public final ImageButton sendButton;
    @NonNull public final ImageButton attachButton;

    /**
     * Each argument is stored in the field of the same name. sendButton and attachButton share a
     * type and sit side by side, so a swapped call compiles and wires each button to the other's
     * role.
     */
    public MessageInputBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CircleImageView avatar,
            @NonNull EditText messageInput,
            @NonNull ImageButton sendButton,
            @NonNull ImageButton attachButton
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.attachButton = attachButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
