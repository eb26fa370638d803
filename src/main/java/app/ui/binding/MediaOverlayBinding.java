/*
 * Stores references into an overlay tree under a RelativeLayout root: three ImageViews and a plain
 * View, kept as final fields, with getRoot returning the root. The caller finds the views and
 * passes them in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivPlaybackStatus;

  @NonNull
  public final ImageView mediaControl;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mediaControlBackground;

  public MediaOverlayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlPlayer,
      @NonNull ImageView btnClose, @NonNull ImageView ivPlaybackStatus,
      @NonNull RelativeLayout mediaControlBar, @NonNull ImageView mediaControl,
      @NonNull View mediaControlBackground) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivPlaybackStatus = ivPlaybackStatus;
    this.mediaControl = mediaControl;
    this.mediaControlBackground = mediaControlBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
