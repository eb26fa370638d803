/*
 * Stores references into a tree under a RelativeLayout root: a ProgressBar, two ImageButtons, an
 * EditText, a RecyclerView, a LinearLayout, a CircleImageView and a nested EmojiPickerBinding. The
 * constructor keeps what the caller passes, in parameter order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar accountInMessagesCount;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText edtTxtSearchChat;

  /**
   * Holds an EmojiPickerBinding, so that section's views are reached through this nested object's
   * fields.
   */
  @NonNull
  public final EmojiPickerBinding emptyState;

  /**
   * A RecyclerView shows no items until the caller sets a layout manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout onlineBar;

  @NonNull
  public final ImageButton searchEmojiIcon;

  @NonNull
  public final CircleImageView trustedCheckProfile;

  /**
   * btnClose and searchEmojiIcon are both ImageButtons, so swapping them compiles but crosses the
   * two fields.
   */
  public SearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar accountInMessagesCount, @NonNull ImageButton btnClose,
      @NonNull EditText edtTxtSearchChat, @NonNull Toolbar toolbar,
      @NonNull LinearLayout searchLayout, @NonNull EmojiPickerBinding emptyState,
      @NonNull LinearLayout listLayout,
      @NonNull RecyclerView messageList, @NonNull LinearLayout onlineBar,
      @NonNull ImageButton searchEmojiIcon, @NonNull TableRow searchRow,
      @NonNull CircleImageView trustedCheckProfile) {
    this.rootView = rootView;
    this.accountInMessagesCount = accountInMessagesCount;
    this.btnClose = btnClose;
    this.edtTxtSearchChat = edtTxtSearchChat;
    this.emptyState = emptyState;
    this.messageList = messageList;
    this.onlineBar = onlineBar;
    this.searchEmojiIcon = searchEmojiIcon;
    this.trustedCheckProfile = trustedCheckProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
