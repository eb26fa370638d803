package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of activity_message (MessageActivity). The parameters follow the layout's ids in
 * alphabetical order; the fields carry the names MessageActivity uses, for example sendButton is
 * goBack, moreButton is sendButton, leftContainer is wrapperInfoBar and rightContainer is
 * wrapperSelectBar.
 *
 * Typed references into one inflated layout tree headed by rootView. Each field is final and
 * non-null and is written exactly once, in the constructor. A binding is tied to the tree it was
 * built from, so re-inflating needs a new instance. Keeping the binding alive keeps every view it
 * points at alive too.
 */
public final class ChatInputBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final AXEmojiEditText messageInput;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final RelativeLayout inputWrapper;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final AXEmojiPopupLayout emojiPopup;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView typingIndicator;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final ImageButton footerButton;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageButton closeButton;

  /**
   * CircleImageView accepts only CENTER_CROP as its scale type and throws for any other in
   * setScaleType. Change how the image fits by changing the bitmap, not the scale type.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView typingView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageButton copyButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Update this through setText or setCurrentText on the switcher, not on one of its child
   * TextViews. setText animates the swap between its two children, while setCurrentText changes
   * the text without animating.
   */
  @NonNull
  public final TextSwitcher statusSwitcher;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TableRow actionRow;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final RelativeLayout rightContainer;

  /**
   * Arguments are matched purely by position, and many neighbours share a type. copyButton to
   * shareButton are four ImageButtons in a row, and leftContainer and rightContainer
   * are both RelativeLayouts. Passing two of them in swapped order still compiles and silently
   * wires each field to the other's view. Any caller must list the views in exactly this order.
   */
  public ChatInputBinding3(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomWrapper,
      @NonNull ImageView avatarView, @NonNull TextView nameView,
      @NonNull LinearLayout attachmentLayout, @NonNull ProgressBar sendProgress,
      @NonNull AdView adView,
      @NonNull ImageButton attachButton, @NonNull ImageView previewView,
      @NonNull LinearLayout replyLayout, @NonNull TextView bottomHint,
      @NonNull ImageView replyIcon,
      @NonNull ImageView mediaView, @NonNull ImageView mediaIcon,
      @NonNull TextView timeView, @NonNull AXEmojiEditText messageInput,
      @NonNull EditText secondInput, @NonNull LinearLayout inputContainer,
      @NonNull RelativeLayout inputWrapper, @NonNull ImageButton emojiButton,
      @NonNull AXEmojiPopupLayout emojiPopup, @NonNull LinearLayout emojiPopupWrapper,
      @NonNull EmojiPickerBinding emojiBar,
      @NonNull LinearLayout emojiWrapper, @NonNull LinearLayout encryptedHint,
      @NonNull TextView counterView, @NonNull ImageButton sendButton,
      @NonNull LinearLayout footerLayout, @NonNull ImageView typingIndicator,
      @NonNull TextView footerTitle, @NonNull TextView footerSubtitle,
      @NonNull ImageView footerImage, @NonNull ImageButton footerButton,
      @NonNull RelativeLayout footerContainer,
      @NonNull TextView footerLabel, @NonNull ImageButton closeButton,
      @NonNull LinearLayout optionsWrapper, @NonNull LinearLayout selectOptionsWrapper,
      @NonNull CircleImageView userAvatar, @NonNull LinearLayout rightButtonsWrapper,
      @NonNull RecyclerView messageList,
      @NonNull TextView typingView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageButton copyButton, @NonNull ImageButton deleteButton,
      @NonNull ImageButton forwardButton, @NonNull ImageButton shareButton,
      @NonNull TextSwitcher statusSwitcher, @NonNull ImageButton moreButton,
      @NonNull LinearLayout actionLayout, @NonNull Toolbar toolbar,
      @NonNull TableRow actionRow,
      @NonNull ImageButton menuButton, @NonNull TextView menuTitle,
      @NonNull RelativeLayout leftContainer, @NonNull RelativeLayout rightContainer) {
    // Assignment order carries no meaning here. Only the parameter order above matters.
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.attachmentLayout = attachmentLayout;
    this.sendProgress = sendProgress;
    this.attachButton = attachButton;
    this.previewView = previewView;
    this.replyLayout = replyLayout;
    this.replyIcon = replyIcon;
    this.mediaView = mediaView;
    this.mediaIcon = mediaIcon;
    this.timeView = timeView;
    this.messageInput = messageInput;
    this.inputContainer = inputContainer;
    this.inputWrapper = inputWrapper;
    this.emojiButton = emojiButton;
    this.emojiPopup = emojiPopup;
    this.counterView = counterView;
    this.sendButton = sendButton;
    this.footerLayout = footerLayout;
    this.typingIndicator = typingIndicator;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerImage = footerImage;
    this.footerButton = footerButton;
    this.footerContainer = footerContainer;
    this.footerLabel = footerLabel;
    this.closeButton = closeButton;
    this.userAvatar = userAvatar;
    this.messageList = messageList;
    this.typingView = typingView;
    this.bottomLayout = bottomLayout;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.forwardButton = forwardButton;
    this.shareButton = shareButton;
    this.statusSwitcher = statusSwitcher;
    this.moreButton = moreButton;
    this.actionLayout = actionLayout;
    this.actionRow = actionRow;
    this.menuButton = menuButton;
    this.menuTitle = menuTitle;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  /**
   * Same instance on every call. This is the view to hand to setContentView or to return from
   * onCreateView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
