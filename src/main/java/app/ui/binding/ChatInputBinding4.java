/*
 * Holds final references to the views of a layout rooted at a LinearLayout, including views from
 * the emojiview and circleimageview libraries. The constructor copies selected arguments into
 * final fields, and getRoot hands back the root. Several fields are filled from arguments with
 * other names and types, so the constructor's parameter order, not the field names, decides which
 * view each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylavio.emojiview.view.AXEmojiEditText;
import com.sylavio.emojiview.view.AXEmojiPopupLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Being final with only final fields, an instance cannot be rewired after construction; a new
 * binding is needed for a new view tree.
 */
public final class ChatInputBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AXEmojiEditText messageInput;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageButton headerButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final AXEmojiPopupLayout emojiponupads;

  @NonNull
  public final ImageButton filterEight;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView popupToolbar;

  @NonNull
  public final EditText popupToolbar2;

  @NonNull
  public final ImageView profileToolbar;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CircleImageView titleEdit;

  /**
   * Parameter types interleave: five LinearLayouts and three RelativeLayouts appear among them, so
   * two arguments of the same type can be exchanged without a compile error.
   */
  public ChatInputBinding4(@NonNull LinearLayout rootView,
      @NonNull AXEmojiEditText messageInput, @NonNull ImageView headerImage,
      @NonNull ImageButton headerButton, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout buttonEdit, @NonNull TextView headerText,
      @NonNull ImageButton emojiButton, @NonNull ImageButton attachButton,
      @NonNull AXEmojiPopupLayout emojiponupads, @NonNull LinearLayout entryPopup,
      @NonNull ImageButton filterEight, @NonNull EditText inputText,
      @NonNull TextView popupToolbar, @NonNull LinearLayout popupToolbar2,
      @NonNull RelativeLayout topToolbar, @NonNull RelativeLayout profileToolbar,
      @NonNull EditText titleEdit, @NonNull ImageView titleEdit2,
      @NonNull Button titleEdit3, @NonNull Toolbar toolbar1,
      @NonNull CircleImageView toolbar2, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.headerImage = headerImage;
    this.headerButton = headerButton;
    this.headerText = headerText;
    this.emojiButton = emojiButton;
    this.attachButton = attachButton;
    this.emojiponupads = emojiponupads;
    this.filterEight = filterEight;
    this.inputText = inputText;
    this.popupToolbar = popupToolbar;
    // The EditText field popupToolbar2 takes the titleEdit argument, not the LinearLayout
    // parameter that is also named popupToolbar2.
    this.popupToolbar2 = titleEdit;
    // The ImageView field profileToolbar takes titleEdit2; the RelativeLayout parameter called
    // profileToolbar is a different view.
    this.profileToolbar = titleEdit2;
    // submitButton holds the Button passed as titleEdit3.
    this.submitButton = titleEdit3;
    // The CircleImageView field titleEdit takes the toolbar2 argument, not the EditText parameter
    // named titleEdit.
    this.titleEdit = toolbar2;
  }

  /**
   * Returns the LinearLayout given as the first constructor argument, unchanged.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
