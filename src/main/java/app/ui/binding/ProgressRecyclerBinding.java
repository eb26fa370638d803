/*
 * Holds final references to a progress bar, a wrapper layout, a back button and a RecyclerView
 * under a RelativeLayout root, all passed in already found; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The topToolbar parameter is the platform android.widget.Toolbar, not the androidx one, so
   * callers must pass that class.
   */
  public ProgressRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout wrapper,
      @NonNull ImageButton backButton, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wrapper = wrapper;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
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
