/*
 * Holds final references to a header's text, images, button container, two buttons and a vote text
 * under a RelativeLayout root, all passed in already found; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final Button loadMoreButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView voteText;

  /**
   * loadMoreButton and submitButton are both Buttons and sit next to each other, so swapping them
   * compiles but exchanges the two fields.
   */
  public ItemHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerText,
      @NonNull ImageView headerImage, @NonNull LinearLayout buttonContainer,
      @NonNull ImageView headerIcon, @NonNull Button loadMoreButton, @NonNull Button submitButton,
      @NonNull TextView voteText, @NonNull LinearLayout voteView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.headerImage = headerImage;
    this.buttonContainer = buttonContainer;
    this.headerIcon = headerIcon;
    this.loadMoreButton = loadMoreButton;
    this.submitButton = submitButton;
    this.voteText = voteText;
  }

  /**
   * Returns the RelativeLayout given first to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
