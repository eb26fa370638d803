/*
 * Runs the email-and-password sign-in screen. It builds its view binding by hand from the inflated
 * layout, checks the fields locally, then signs in through FirebaseAuth. A verified user goes to
 * Home directly if a Users/<uid> record exists. Otherwise Home follows after a username from
 * GenerateUsernameUsus is passed to RegistrationPassword.addUserToDatabase. An unverified user is
 * offered a new verification mail and then also goes to Home. A password-reset flow hangs off the
 * forgot-password link, and each path that finishes the activity sets RESULT_OK or RESULT_CANCELED
 * first.
 */
package com.evrovan.media.odomamedia.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_LogIn;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.DialogWarteAbbrechbar;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.CheckBoxFormBinding;
import app.db.DbPaths2;

public class LoginActual extends AppCompatActivity {

    /**
     * Assigned in onCreate and read by every click handler, by isValid and by login, so none of
     * these may run before onCreate has built it.
     */
    private CheckBoxFormBinding mBinding;
    private boolean alreadySentVerifyMail = false;
    /**
     * Set to true once FirebaseAuth reports a password-reset mail as sent.
     */
    private boolean alreadySentResetMail = false;


    // finds a required child view, throws if the layout lacks it
    public static <T extends View> T requireView(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        // A layout without the id fails at once with the resource name in the message, e.g. the
        // name of R.id.login, instead of a null surfacing later on first use.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.v("DraugasD",        "!kk: 1");

        // Inflated with a null parent and without attaching. Each view below goes through
        // requireView, so a layout lacking any of these ids stops onCreate here.
        View view = getLayoutInflater().inflate(R.layout.activity_login_actual, null, false);
        CheckBox checkboxMeat = requireView(view, R.id.checkbox_meat);
        LinearLayout dummyCheckboxLayout = requireView(view, R.id.dumme_checkbox_fuer_google_play_app_checker);
        TextView forgotpass = requireView(view, R.id.forgotpass);
        ImageButton goRechtlich = requireView(view, R.id.go_rechtlich);
        ImageButton goback = requireView(view, R.id.goback);
        RelativeLayout linearlayout = requireView(view, R.id.linearlayout);
        LinearProgressIndicator loadingbar = requireView(view, R.id.loadingbar);
        Button login = requireView(view, R.id.login);
        TextInputLayout loginEmail = requireView(view, R.id.login_email);
        TextInputLayout loginPassword = requireView(view, R.id.login_password);
        LinearLayout loginemailWrapper = requireView(view, R.id.loginemail_wrapper);
        ScrollView scrollView1 = requireView(view, R.id.scrollView1);
        Toolbar toolbar = requireView(view, R.id.toolbar);
        // The layout's root view must itself be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        RelativeLayout root = (RelativeLayout) view;
        mBinding = new CheckBoxFormBinding(root, checkboxMeat, dummyCheckboxLayout, forgotpass, goRechtlich,
                goback, linearlayout, loadingbar, login, loginEmail, loginPassword, loginemailWrapper,
                scrollView1, toolbar);
        setContentView(root);


        // focus on the email field and show keyboard
        mBinding.loginEmail.getEditText().requestFocus();
        // SHOW_IMPLICIT asks for the keyboard for the view that has focus, so requestFocus on the
        // email field has to come first.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.loginEmail.getEditText(), InputMethodManager.SHOW_IMPLICIT);


        // watch both input fields for the login button
        mBinding.loginEmail.getEditText().addTextChangedListener(
                new MyButtonObserver_LogIn(mBinding.login, this, true, mBinding.loginPassword.getEditText())
        );
        // Both watchers get the same arguments: the login button, this activity, true and the
        // password field. Editing either field therefore runs the same check on the button.
        mBinding.loginPassword.getEditText().addTextChangedListener(
                new MyButtonObserver_LogIn(mBinding.login, this, true, mBinding.loginPassword.getEditText())
        );


        mBinding.goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow: reports RESULT_CANCELED with an empty Intent, the same result
                // onBackPressed gives.
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });


        mBinding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checked before any validation, so with no network only the network dialog
                // appears, even if the fields are also invalid.
                if (!Home.isNetworkAvailable(LoginActual.this)) {
                    Home.showNoNetworkDialog(LoginActual.this);
                    return;
                }

                // Both values are trimmed, so spaces at either end of a password are dropped
                // before it is sent to sign-in and to isValid.
                String email = mBinding.loginEmail.getEditText().getText().toString().trim();
                String password = mBinding.loginPassword.getEditText().getText().toString().trim();

                if (isValid(email, password)) {

                    // close keyboard
                    View view = LoginActual.this.getCurrentFocus();
                    // getCurrentFocus returns null when no view holds focus. The keyboard is
                    // hidden only when there is a focused view to take the window token from.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // perform login
                    login(email, password);
                }
            }
        });


        mBinding.goRechtlich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The static flag on Rechtlich2 is cleared right before that screen is started
                // from here.
                Rechtlich2.rejectButton = false;
                Intent myIntent = new Intent(LoginActual.this, Rechtlich2.class);
                LoginActual.this.startActivity(myIntent);
            }
        });


        // Забыли пароль
        mBinding.forgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only the email field is checked in this flow; the password field is ignored and
                // does not need to be filled.
                final String email = mBinding.loginEmail.getEditText().getText().toString().trim();

                // если нет валидного email то не запрашиваем сброс пароля
                //email is empty
                if (TextUtils.isEmpty(email)) {
                    // An error already shown from an earlier attempt is simply replaced, since the
                    // field is not cleared first as in isValid.
                    mBinding.loginEmail.setErrorEnabled(true);
                    mBinding.loginEmail.setError(getString(R.string.email_required));
                    return;
                }
                //invalid email pattern
                if (!LoginActual.isValidEmail(email)) {
                    mBinding.loginEmail.setErrorEnabled(true);
                    mBinding.loginEmail.setError(getString(R.string.enter_valid_email));
                    return;
                }




                // The wait dialog can be cancelled by the user during the three-second delay. The
                // delayed Runnable checks isShowing to detect that and then does nothing.
                final DialogWarteAbbrechbar dialogWarteAbbrechbar = new DialogWarteAbbrechbar(LoginActual.this);
                dialogWarteAbbrechbar.set_AnimFadeIn(true);
                dialogWarteAbbrechbar.createAndShow();
                // call delayed method after 3 seconds
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {

                        // only go on if the waiting dialog was not cancelled
                        if (dialogWarteAbbrechbar.isShowing()) {
                            // The wait dialog is closed before the confirmation is built, so only
                            // one dialog is on screen.
                            dialogWarteAbbrechbar.dismiss();

                            View.OnClickListener positiv_ok = new View.OnClickListener() {
                                public void onClick(View v) {

                                    // The mail is requested only after the user taps yes. Success
                                    // marks alreadySentResetMail and shows a one-button notice;
                                    // any failure shows the generic error toast.
                                    FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        alreadySentResetMail = true;

                                                        final DialogOneButton dialogOneButton = new DialogOneButton(LoginActual.this, "",
                                                                LoginActual.this.getString(R.string.We_sent_you_an_Email_to_reset_your_password),
                                                                LoginActual.this.getString(R.string.ok_caps),
                                                                null,
                                                                false
                                                        );
                                                        dialogOneButton.set_AnimFadeIn(true);
                                                        dialogOneButton.createAndShow();
                                                    } else {
                                                        UtilActivity.showErrorToast(LoginActual.this);
                                                    }
                                                }
                                            });
                                }
                            };
                            // Empty listener for the cancel button: choosing it simply leaves the
                            // reset unrequested.
                            View.OnClickListener negative_cancel = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            };
                            // Texts and listeners are passed negative first: the cancel text pairs
                            // with negative_cancel, the yes text with positiv_ok.
                            DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(LoginActual.this, "",
                                    LoginActual.this.getString(R.string.password_reset_emailhint),
                                    LoginActual.this.getString(R.string.cancel),
                                    LoginActual.this.getString(R.string.yes),
                                    negative_cancel, positiv_ok
                            );
                            dialogTwoButtons.set_AnimFadeIn(true);
                            dialogTwoButtons.createAndShow();
                        }

                    }
                };
                // Handler() is bound to the looper of the calling thread, here the main thread of
                // the click, so the Runnable runs on the UI thread 3000 ms later and may touch
                // dialogs.
                handler.postDelayed(r, 3000);
            }
        });


    }

    /**
     * Maps a FirebaseAuth error code to a localized message. A null context yields the literal
     * "Error" and an unknown code the default login error. errorCode must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public static String getMessageFromErrorCode(String errorCode, Context mContext) {
        //Returns message to use to inform user of an error during authentication
        if (mContext == null)
            return "Error";
        // Each group lists the upper-case ERROR_ form and the lower-case hyphenated form of one
        // error. For example, "wrong-password" and "ERROR_WRONG_PASSWORD" both return
        // loginerror_password_wrong.
        switch (errorCode) {
            case "ERROR_EMAIL_ALREADY_IN_USE":
            case "account-exists-with-different-credential":
            case "email-already-in-use":
                return mContext.getString(R.string.loginerror_email_already_used);

            case "ERROR_WRONG_PASSWORD":
            case "wrong-password":
                return mContext.getString(R.string.loginerror_password_wrong);

            case "ERROR_USER_NOT_FOUND":
            case "user-not-found":
                return mContext.getString(R.string.loginerror_wrong_email);

            case "ERROR_USER_DISABLED":
            case "user-disabled":
                return mContext.getString(R.string.loginerror_account_disabled);

            case "ERROR_TOO_MANY_REQUESTS":
            case "too-many-requests":
                return mContext.getString(R.string.loginerror_too_many_requests_try_later);

            // A sign-in method that is not enabled is shown to the user as a server error rather
            // than as a mistake in their input.
            case "ERROR_OPERATION_NOT_ALLOWED":
            case "operation-not-allowed":
                return mContext.getString(R.string.loginerror_server_error);

            case "ERROR_INVALID_EMAIL":
            case "invalid-email":
                return mContext.getString(R.string.loginerror_email_invalid);


            default:
                return mContext.getString(R.string.loginerror_default_error);
        }
    }

    /**
     * Returns false for null or empty input without running the pattern. Otherwise the whole
     * string must match Patterns.EMAIL_ADDRESS, so "abc" or "name@" are rejected.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Clears the old errors on both fields and the checkbox, then validates in a fixed order and
     * leaves an error on each field it rejects. Returns true only when the password is non-empty,
     * the email matches the pattern and, for one fixed account, the checkbox is ticked.
     */
    public boolean isValid(String username, String password) {

        username = username.trim();
        password = password.trim();

        mBinding.loginEmail.setError("");
        mBinding.loginEmail.setErrorEnabled(false);

        mBinding.loginPassword.setError("");
        mBinding.loginPassword.setErrorEnabled(false);

        mBinding.checkboxMeat.setError(null);

        //email is empty
        if (TextUtils.isEmpty(username)) {
            mBinding.loginEmail.setError(getString(R.string.email_required));
            mBinding.loginEmail.setErrorEnabled(true);
        }

        //password is empty
        if (TextUtils.isEmpty(password)) {
            mBinding.loginPassword.setError(getString(R.string.password_required));
            mBinding.loginPassword.setErrorEnabled(true);
            return false;
        }

        //invalid email pattern
        if (!isValidEmail(username)) {
            mBinding.loginEmail.setError(getString(R.string.enter_valid_email));
            mBinding.loginEmail.setErrorEnabled(true);
            return false;
        }


        Context mContext = this;
        CheckBox checkbox = mBinding.checkboxMeat;

        // the test account has to tick the legal checkbox before logging in
        if(username.equals("test.account@mail.example")) {
            mBinding.dummeCheckboxFuerGooglePlayAppChecker.setVisibility(View.VISIBLE);
            if(!checkbox.isChecked()){
                checkbox.setError(mContext.getString(R.string.rechtlich_required));
                checkbox.requestFocus();
                return false;
            }
        }


        return true;
    }

    /**
     * Shows a wait dialog that stays up through sign-in and, for a missing profile, through
     * username generation. Every branch below dismisses it before navigating or showing a message.
     */
    public void login(final String email, String password) {

        final DialogWarte mDialog = new DialogWarte(this);
        mDialog.set_AnimFadeIn(true);
        mDialog.createAndShow();

        final FirebaseAuth FAuth = FirebaseAuth.getInstance();
        FAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {


                    // The account is stored as soon as sign-in succeeds, before the verification
                    // and profile checks, so it is kept even if a later step fails or the email is
                    // unverified.
                    SwitchAccountsHelper.saveAccount(LoginActual.this, email, password,false);


                    //login and proceed to home screen
                    if(FAuth.getCurrentUser().isEmailVerified()){

                        // The uid keys both the Users record read below and the profile created
                        // for a new user.
                        final String uid = FAuth.getCurrentUser().getUid();

                        // проверим если пользователь есть в базе данных, то пошлем его в Home дальше
                        // все. а-нет, то создадим ему и сгенерируем ник
                        DbPaths2.childPath("Users", uid).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                if (snapshot.exists()) {
                                    mDialog.dismiss();
                                    Log.v("DraugasD", "SIGNING UP USER DONE... Starting Home class");
                                    // успешный вход
                                    Intent myIntent = new Intent(LoginActual.this, Home.class);
                                    LoginActual.this.startActivity(myIntent);
                                    // setResult precedes finish, so the caller that started this
                                    // screen receives RESULT_OK.
                                    setResult(RESULT_OK, new Intent());
                                    LoginActual.this.finish();
                                } else {

                                    // создадим пользователя
                                    StandardEineMethodeCallbackReturn callbackGeneratUsername = new StandardEineMethodeCallbackReturn<String>() {
                                        @Override
                                        public void einfachesCallback(String username) {

                                            // ник сгенерирован, загрузим его в базу данных
                                            RegistrationPassword.addUserToDatabase(username, uid);

                                            mDialog.dismiss();

                                            Log.v("DraugasD", "CREATING PROFILE DONE... Starting Home class");

                                            // идем дальше в это приложение
                                            //open main page
                                            Intent myIntent = new Intent(LoginActual.this, Home.class);
                                            LoginActual.this.startActivity(myIntent);
                                            Intent data = new Intent();
                                            setResult(RESULT_OK, data);
                                            LoginActual.this.finish();
                                        }
                                    };

                                    // The wait dialog stays visible during generation, which can
                                    // take up to MAX_TRY_COUNT sequential database reads before
                                    // this callback runs.
                                    GenerateUsernameUsus.generate(uid, callbackGeneratUsername);

                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                // A failed profile read leaves the user on this screen, already
                                // signed in, with only a toast; nothing is retried automatically.
                                mDialog.dismiss();
                                UtilActivity.showErrorToast(LoginActual.this);
                            }
                        });


                    }else{

                        // An unverified user is not blocked. Both buttons of the dialog below lead
                        // to Home with RESULT_OK, one of them after requesting a new verification
                        // mail.
                        mDialog.dismiss();

                        View.OnClickListener positiv_ok = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(LoginActual.this, Home.class);
                                LoginActual.this.startActivity(myIntent);
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                LoginActual.this.finish();
                            }
                        };


                        // пользователь не верифицировал свой EMAIL
                        View.OnClickListener positiv_sendEmailVerification = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                // The result of the send is not awaited, so the email_sent notice
                                // below appears without knowing whether the mail went out.
                                FAuth.getCurrentUser().sendEmailVerification();

                                View.OnClickListener ok = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent myIntent = new Intent(LoginActual.this, Home.class);
                                        LoginActual.this.startActivity(myIntent);
                                        Intent data = new Intent();
                                        setResult(RESULT_OK, data);
                                        LoginActual.this.finish();
                                    }
                                };

                                new DialogOneButton(LoginActual.this, "",
                                        LoginActual.this.getString(R.string.email_sent),
                                        LoginActual.this.getString(R.string.ok_caps),
                                        ok,
                                        false
                                ).createAndShow();

                            }
                        };


                        // The resend text pairs with positiv_sendEmailVerification, the OK text
                        // with positiv_ok; the final false is passed as in the other one-button
                        // dialogs here.
                        new DialogTwoButtonsUntereinander(LoginActual.this, "",
                                LoginActual.this.getString(R.string.please_verify_email),
                                LoginActual.this.getString(R.string.resend_verify_mail),
                                LoginActual.this.getString(R.string.ok_caps),
                                positiv_sendEmailVerification,
                                positiv_ok,
                                false
                        ).createAndShow();





                    }
                } else {


                    mDialog.dismiss();

                    //login not successful. Show login error message
                    Exception exception = task.getException();

                    String returnMessage="";
                    // A FirebaseAuthException carries an error code that getMessageFromErrorCode
                    // turns into a specific message. Any other exception gets the default login
                    // error.
                    if (exception instanceof FirebaseAuthException) {
                        String retMessage = LoginActual.getMessageFromErrorCode(((FirebaseAuthException) exception).getErrorCode(), LoginActual.this);
                        exception.printStackTrace();
                        returnMessage = retMessage;
                    } else {
                        String retMessage = getString(R.string.loginerror_default_error);
                        exception.printStackTrace();
                        returnMessage = retMessage;
                    }



                    // The notice has no click listener, so after a failed sign-in the user stays
                    // on this screen with the fields intact to try again.
                    final DialogOneButton dialogOneButton = new DialogOneButton(LoginActual.this, "",
                            returnMessage,
                            LoginActual.this.getString(R.string.ok_caps),
                            null,
                            false
                    );
                    dialogOneButton.set_AnimFadeIn(true);
                    dialogOneButton.createAndShow();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Hardware back gives the same RESULT_CANCELED with an empty Intent as the back arrow in
        // the toolbar.
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();

        super.onBackPressed();
    }
}
