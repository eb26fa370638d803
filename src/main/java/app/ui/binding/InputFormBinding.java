/*
 * Stores references into a form tree under a RelativeLayout root: two ImageButtons, a TextView,
 * three TextInputEditText fields and three TextInputLayouts. The caller finds the views and passes
 * them in positional order. The constructor only stores them, and getRoot returns the root. The
 * fields are final, so one binding stays tied to one inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnGoBack;

  @NonNull
  public final TextView communityDetail;

  @NonNull
  public final TextInputEditText communityName;

  @NonNull
  public final TextInputEditText editTextActivity;

  /**
   * A TextInputLayout is where hint and error text are shown, while typed text is read from a
   * TextInputEditText.
   */
  @NonNull
  public final TextInputLayout layoutActivityDetail;

  @NonNull
  public final TextInputLayout layoutActivityTitle;

  @NonNull
  public final TextInputEditText linkCommunity;

  @NonNull
  public final TextInputLayout linkCommunityLayout;

  @NonNull
  public final ImageButton saveCommunityData;

  /**
   * Edit fields and layouts sit next to neighbours of the same type, so a wrong order still
   * compiles. For example, swapping communityName and editTextActivity wires each field to the
   * other's view. The same goes for the three TextInputLayout parameters.
   */
  public InputFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityCommunity, @NonNull TextView btnGoSettings,
      @NonNull ImageButton btnGoBack, @NonNull Toolbar cardCommunity,
      @NonNull TextView communityDetail, @NonNull LinearLayout communityRl,
      @NonNull TextInputEditText communityName, @NonNull TextInputEditText editTextActivity,
      @NonNull TextInputLayout layoutActivityDetail, @NonNull TextInputLayout layoutActivityTitle,
      @NonNull TextInputEditText linkCommunity, @NonNull TextInputLayout linkCommunityLayout,
      @NonNull ImageButton saveCommunityData, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.communityDetail = communityDetail;
    this.communityName = communityName;
    this.editTextActivity = editTextActivity;
    this.layoutActivityDetail = layoutActivityDetail;
    this.layoutActivityTitle = layoutActivityTitle;
    this.linkCommunity = linkCommunity;
    this.linkCommunityLayout = linkCommunityLayout;
    this.saveCommunityData = saveCommunityData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
