package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Watches the login form (it is added to the e-mail and to the password field): the login button
 * is enabled only while the password and, with checkEmail, the e-mail field (login_email of the
 * activity's layout) hold more than blanks.
 */
public class MyButtonObserver_LogIn extends MyButtonObserver {

    private final Activity activity;
    private final boolean checkEmail;
    private final EditText passwordField;

    public MyButtonObserver_LogIn(Button loginButton, Activity activity, boolean checkEmail, EditText passwordField) {
        super(loginButton);
        this.activity = activity;
        this.checkEmail = checkEmail;
        this.passwordField = passwordField;
    }

    @Override
    protected void onTextPresence(boolean watchedFieldHasText) {
        boolean filled = passwordField.getText().toString().trim().length() > 0;
        if (checkEmail) {
            TextInputLayout emailLayout = activity.findViewById(R.id.login_email);
            EditText email = emailLayout == null ? null : emailLayout.getEditText();
            filled = filled && email != null && email.getText().toString().trim().length() > 0;
        }
        sendButton.setEnabled(filled);
    }
}
