/*
 * Bundles the views of a form under a RelativeLayout root: a checkbox, two text input fields, a
 * text link, two image buttons, a main button and a wrapper layout. Each field is final and set
 * once by the constructor, and getRoot returns the root it was given. Field names follow the view
 * names and are kept as they stand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class CheckBoxFormBinding implements ViewBinding {
    @NonNull public final Button login;
    @NonNull public final CheckBox checkboxMeat;
    @NonNull public final TextInputLayout loginPassword;
    @NonNull public final TextInputLayout loginEmail;
    @NonNull public final ImageButton goRechtlich;
    @NonNull public final TextView forgotpass;
    @NonNull public final ImageButton goback;
    @NonNull public final LinearLayout dummeCheckboxFuerGooglePlayAppChecker;
    @NonNull public final RelativeLayout rootLayout;

    @Override
    @NonNull
    public View getRoot() { return rootLayout; }

    /**
     * Fields are filled by position. The first LinearLayout argument becomes
     * dummeCheckboxFuerGooglePlayAppChecker. The first TextInputLayout becomes loginEmail and the
     * second becomes loginPassword. imageButton and imageButton3 go to goRechtlich and goback.
     * Exchanging same-typed arguments compiles but wires the wrong views.
     */
    public CheckBoxFormBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton3, @NonNull RelativeLayout innerLayout, @NonNull LinearProgressIndicator progressIndicator, @NonNull Button actionButton, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.checkboxMeat = checkBox;
        this.loginEmail = textInputLayout;
        this.dummeCheckboxFuerGooglePlayAppChecker = linearLayout;
        this.forgotpass = textView;
        this.goRechtlich = imageButton;
        this.goback = imageButton3;
        this.login = actionButton;
        this.loginPassword = textInputLayout2;
    }
}
