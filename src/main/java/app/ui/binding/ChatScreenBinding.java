/*
 * Gathers the views of a chat screen into final fields for direct access: a header with a title
 * and contact image, a message list, a progress bar and an emoji-capable input row with its
 * buttons. Instances are built by passing each view to the constructor, and getRoot hands back the
 * outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatScreenBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ImageView imageView2;
    @NonNull public final AXEmojiEditText emojiEditText;
    @NonNull public final TextView textView;
    @NonNull public final LinearLayout linearLayout3;
    @NonNull public final RecyclerView messageList;
    @NonNull public final LinearLayout inputWrapper;
    @NonNull public final ImageButton imageButton;
    @NonNull public final CircleImageView contactImg;

    /**
     * The parameter list mixes many LinearLayouts and ImageButtons, so a misordered call still
     * compiles. The mapping to fields also renames several views: emojiButton goes into
     * imageView2, titleText into textView, headerContainer into linearLayout3 and sendButton into
     * imageButton.
     */
    public ChatScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView emojiButton,
            @NonNull LinearLayout linearLayout,
            @NonNull AXEmojiEditText emojiEditText,
            @NonNull TextView titleText,
            @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout linearLayout2,
            @NonNull ImageButton imageButton3,
            @NonNull AXEmojiPopupLayout aXEmojiLayout,
            @NonNull EmojiPickerBinding include1,
            @NonNull RecyclerView messageList,
            @NonNull LinearLayout inputWrapper,
            @NonNull ImageButton sendButton,
            @NonNull TableRow tableRow,
            @NonNull RelativeLayout relativeLayout,
            @NonNull CircleImageView contactImg,
            @NonNull LinearLayout linearLayout4
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.imageView2 = emojiButton;
        this.emojiEditText = emojiEditText;
        this.textView = titleText;
        this.linearLayout3 = headerContainer;
        this.messageList = messageList;
        this.inputWrapper = inputWrapper;
        this.imageButton = sendButton;
        this.contactImg = contactImg;

    }

    /**
     * Satisfies the ViewBinding contract by returning the same LinearLayout passed as rootView, so
     * the result is the outermost view of this binding.
     */
    @Override
    @NonNull
    public View getRoot() { return rootView; }


}
