/*
 * Completes sign-up for the username handed over in the intent. Two text observers keep the create
 * button enabled only while the e-mail and password fields are filled. A click checks the network,
 * trims the inputs and runs isValid, which marks every faulty field at once. On success, register
 * creates the Firebase Auth account, writes the profile and username claim through
 * addUserToDatabase, saves the account for the switcher, records the consent, sends the
 * verification mail and returns RESULT_OK. An auth failure keeps the screen open with an error
 * dialog.
 */
package com.evrovan.media.odomamedia.ui.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_LogIn;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths2;
import app.models.UserModel;

/**
 * Second registration step: e-mail, password and the legal consent for the username chosen in
 * RegistrationUsername (extra "username"). Creates the account, writes the user's profile and
 * returns RESULT_OK, after which Login opens Home.
 */
public class RegistrationPassword extends AppCompatActivity {

    /**
     * RegistrationUsername puts the chosen name under this key when it starts this screen.
     */
    public static final String EXTRA_USERNAME = "username";

    /**
     * Firebase Auth refuses shorter passwords.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Null when the screen is started without the extra.
     */
    private String username;
    private TextInputLayout emailLayout, passwordLayout, passwordRepeatLayout;
    private CheckBox legalCheckbox;

    /**
     * Writes the new user's profile (Users/<uid>, the POJO UserModel) and claims the name in
     * UsernameList, keyed the way the readers look it up: lower case, '.' replaced by '@', the
     * value is the uid. The display name starts as the username; the counts start at 0 and the
     * texts and the photo empty, as a reset profile has them.
     */
    public static void addUserToDatabase(String username, String uid) {
        UserModel user = new UserModel();
        user.setUserID(uid);
        user.setUsername(username);
        user.setFullName(username);
        user.setBio("");
        user.setProfilePhoto("");
        user.setWebsite("");
        user.setInstaUsername("");
        user.setTiktokUsername("");
        user.setTwitterUsername("");
        user.setYtLink("");
        // Device clock in milliseconds since the epoch.
        user.setTimestampJoined(System.currentTimeMillis());
        // Neither write is awaited; register calls this and finishes the screen straight after.
        DbPaths2.childPath("Users", uid).setValue(user);
        // Example: the name Anna.B is stored under the key anna@b, with the uid as the value.
        DbPaths2.childPath("UsernameList", username.toLowerCase().replace(".", "@")).setValue(uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_password);

        username = getIntent().getStringExtra(EXTRA_USERNAME);
        emailLayout = findViewById(R.id.login_email);
        passwordLayout = findViewById(R.id.login_password);
        passwordRepeatLayout = findViewById(R.id.reg_password_repeat);
        legalCheckbox = findViewById(R.id.reg_checkbox_legal);
        Button createButton = findViewById(R.id.reg_create_account);

        // the button is enabled while e-mail and password are filled in
        EditText password = passwordLayout.getEditText();
        createButton.setEnabled(false);
        emailLayout.getEditText().addTextChangedListener(new MyButtonObserver_LogIn(createButton, this, true, password));
        // One observer per field, both given the password field, so typing in either one
        // re-evaluates the button.
        password.addTextChangedListener(new MyButtonObserver_LogIn(createButton, this, true, password));

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.go_rechtlich).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rejectButton is static and may still be true from the settings; clearing it here
                // opens the legal screen without the withdraw button.
                Rechtlich2.rejectButton = false;
                startActivity(new Intent(RegistrationPassword.this, Rechtlich2.class));
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only the dialog appears and no field is validated.
                if (!Home.isNetworkAvailable(RegistrationPassword.this)) {
                    Home.showNoNetworkDialog(RegistrationPassword.this);
                    return;
                }
                String email = emailLayout.getEditText().getText().toString().trim();
                // Trimming applies to the passwords too: typing secret1 followed by a space
                // registers the password secret1.
                String pw = passwordLayout.getEditText().getText().toString().trim();
                String pwRepeat = passwordRepeatLayout.getEditText().getText().toString().trim();
                if (isValid(email, pw, pwRepeat)) {
                    register(email, pw);
                }
            }
        });
    }

    /**
     * Shows the first problem of each field under it; all fields are checked at once.
     */
    public boolean isValid(String email, String pw, String pwRepeat) {
        // Errors from a previous attempt are cleared first, so a corrected field loses its old
        // message.
        emailLayout.setError(null);
        passwordLayout.setError(null);
        passwordRepeatLayout.setError(null);
        legalCheckbox.setError(null);
        boolean valid = true;

        // Empty is tested before the format, so each field gets at most one message.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getString(R.string.email_required));
            valid = false;
        } else if (!LoginActual.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.enter_valid_email));
            valid = false;
        }

        if (TextUtils.isEmpty(pw)) {
            passwordLayout.setError(getString(R.string.password_required));
            valid = false;
        } else if (pw.length() < MIN_PASSWORD_LENGTH) {
            // Example: abc12 has 5 characters, below 6, so the message appears with 6 filled in.
            passwordLayout.setError(getString(R.string.password_too_short, MIN_PASSWORD_LENGTH));
            valid = false;
        }

        // Compared even when the password failed: two empty fields match and add no error, while
        // abc123 against abc124 does add one.
        if (!pw.equals(pwRepeat)) {
            passwordRepeatLayout.setError(getString(R.string.passwords_dont_match));
            valid = false;
        }

        if (!legalCheckbox.isChecked()) {
            legalCheckbox.setError(getString(R.string.rechtlich_required));
            valid = false;
        }
        return valid;
    }

    public void register(final String email, final String password) {
        // The wait dialog covers the network round trip and is dismissed first in both outcomes.
        final DialogWarte dialog = new DialogWarte(this);
        dialog.set_AnimFadeIn(true);
        dialog.createAndShow();

        final FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                dialog.dismiss();
                if (task.isSuccessful()) {
                    // A successful createUserWithEmailAndPassword signs the new user in, so the
                    // current user is the new account.
                    FirebaseUser user = auth.getCurrentUser();
                    addUserToDatabase(username, user.getUid());
                    // false: no toast if storing the entry for the switcher fails.
                    SwitchAccountsHelper.saveAccount(RegistrationPassword.this, email, password, false);

                    // the consent was given with the checkbox
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean(Rechtlich2.AGRRED_TO_LAWSTUFF_KEY, true);
                    editor.commit();

                    // Home asks for the verification until it is done
                    user.sendEmailVerification();

                    // RegistrationUsername receives this under REQUEST_PASSWORD_STEP and passes
                    // RESULT_OK on to its own caller.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    Exception exception = task.getException();
                    String message;
                    // Only Firebase Auth exceptions carry an error code for LoginActual to map;
                    // any other exception, or none, gets the default message.
                    if (exception instanceof FirebaseAuthException) {
                        message = LoginActual.getMessageFromErrorCode(((FirebaseAuthException) exception).getErrorCode(), RegistrationPassword.this);
                    } else {
                        message = getString(R.string.loginerror_default_error);
                    }
                    DialogOneButton errorDialog = new DialogOneButton(RegistrationPassword.this, "", message,
                            getString(R.string.ok_caps), null, false);
                    errorDialog.set_AnimFadeIn(true);
                    errorDialog.createAndShow();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // RegistrationUsername forwards only RESULT_OK, so going back returns the user to the
        // username step.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
