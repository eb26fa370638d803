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
 * Typed references into one inflated layout tree headed by rootView. Each field is final and
 * non-null and is written exactly once, in the constructor. A binding is tied to the tree it was
 * built from, so re-inflating needs a new instance. Keeping the binding alive keeps every view it
 * points at alive too.
 */
public final class ChatInputBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView advertisementImage;

  @NonNull
  public final TextView allOfficial;

  @NonNull
  public final LinearLayout audioDurationLayout;

  @NonNull
  public final ProgressBar audioLoader;

  @NonNull
  public final ImageButton btnAttachment;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final LinearLayout chatViewPreviewClose;

  @NonNull
  public final ImageView closePreviewBtn;

  @NonNull
  public final ImageView documentPreviewIcon;

  @NonNull
  public final ImageView documentPreviewImage;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final AXEmojiEditText etMessage;

  @NonNull
  public final RelativeLayout inputRl;

  @NonNull
  public final ImageButton keyboard;

  @NonNull
  public final AXEmojiPopupLayout keyboardLayout;

  @NonNull
  public final TextView maxCharView;

  @NonNull
  public final ImageButton sendMessageBtn;

  @NonNull
  public final LinearLayout sendMessageView;

  @NonNull
  public final ImageView sendMessageViewIcon;

  @NonNull
  public final TextView sendMessageViewTitle;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageView textLinkPreviewImage;

  @NonNull
  public final ImageButton textLinkPreviewView;

  @NonNull
  public final RelativeLayout textLinkPreviewViewWrap;

  @NonNull
  public final TextView textLinkPreviewViewWrapTitle;

  @NonNull
  public final ImageButton top;

  /**
   * CircleImageView accepts only CENTER_CROP as its scale type and throws for any other in
   * setScaleType. Change how the image fits by changing the bitmap, not the scale type.
   */
  @NonNull
  public final CircleImageView trustedCheckProfile;

  @NonNull
  public final RecyclerView userMessageList;

  @NonNull
  public final TextView userOnlineStatusChat;

  @NonNull
  public final LinearLayout wrapearea;

  @NonNull
  public final ImageButton wrapearea1;

  @NonNull
  public final ImageButton wrapearea2;

  @NonNull
  public final ImageButton wrapearea3;

  @NonNull
  public final ImageButton wrapearea4;

  /**
   * Update this through setText or setCurrentText on the switcher, not on one of its child
   * TextViews. setText animates the swap between its two children, while setCurrentText changes
   * the text without animating.
   */
  @NonNull
  public final TextSwitcher youAreOffline;

  @NonNull
  public final ImageButton youAreOffline2;

  @NonNull
  public final LinearLayout youAreOfflineLay;

  @NonNull
  public final TableRow youAreOfflineLayRow;

  @NonNull
  public final ImageButton youAreOfflineLayRow1;

  @NonNull
  public final TextView youAreOfflineLayRow2;

  @NonNull
  public final RelativeLayout youAreOfflineLayRow3;

  @NonNull
  public final RelativeLayout youAreOfflineLayRow4;

  /**
   * Arguments are matched purely by position, and many neighbours share a type. wrapearea1 to
   * wrapearea4 are four ImageButtons in a row, and youAreOfflineLayRow3 and youAreOfflineLayRow4
   * are both RelativeLayouts. Passing two of them in swapped order still compiles and silently
   * wires each field to the other's view. Any caller must list the views in exactly this order.
   */
  public ChatInputBinding3(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView advertisementImage, @NonNull TextView allOfficial,
      @NonNull LinearLayout audioDurationLayout, @NonNull ProgressBar audioLoader,
      @NonNull AdView adView,
      @NonNull ImageButton btnAttachment, @NonNull ImageView chatImg,
      @NonNull LinearLayout chatViewPreviewClose, @NonNull TextView hintText,
      @NonNull ImageView closePreviewBtn,
      @NonNull ImageView documentPreviewIcon, @NonNull ImageView documentPreviewImage,
      @NonNull TextView durationTextView, @NonNull AXEmojiEditText etMessage,
      @NonNull EditText fakeEditText, @NonNull LinearLayout inputContainer,
      @NonNull RelativeLayout inputRl, @NonNull ImageButton keyboard,
      @NonNull AXEmojiPopupLayout keyboardLayout, @NonNull LinearLayout keyboardParentView,
      @NonNull EmojiPickerBinding keyboardParentViewLayout,
      @NonNull LinearLayout llDotsLayout, @NonNull LinearLayout main,
      @NonNull TextView maxCharView, @NonNull ImageButton sendMessageBtn,
      @NonNull LinearLayout sendMessageView, @NonNull ImageView sendMessageViewIcon,
      @NonNull TextView sendMessageViewTitle, @NonNull TextView service,
      @NonNull ImageView textLinkPreviewImage, @NonNull ImageButton textLinkPreviewView,
      @NonNull RelativeLayout textLinkPreviewViewWrap,
      @NonNull TextView textLinkPreviewViewWrapTitle, @NonNull ImageButton top,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout profileLayout,
      @NonNull CircleImageView trustedCheckProfile, @NonNull LinearLayout statusLayout,
      @NonNull RecyclerView userMessageList,
      @NonNull TextView userOnlineStatusChat, @NonNull LinearLayout wrapearea,
      @NonNull ImageButton wrapearea1, @NonNull ImageButton wrapearea2,
      @NonNull ImageButton wrapearea3, @NonNull ImageButton wrapearea4,
      @NonNull TextSwitcher youAreOffline, @NonNull ImageButton youAreOffline2,
      @NonNull LinearLayout youAreOfflineLay, @NonNull Toolbar toolbar,
      @NonNull TableRow youAreOfflineLayRow,
      @NonNull ImageButton youAreOfflineLayRow1, @NonNull TextView youAreOfflineLayRow2,
      @NonNull RelativeLayout youAreOfflineLayRow3, @NonNull RelativeLayout youAreOfflineLayRow4) {
    // Assignment order carries no meaning here. Only the parameter order above matters.
    this.rootView = rootView;
    this.advertisementImage = advertisementImage;
    this.allOfficial = allOfficial;
    this.audioDurationLayout = audioDurationLayout;
    this.audioLoader = audioLoader;
    this.btnAttachment = btnAttachment;
    this.chatImg = chatImg;
    this.chatViewPreviewClose = chatViewPreviewClose;
    this.closePreviewBtn = closePreviewBtn;
    this.documentPreviewIcon = documentPreviewIcon;
    this.documentPreviewImage = documentPreviewImage;
    this.durationTextView = durationTextView;
    this.etMessage = etMessage;
    this.inputRl = inputRl;
    this.keyboard = keyboard;
    this.keyboardLayout = keyboardLayout;
    this.maxCharView = maxCharView;
    this.sendMessageBtn = sendMessageBtn;
    this.sendMessageView = sendMessageView;
    this.sendMessageViewIcon = sendMessageViewIcon;
    this.sendMessageViewTitle = sendMessageViewTitle;
    this.service = service;
    this.textLinkPreviewImage = textLinkPreviewImage;
    this.textLinkPreviewView = textLinkPreviewView;
    this.textLinkPreviewViewWrap = textLinkPreviewViewWrap;
    this.textLinkPreviewViewWrapTitle = textLinkPreviewViewWrapTitle;
    this.top = top;
    this.trustedCheckProfile = trustedCheckProfile;
    this.userMessageList = userMessageList;
    this.userOnlineStatusChat = userOnlineStatusChat;
    this.wrapearea = wrapearea;
    this.wrapearea1 = wrapearea1;
    this.wrapearea2 = wrapearea2;
    this.wrapearea3 = wrapearea3;
    this.wrapearea4 = wrapearea4;
    this.youAreOffline = youAreOffline;
    this.youAreOffline2 = youAreOffline2;
    this.youAreOfflineLay = youAreOfflineLay;
    this.youAreOfflineLayRow = youAreOfflineLayRow;
    this.youAreOfflineLayRow1 = youAreOfflineLayRow1;
    this.youAreOfflineLayRow2 = youAreOfflineLayRow2;
    this.youAreOfflineLayRow3 = youAreOfflineLayRow3;
    this.youAreOfflineLayRow4 = youAreOfflineLayRow4;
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
