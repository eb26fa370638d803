/*
 * Holds references to the input views of one RelativeLayout-rooted form, mostly TextInputEditText
 * fields, which the constructor fills once. getRoot returns that root. Each text field arrives
 * paired with its enclosing TextInputLayout, and only the edit text is kept. Code that needs the
 * TextInputLayout itself, for example to show an error on it, cannot get it from this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText bcLoginEmailTextInputEditText;

    @NonNull
    public final TextInputEditText bcRegisterDisplayNameTextInputEditText;

    @NonNull
    public final ProgressBar bcLoginLoadingProgressBar;

    @NonNull
    public final TextInputEditText bcLoginPasswordTextInputEditText;

    @NonNull
    public final ImageButton bcLoginbackImageButton;

    /**
     * This is the only Button parameter. A swap with any neighbouring argument fails to compile,
     * because none of them is a Button.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout bcCommandsLinearLayout;

    @NonNull
    public final LinearLayout bcDateLinearLayout;

    @NonNull
    public final LinearLayout bcHeaderLinearLayout;

    @NonNull
    public final TextInputEditText bcVerifyPhoneOtpTextInputEditText;

    @NonNull
    public final ImageButton clReplyCloseImageButton;

    @NonNull
    public final ScrollView croppingRoundedImageScrollView;

    @NonNull
    public final TextInputEditText rgRegisterAddressTextInputEditText;

    /**
     * This is the only TextView kept. The run of TextView parameters from clListTextView to
     * clSizeTextView is dropped.
     */
    @NonNull
    public final TextView rgRegisterErrorTextView;

    @NonNull
    public final TextInputEditText rgRegisterPasswordConfirmTextInputEditText;

    /**
     * This is the only CircleImageView parameter, so it cannot be confused with another argument
     * without a compile error.
     */
    @NonNull
    public final CircleImageView rgRegisterRoundedCircleImageView;

    @NonNull
    public final LinearLayout rgSignUpTextViewLinearLayout;

    @NonNull
    public final LinearLayout rgTcCheckBoxLinearLayout;

    @NonNull
    public final TextInputEditText tcVerifyProfileSecurityAnswerTextInputEditText;

    /**
     * Arguments are bound by position, and with this many the order is the main thing to keep
     * right. Each TextInputLayout is immediately followed by its TextInputEditText. Swapping a
     * layout with its own edit text fails to compile, but swapping two whole pairs, such as the
     * email pair and the display-name pair, compiles and crosses both fields. The four adjacent
     * LinearLayouts from bcCommandsLinearLayout to bcLeftArrowImageLinearLayout keep only the
     * first three, so an argument shifted by one there stores the wrong row silently.
     */
    public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull TextInputLayout bcLoginEmailTextInputLayout,
            @NonNull TextInputEditText bcLoginEmailTextInputEditText,
            @NonNull TextInputLayout bcRegisterDisplayNameTextInputLayout,
            @NonNull TextInputEditText bcRegisterDisplayNameTextInputEditText,
            @NonNull ProgressBar bcLoginLoadingProgressBar,
            @NonNull TextInputLayout bcLoginPasswordTextInputLayout,
            @NonNull TextInputEditText bcLoginPasswordTextInputEditText,
            @NonNull ImageButton bcLoginbackImageButton, @NonNull Toolbar bcLoginToolbar, @NonNull Button actionButton,
            @NonNull LinearLayout bcCommandsLinearLayout, @NonNull LinearLayout bcDateLinearLayout,
            @NonNull LinearLayout bcHeaderLinearLayout, @NonNull LinearLayout bcLeftArrowImageLinearLayout,
            @NonNull TextInputLayout bcVerifyPhoneOtpTextInputLayout,
            @NonNull TextInputEditText bcVerifyPhoneOtpTextInputEditText,
            @NonNull LinearLayout chatLinearLayout, @NonNull LinearLayout clClickLinearLayout,
            @NonNull TextView clListTextView, @NonNull TextView clMessageInputTextView,
            @NonNull TextView clMessageLeftTextView, @NonNull TextView clMessageStatusTextView,
            @NonNull TextView clSizeTextView, @NonNull ImageButton clReplyCloseImageButton,
            @NonNull ScrollView croppingRoundedImageScrollView, @NonNull LinearLayout cvCvLinearLayout,
            @NonNull LinearLayout cvLabelHeadLinearLayout, @NonNull TextInputLayout rgRegisterAddressTextInputLayout,
            @NonNull TextInputEditText rgRegisterAddressTextInputEditText,
            @NonNull TextView rgRegisterErrorTextView, @NonNull TableRow rwRegisterTableRow,
            @NonNull TextInputLayout rgRegisterPasswordConfirmTextInputLayout,
            @NonNull TextInputEditText rgRegisterPasswordConfirmTextInputEditText,
            @NonNull CircleImageView rgRegisterRoundedCircleImageView,
            @NonNull LinearLayout rgSignUpTextViewLinearLayout,
            @NonNull LinearLayout rgTcCheckBoxLinearLayout,
            @NonNull TextInputLayout tcVerifyProfileSecurityAnswerTextInputLayout,
            @NonNull TextInputEditText tcVerifyProfileSecurityAnswerTextInputEditText) {
        // Each assignment stores the reference it was given. Reading text later goes through the
        // live views, not a copy taken here.
        this.rootView = rootView;
        this.bcLoginEmailTextInputEditText = bcLoginEmailTextInputEditText;
        this.bcRegisterDisplayNameTextInputEditText = bcRegisterDisplayNameTextInputEditText;
        this.bcLoginLoadingProgressBar = bcLoginLoadingProgressBar;
        this.bcLoginPasswordTextInputEditText = bcLoginPasswordTextInputEditText;
        this.bcLoginbackImageButton = bcLoginbackImageButton;
        this.actionButton = actionButton;
        this.bcCommandsLinearLayout = bcCommandsLinearLayout;
        this.bcDateLinearLayout = bcDateLinearLayout;
        this.bcHeaderLinearLayout = bcHeaderLinearLayout;
        this.bcVerifyPhoneOtpTextInputEditText = bcVerifyPhoneOtpTextInputEditText;
        this.clReplyCloseImageButton = clReplyCloseImageButton;
        this.croppingRoundedImageScrollView = croppingRoundedImageScrollView;
        this.rgRegisterAddressTextInputEditText = rgRegisterAddressTextInputEditText;
        this.rgRegisterErrorTextView = rgRegisterErrorTextView;
        this.rgRegisterPasswordConfirmTextInputEditText = rgRegisterPasswordConfirmTextInputEditText;
        this.rgRegisterRoundedCircleImageView = rgRegisterRoundedCircleImageView;
        this.rgSignUpTextViewLinearLayout = rgSignUpTextViewLinearLayout;
        this.rgTcCheckBoxLinearLayout = rgTcCheckBoxLinearLayout;
        this.tcVerifyProfileSecurityAnswerTextInputEditText = tcVerifyProfileSecurityAnswerTextInputEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout root, widened to View.
        return rootView;
    }
}
