/*
 * Stores references into a form tree under a RelativeLayout root: two ImageButtons, one
 * TextInputEditText and one TextInputLayout, all as final fields. The caller finds the views and
 * passes them in parameter order. The constructor stores them, and getRoot returns the root for
 * attaching.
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

public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextInputEditText edtTxtAddCategory;

  @NonNull
  public final TextInputLayout emailFormLayout;

  @NonNull
  public final ImageButton fromReplyToOpId;

  /**
   * btnBack and fromReplyToOpId are both ImageButtons, and addCategoryId and communityId are both
   * TextViews. Swapped arguments therefore compile but wire the wrong views; for example, a back
   * handler set on btnBack would then sit on the other button.
   */
  public TextInputFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar addCategoryAccountLoader, @NonNull TextView addCategoryId,
      @NonNull ImageButton btnBack, @NonNull Toolbar checkbox,
      @NonNull TextView communityId, @NonNull LinearLayout container,
      @NonNull TextInputEditText edtTxtAddCategory, @NonNull TextInputLayout emailFormLayout,
      @NonNull ImageButton fromReplyToOpId, @NonNull LinearLayout siteSpecsContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtTxtAddCategory = edtTxtAddCategory;
    this.emailFormLayout = emailFormLayout;
    this.fromReplyToOpId = fromReplyToOpId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
