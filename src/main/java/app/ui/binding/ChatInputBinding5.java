/*
 * Holds direct references to the views of a message input row, namely a rounded avatar image, a
 * multi-line text field, two image buttons and an inner layout, so callers reach them through
 * final fields without repeated lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatInputBinding5 implements ViewBinding {

    @NonNull public final RelativeLayout rootView;
    @NonNull public final CircleImageView imageView;
    @NonNull public final EditText editTextTextMultiLine;
    @NonNull public final ImageButton imageButton2;
    @NonNull public final ImageButton imageButton3;
    @NonNull public final RelativeLayout relativeLayout3;

    /**
     * Each argument goes into a field with a different name, such as sendButton into imageButton2
     * and attachButton into imageButton3. The two ImageButton parameters are adjacent, so swapping
     * them compiles and silently exchanges the buttons.
     */
    public ChatInputBinding5(@NonNull RelativeLayout rootView,
                             @NonNull CircleImageView avatarImage,
                             @NonNull EditText messageInput,
                             @NonNull ImageButton sendButton,
                             @NonNull ImageButton attachButton,
                             @NonNull RelativeLayout inputWrapper) {
        this.rootView = rootView;
        this.imageView = avatarImage;
        this.editTextTextMultiLine = messageInput;
        this.imageButton2 = sendButton;
        this.imageButton3 = attachButton;
        this.relativeLayout3 = inputWrapper;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }


}
