/*
 * Holds direct references to the views of one RelativeLayout-rooted screen so other code can reach
 * them as typed fields. The constructor receives each view by position, keeps most of them in
 * public final fields and drops a few. getRoot hands back the root that ViewBinding callers
 * attach. Nothing here inflates a layout or searches for views, so whoever builds the instance
 * must already hold every view and pass them in exactly this parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatInputBinding2 implements ViewBinding {
    /**
     * Returned by getRoot. The constructor does not check that the other views are descendants of
     * it, so a wrong argument is stored without complaint.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView bcHeaderDateTextView;

    @NonNull
    public final TextView bcHeaderTimeTextView;

    @NonNull
    public final LinearLayout bcReactionSummaryContainerLinearLayout;

    @NonNull
    public final LinearLayout ciBottomLinearLayout;

    @NonNull
    public final Button ciBtnSendButton;

    @NonNull
    public final CheckBox ciDeleteForAllCheckBox;

    @NonNull
    public final CircleImageView ciDeleteForAllImageView;

    /**
     * ciEmojiButton and ciEmojiImageButton are both ImageButton and sit side by side in the
     * constructor. Swapped arguments therefore compile, and each field then holds the other
     * button.
     */
    @NonNull
    public final ImageButton ciEmojiButton;

    @NonNull
    public final ImageButton ciEmojiImageButton;

    @NonNull
    public final AXEmojiPopupLayout ciEmojiPopupLayout;

    @NonNull
    public final ImageButton ciEmptyImageButton;

    /**
     * ciEmptyImageCaptionEditText and ciEmptyMessageEditText are adjacent AXEmojiEditText
     * parameters, so the same silent swap is possible between them.
     */
    @NonNull
    public final AXEmojiEditText ciEmptyImageCaptionEditText;

    @NonNull
    public final AXEmojiEditText ciEmptyMessageEditText;

    /**
     * ciEmptyPinCheckBox and ciEmptyViewOnceCheckBox are both CheckBox with
     * ciEmptyPreviewImageView between them. A misplaced argument only compiles if it lands on the
     * other CheckBox slot.
     */
    @NonNull
    public final CheckBox ciEmptyPinCheckBox;

    @NonNull
    public final ImageView ciEmptyPreviewImageView;

    @NonNull
    public final CheckBox ciEmptyViewOnceCheckBox;

    @NonNull
    public final ScrollView ciInputScrollView;

    @NonNull
    public final TextView ciInputTextView;

    @NonNull
    public final LinearLayout layoutLinearLayout;

    @NonNull
    public final LinearLayout profileLinearLayout;

    public ChatInputBinding2(@NonNull RelativeLayout rootView, @NonNull TextView bcHeaderDateTextView,
            @NonNull TextView bcHeaderTimeTextView, @NonNull LinearLayout bcReactionSummaryContainerLinearLayout,
            @NonNull LinearLayout ciBottomLinearLayout, @NonNull Button ciBtnSendButton,
            @NonNull CheckBox ciDeleteForAllCheckBox, @NonNull CircleImageView ciDeleteForAllImageView,
            @NonNull ImageButton ciEmojiButton, @NonNull ImageButton ciEmojiImageButton,
            @NonNull AXEmojiPopupLayout ciEmojiPopupLayout, @NonNull LinearLayout ciEmptyLinearLayout,
            @NonNull ImageButton ciEmptyImageButton, @NonNull AXEmojiEditText ciEmptyImageCaptionEditText,
            @NonNull AXEmojiEditText ciEmptyMessageEditText, @NonNull CheckBox ciEmptyPinCheckBox,
            @NonNull ImageView ciEmptyPreviewImageView, @NonNull CheckBox ciEmptyViewOnceCheckBox,
            @NonNull ScrollView ciInputScrollView, @NonNull TextView ciInputTextView, @NonNull Toolbar ciToolBar,
            @NonNull LinearLayout layoutLinearLayout, @NonNull LinearLayout profileLinearLayout,
            @NonNull LinearLayout contentLinearLayout) {
        // Each assignment copies a reference, not a view, so the binding and the live hierarchy
        // share the same objects and changes made through a field show on screen.
        this.rootView = rootView;
        this.bcHeaderDateTextView = bcHeaderDateTextView;
        this.bcHeaderTimeTextView = bcHeaderTimeTextView;
        this.bcReactionSummaryContainerLinearLayout = bcReactionSummaryContainerLinearLayout;
        this.ciBottomLinearLayout = ciBottomLinearLayout;
        this.ciBtnSendButton = ciBtnSendButton;
        this.ciDeleteForAllCheckBox = ciDeleteForAllCheckBox;
        this.ciDeleteForAllImageView = ciDeleteForAllImageView;
        this.ciEmojiButton = ciEmojiButton;
        this.ciEmojiImageButton = ciEmojiImageButton;
        this.ciEmojiPopupLayout = ciEmojiPopupLayout;
        this.ciEmptyImageButton = ciEmptyImageButton;
        this.ciEmptyImageCaptionEditText = ciEmptyImageCaptionEditText;
        this.ciEmptyMessageEditText = ciEmptyMessageEditText;
        this.ciEmptyPinCheckBox = ciEmptyPinCheckBox;
        this.ciEmptyPreviewImageView = ciEmptyPreviewImageView;
        this.ciEmptyViewOnceCheckBox = ciEmptyViewOnceCheckBox;
        this.ciInputScrollView = ciInputScrollView;
        this.ciInputTextView = ciInputTextView;
        this.layoutLinearLayout = layoutLinearLayout;
        this.profileLinearLayout = profileLinearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same RelativeLayout on every call, typed as View to satisfy ViewBinding. Use
        // the rootView field when the RelativeLayout type is needed.
        return rootView;
    }
}
