/*
 * Stores references into a form under a RelativeLayout root: a Button, a TextView, an ImageButton,
 * two TextInputEditText fields and two TextInputLayouts. The caller passes the views in parameter
 * order, the constructor keeps them in final fields, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView callingActivity;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout identifyingAppIcon;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout referencedPackage;

  /**
   * emailEditText and passwordEditText are both TextInputEditText, and identifyingAppIcon and
   * referencedPackage are both TextInputLayout. A swapped pair therefore compiles but crosses the
   * fields, for example typed email text would be read from the password view.
   */
  public LoginFormBinding2(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull TextView callingActivity, @NonNull Toolbar cardAllPostsAdapter,
      @NonNull ImageButton cancel, @NonNull LinearLayout dataRl,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout identifyingAppIcon,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout referencedPackage,
      @NonNull LinearLayout relativeLayout1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.callingActivity = callingActivity;
    this.cancel = cancel;
    this.emailEditText = emailEditText;
    this.identifyingAppIcon = identifyingAppIcon;
    this.passwordEditText = passwordEditText;
    this.referencedPackage = referencedPackage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
