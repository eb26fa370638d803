/*
 * Keeps final references to five numbered row layouts of a LinearLayout-rooted view, each with its
 * icon, plus a text view for the third row. Every view is passed in ready-made, and getRoot
 * returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconRowsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final ImageView row1Icon;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final ImageView row2Icon;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final ImageView row3Icon;

  @NonNull
  public final TextView row3Text;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final ImageView row4Icon;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final ImageView row5Icon;

  /**
   * Up to row 5 each row's layout comes before its icon, but row6Icon comes before row6, so
   * callers must follow the signature rather than the earlier pattern.
   */
  public IconRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull ImageView row1Icon, @NonNull LinearLayout row2, @NonNull ImageView row2Icon,
      @NonNull LinearLayout row3, @NonNull ImageView row3Icon, @NonNull TextView row3Text,
      @NonNull LinearLayout row4, @NonNull ImageView row4Icon, @NonNull LinearLayout row5,
      @NonNull ImageView row5Icon, @NonNull TextView row5Text,
      @NonNull ImageView row6Icon, @NonNull LinearLayout row6) {
    this.rootView = rootView;
    this.row1 = row1;
    this.row1Icon = row1Icon;
    this.row2 = row2;
    this.row2Icon = row2Icon;
    this.row3 = row3;
    this.row3Icon = row3Icon;
    this.row3Text = row3Text;
    this.row4 = row4;
    this.row4Icon = row4Icon;
    this.row5 = row5;
    this.row5Icon = row5Icon;
  }

  /**
   * Returns the LinearLayout given as the first constructor argument; no lookup or inflation
   * happens here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
