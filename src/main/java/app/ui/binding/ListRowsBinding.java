/*
 * Groups final references to fourteen numbered rows of a LinearLayout-rooted list. Each row is a
 * LinearLayout, and every row except row 6 has an icon field; rows 2, 9 and 10 also keep a text
 * view. All views come in through the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListRowsBinding implements ViewBinding {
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
  public final TextView row2Text;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final ImageView row3Icon;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final ImageView row4Icon;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final ImageView row5Icon;

  /**
   * row6 is the only row here kept without an icon field, so code handling rows and icons in pairs
   * has to treat index 6 on its own.
   */
  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final ImageView row7Icon;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final ImageView row8Icon;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final ImageView row9Icon;

  @NonNull
  public final TextView row9Text;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final ImageView row10Icon;

  @NonNull
  public final TextView row10Text;

  @NonNull
  public final LinearLayout row11;

  @NonNull
  public final ImageView row11Icon;

  @NonNull
  public final LinearLayout row12;

  @NonNull
  public final ImageView row12Icon;

  @NonNull
  public final LinearLayout row13;

  @NonNull
  public final ImageView row13Icon;

  @NonNull
  public final LinearLayout row14;

  @NonNull
  public final ImageView row14Icon;

  /**
   * Parameters follow row order, each row as layout, then icon, then an optional text, but row 14
   * takes an extra ImageView, row14Image, between its icon and its text. Because the per-row shape
   * is not uniform and most neighbours share a type, positional calls must match the signature
   * exactly.
   */
  public ListRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row1,
      @NonNull ImageView row1Icon, @NonNull LinearLayout row2, @NonNull ImageView row2Icon,
      @NonNull TextView row2Text, @NonNull LinearLayout row3, @NonNull ImageView row3Icon,
      @NonNull LinearLayout row4, @NonNull ImageView row4Icon, @NonNull LinearLayout row5,
      @NonNull ImageView row5Icon, @NonNull LinearLayout row6, @NonNull ImageView row6Icon,
      @NonNull LinearLayout row7, @NonNull ImageView row7Icon, @NonNull LinearLayout row8,
      @NonNull ImageView row8Icon, @NonNull LinearLayout row9, @NonNull ImageView row9Icon,
      @NonNull TextView row9Text, @NonNull LinearLayout row10, @NonNull ImageView row10Icon,
      @NonNull TextView row10Text, @NonNull LinearLayout row11, @NonNull ImageView row11Icon,
      @NonNull LinearLayout row12, @NonNull ImageView row12Icon, @NonNull TextView row12Text,
      @NonNull LinearLayout row13, @NonNull ImageView row13Icon, @NonNull LinearLayout row14,
      @NonNull ImageView row14Icon, @NonNull ImageView row14Image, @NonNull TextView row14Text,
      @NonNull LinearLayout row15) {
    this.rootView = rootView;
    this.row1 = row1;
    this.row1Icon = row1Icon;
    this.row2 = row2;
    this.row2Icon = row2Icon;
    this.row2Text = row2Text;
    this.row3 = row3;
    this.row3Icon = row3Icon;
    this.row4 = row4;
    this.row4Icon = row4Icon;
    this.row5 = row5;
    this.row5Icon = row5Icon;
    // Assigned without an icon; see the row6 field.
    this.row6 = row6;
    this.row7 = row7;
    this.row7Icon = row7Icon;
    this.row8 = row8;
    this.row8Icon = row8Icon;
    this.row9 = row9;
    this.row9Icon = row9Icon;
    // Row 9 is one of the three rows whose text view is kept, with rows 2 and 10.
    this.row9Text = row9Text;
    this.row10 = row10;
    this.row10Icon = row10Icon;
    this.row10Text = row10Text;
    this.row11 = row11;
    this.row11Icon = row11Icon;
    this.row12 = row12;
    this.row12Icon = row12Icon;
    this.row13 = row13;
    this.row13Icon = row13Icon;
    this.row14 = row14;
    this.row14Icon = row14Icon;
  }

  /**
   * Returns the LinearLayout given as the first constructor argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
