/*
 * A start screen that offers login, registration, help by email, language choice and an update
 * check. On creation it may first open a branding screen, then applies the saved language,
 * inflates and checks its layout by hand, and attaches click handlers through the binding. The
 * login and registration screens are opened for a result, and onActivityResult decides what
 * follows. A finished registration opens Home. A finished login returns RESULT_OK to whoever
 * started this screen. In both cases this screen closes.
 */
package com.evrovan.media.odomamedia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.Profile.SpracheSettings;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.media.odomamedia.ui.registration.RegistrationUsername;
import com.evrovan.media.odomamedia.ui.registration.WelcomeBranding;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.Locale;

import app.ui.binding.ProfileSearchItemBinding;

public class Login extends AppCompatActivity {

    public ProfileSearchItemBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The flag defaults to true, so a missing key counts as the first start.
        boolean show_branding = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("IS_FIRST_APP_START_SHOW_BRANDING", true);
        if(show_branding) {
            // The flag is set to false before the branding screen starts, so it opens only once.
            // commit() writes the value synchronously. onCreate then goes on, so this screen stays
            // beneath the branding screen.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putBoolean("IS_FIRST_APP_START_SHOW_BRANDING", false);
            editor.commit();

            Log.v("DraugasD", "Home: Starting activity: WelcomeBranding");
            startActivity(new Intent(Login.this, WelcomeBranding.class));
        }

        // Defaults to "en" when no language has been chosen.
        String language = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext())
                .getString("KEY___APP_LANGUAGE_CHOSEN", "en");

        Locale myLocale;
        // The comparison ignores case, so "DE" gives German. Any value other than "en" or "de",
        // such as "fr", falls back to English.
        if (language.equalsIgnoreCase("en")) {
            myLocale = new Locale("en");
        } else if(language.equalsIgnoreCase("de")) {
            myLocale = new Locale("de");
        } else {
            myLocale = new Locale("en");
        }

        // The locale is applied before the layout is inflated, so the strings in the layout
        // resolve in the chosen language.
        Locale.setDefault(myLocale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // bind the login layout by hand, failing on the first missing view
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        LinearLayout loginBtnWrapper2 = ViewBindings.findChildViewById(root, R.id.Login_btn_wrapper2);
        TextView orText = ViewBindings.findChildViewById(root, R.id.OR);
        TextView appNameText = ViewBindings.findChildViewById(root, R.id.appname_with_infoooo);
        TableRow drRow = ViewBindings.findChildViewById(root, R.id.dr);
        ImageView helpButton = ViewBindings.findChildViewById(root, R.id.help);
        TableRow hrRow = ViewBindings.findChildViewById(root, R.id.hr);
        ImageView languageButton = ViewBindings.findChildViewById(root, R.id.language);
        LinearLayout line1 = ViewBindings.findChildViewById(root, androidx.media.R.id.line1);
        Button loginButton = ViewBindings.findChildViewById(root, R.id.loginButton);
        LinearLayout loginStuffWrapper = ViewBindings.findChildViewById(root, R.id.loginstuff_wrapper);
        TextView odomaTitle = ViewBindings.findChildViewById(root, R.id.odomatitle);
        Button registerButton = ViewBindings.findChildViewById(root, R.id.registerButton);
        Button signUpButton = ViewBindings.findChildViewById(root, R.id.signupp);
        Button signUpGoogleButton = ViewBindings.findChildViewById(root, R.id.signupp_google);
        TableRow srRow = ViewBindings.findChildViewById(root, R.id.sr);

        // Zero means that no view is missing. The else-if chain records only the first null in
        // this order. For example, if both help and loginButton are absent, only help is reported.
        int missingId = 0;
        if (loginBtnWrapper2 == null) {
            missingId = R.id.Login_btn_wrapper2;
        } else if (orText == null) {
            missingId = R.id.OR;
        } else if (appNameText == null) {
            missingId = R.id.appname_with_infoooo;
        } else if (drRow == null) {
            missingId = R.id.dr;
        } else if (helpButton == null) {
            missingId = R.id.help;
        } else if (hrRow == null) {
            missingId = R.id.hr;
        } else if (languageButton == null) {
            missingId = R.id.language;
        } else if (line1 == null) {
            missingId = androidx.media.R.id.line1;
        } else if (loginButton == null) {
            missingId = R.id.loginButton;
        } else if (loginStuffWrapper == null) {
            missingId = R.id.loginstuff_wrapper;
        } else if (odomaTitle == null) {
            missingId = R.id.odomatitle;
        } else if (registerButton == null) {
            missingId = R.id.registerButton;
        } else if (signUpButton == null) {
            missingId = R.id.signupp;
        } else if (signUpGoogleButton == null) {
            missingId = R.id.signupp_google;
        } else if (srRow == null) {
            missingId = R.id.sr;
        }
        if (missingId != 0) {
            // Stops creation at once and names the missing view's resource in the message, rather
            // than failing later on a null view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        // The cast throws ClassCastException unless the root of activity_login is a
        // RelativeLayout.
        binding = new ProfileSearchItemBinding((RelativeLayout) root, loginBtnWrapper2, orText, appNameText, drRow,
                helpButton, hrRow, languageButton, line1, loginButton, loginStuffWrapper, odomaTitle,
                registerButton, signUpButton, signUpGoogleButton, srRow);
        setContentView(root);

        // append app version to title
        try {
            // Appends the version after a space, so a title "X" with version "1.2" reads "X 1.2".
            // If the package lookup fails, the title stays unchanged and only a stack trace is
            // printed.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.titleText.setText(binding.titleText.getText() + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        FirebaseAuth.getInstance();

        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, LoginActual.class);
                // Request code 99 is matched in onActivityResult to detect a finished login.
                startActivityForResult(intent, 99);
            }
        });

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, RegistrationUsername.class);
                // REGISTERING_DONE_CODE is matched in onActivityResult to detect a finished
                // registration.
                startActivityForResult(intent, REGISTERING_DONE_CODE);
            }
        });

        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty listener, so cancel adds no behaviour of its own.
                View.OnClickListener cancelClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // nothing to do on cancel
                    }
                };
                View.OnClickListener okClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SEND wrapped in a chooser lets the user pick the sending app. The
                        // recipient comes from the our_email string, the subject is the app name
                        // followed by ": ", and the body is empty.
                        Intent i = new Intent(Intent.ACTION_SEND);

                        i.setType("plain/text");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.our_email)});

                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": ");
                        i.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    }
                };

                // The dialog has an empty title and the help text as its message. The first button
                // sends an email and the second cancels.
                DialogTwoButtonsUntereinander dialog = new DialogTwoButtonsUntereinander(
                        Login.this,
                        "",
                        Login.this.getString(R.string.helpcenter_desc),
                        getString(R.string.send_us_email),
                        getString(R.string.cancel),
                        okClick,
                        cancelClick);
                dialog.set_AnimFadeIn(true);
                dialog.createAndShow();
            }
        });

        binding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, SpracheSettings.class);
                startActivity(intent);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title runs the update check with true as the second argument.
                UpdateChecker.checkAll(Login.this, true);
            }
        });

    }

    /**
     * The request code for the registration flow. It must differ from the login code 99 so that
     * the two branches in onActivityResult stay apart.
     */
    private static final int REGISTERING_DONE_CODE = 22334;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Both checks run on every result. Because the request codes differ, at most one branch
        // acts. A result other than RESULT_OK leaves this screen open.
        if (requestCode == REGISTERING_DONE_CODE && resultCode == RESULT_OK) {
            Log.v("DraugasD", "REGISTERING_DONE_CODE... Starting Home class");

            // This screen finishes after Home starts, so back from Home does not return here.
            startActivity(new Intent(Login.this, Home.class));
            Login.this.finish();
        }

        if(requestCode == 99 && resultCode == RESULT_OK) {
            // The caller receives RESULT_OK with an empty Intent carrying no extras.
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            Login.this.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Hides any toast shown through UtilActivity before closing, so it does not linger over
        // the next screen.
        UtilActivity.cancelToast();

        Login.this.finish();
    }
}
