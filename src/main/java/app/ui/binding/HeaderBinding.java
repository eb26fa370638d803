/*
 * Stores a RelativeLayout root and three of its child views as final fields, and getRoot hands the
 * root to whatever attaches it. Nothing here looks views up, so the caller must find them and pass
 * them in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEditActivity;

  @NonNull
  public final TextView layoutActivityDetail;

  @NonNull
  public final TextView layoutActivityTitle;

  /**
   * layoutActivityDetail, layoutActivityTitle and seeCommunityPage are all TextViews in a row, so
   * swapping two of them compiles and silently crosses the fields.
   */
  public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnEditActivity,
      @NonNull TextView layoutActivityDetail, @NonNull TextView layoutActivityTitle,
      @NonNull TextView seeCommunityPage, @NonNull Toolbar toolbar,
      @NonNull ScrollView trustUserScroll) {
    this.rootView = rootView;
    this.btnEditActivity = btnEditActivity;
    this.layoutActivityDetail = layoutActivityDetail;
    this.layoutActivityTitle = layoutActivityTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
