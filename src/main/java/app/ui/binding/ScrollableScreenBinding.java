/*
 * Holds final references for a RelativeLayout-rooted view whose content sits in a ScrollView, with
 * a back button, title text, top progress bar, button container and a nested ContentBinding.
 * Everything arrives ready-made through the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollableScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * This field is a binding object rather than a view, so its views are reached through it;
   * getRoot of this class never returns it.
   */
  @NonNull
  public final ContentBinding contentBinding;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView mainContentScrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar topLoadingProgress;

  /**
   * Parameter types interleave, and toolbarProgress is the platform Toolbar while
   * messageTapResultLayout is a TableRow. Callers must match these exact classes and the
   * positional order.
   */
  public ScrollableScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout toolbarLayout, @NonNull Toolbar toolbarProgress,
      @NonNull ContentBinding contentBinding, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView mainContentScrollView, @NonNull TableRow messageTapResultLayout,
      @NonNull TextView titleText, @NonNull ProgressBar topLoadingProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.contentBinding = contentBinding;
    this.linearLayout = linearLayout;
    this.mainContentScrollView = mainContentScrollView;
    this.titleText = titleText;
    this.topLoadingProgress = topLoadingProgress;
  }

  /**
   * Returns the RelativeLayout given as the first constructor argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
