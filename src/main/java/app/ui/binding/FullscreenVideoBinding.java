/*
 * Holds typed references to the fullscreen_video layout: a RelativeLayout root and the
 * SimpleExoPlayerView inside it. inflate builds the tree without a parent, looks the player view
 * up by id, and either returns a binding or throws naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.evrovan.nnkphbs.truthsocialmedia.R;

public final class FullscreenVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleExoPlayerView playVideo;

  /**
   * The same RelativeLayout arrives twice, as rootView and as root, because inflate passes its
   * single root for both.
   */
  public FullscreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull SimpleExoPlayerView playVideo) {
    this.rootView = rootView;
    this.playVideo = playVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fullscreen_video, null, false);
    // This cast throws ClassCastException if the layout's top view is not a RelativeLayout.
    RelativeLayout root = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.playVideo;
      SimpleExoPlayerView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        // Breaking out of the labeled block keeps id set to the failed lookup and skips the
        // return, so control reaches the throw below.
        break missingId;
      }

      return new FullscreenVideoBinding(root, root, playVideo);
    }
    // getResourceName gives the package:type/entry form, so a missing player reports
    // "...:id/playVideo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
