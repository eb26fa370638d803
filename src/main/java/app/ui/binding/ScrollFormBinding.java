/*
 * Stores references into a tree under a RelativeLayout root: a ProgressBar, a Button, an
 * ImageButton, a TextView, a ScrollView and a nested MessageItemBinding. The caller supplies the
 * views in parameter order, the constructor keeps them in final fields, and getRoot returns the
 * root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar accountInMessagesCount;

  @NonNull
  public final Button btnGoTrusted;

  @NonNull
  public final ImageButton btnX;

  /**
   * Nested binding: the views of that included section are reached through this object's own
   * fields.
   */
  @NonNull
  public final MessageItemBinding moreDetailContainer;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final ScrollView trustUserScroll;

  /**
   * Arguments match by position, and the nested MessageItemBinding has to be built from its
   * section before this constructor is called.
   */
  public ScrollFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar accountInMessagesCount, @NonNull LinearLayout accountsDetail,
      @NonNull Button btnGoTrusted, @NonNull ImageButton btnX,
      @NonNull MessageItemBinding moreDetailContainer, @NonNull TextView nameError,
      @NonNull Toolbar senderaccountInMessages, @NonNull ScrollView trustUserScroll) {
    this.rootView = rootView;
    this.accountInMessagesCount = accountInMessagesCount;
    this.btnGoTrusted = btnGoTrusted;
    this.btnX = btnX;
    this.moreDetailContainer = moreDetailContainer;
    this.nameError = nameError;
    this.trustUserScroll = trustUserScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
