/*
 * Wraps a LinearLayout-based vote bar, keeping its root and a likeWrapper layout.
 * MessageItemBinding.bind passes one view for both, so there the two fields refer to the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VoteBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout likeWrapper;

  /**
   * Only the root and likeWrapper are kept; the remaining arguments are taken positionally.
   */
  public VoteBarBinding(@NonNull LinearLayout rootView, @NonNull TextView dislikeCount,
      @NonNull TextView likeCount, @NonNull LinearLayout likeWrapper,
      @NonNull LinearLayout wrapThumbsDown, @NonNull LinearLayout wrapThumbsUp) {
    this.rootView = rootView;
    this.likeWrapper = likeWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
