/*
 * Builds the settings list of the own profile: onCreate gives each row a click listener, most
 * through opens(), which starts one settings activity. The logout row asks for confirmation in a
 * two-button dialog and then runs signOut. signOut marks the user offline, signs out of Firebase
 * and resets Home's static user flags. It then either hands RESULT_SIGNED_OUT to the caller or
 * restarts Home in a fresh task. The version row is filled from the package info and hidden if
 * that can't be read.
 */
package com.evrovan.media.odomamedia.Profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.Rechtlich2;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.AddAccountBottomSheet;

/**
 * The settings list of the own profile. Each row opens one settings screen; the account switcher
 * (AddAccountBottomSheet) is shown here, so that a switch closes this screen and not Home. Signing
 * out returns RESULT_SIGNED_OUT, on which Home opens Login.
 */
public class Account_Settings extends AppCompatActivity {

    /**
     * Home.onActivityResult opens Login for this result code.
     */
    public static final int RESULT_SIGNED_OUT = 8837;

    /**
     * The app's page in the store app, for shares and ratings.
     */
    public static String getStoreLink(Context context) {
        // Built from the running package name, not a fixed id. The market: scheme only resolves
        // where an app handles it, which is why the rate row catches the start failing.
        return "market://details?id=" + context.getPackageName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        opens(R.id.settings_notifications, NotificationSettings.class);
        opens(R.id.settings_lastseen, LastSeen.class);
        opens(R.id.settings_muted, ManageMutedUsers.class);
        opens(R.id.settings_bookmarks, BookmarkedPostsViewer.class);
        opens(R.id.settings_chat, ChatSettings.class);
        opens(R.id.settings_language, SpracheSettings.class);
        opens(R.id.settings_email, NewEmail.class);

        findViewById(R.id.settings_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddAccountBottomSheet().show(getSupportFragmentManager(), "AddAccountBottomSheet");
            }
        });

        findViewById(R.id.settings_legal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from the settings, the consent can also be withdrawn
                Rechtlich2.rejectButton = true;
                startActivity(new Intent(Account_Settings.this, Rechtlich2.class));
            }
        });

        findViewById(R.id.settings_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink(Account_Settings.this))));
                } catch (Exception e) {
                    // no store app to open the page
                    UtilActivity.showErrorToast(Account_Settings.this);
                }
            }
        });

        findViewById(R.id.settings_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateChecker.checkAll(Account_Settings.this, true);
            }
        });

        findViewById(R.id.settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners follow the order of the button texts: null goes with cancel and
                // this one with yes, so signOut runs only after confirming.
                View.OnClickListener signOut = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signOut();
                    }
                };
                new DialogTwoButtons(Account_Settings.this, "", getString(R.string.logout_desc),
                        getString(R.string.cancel), getString(R.string.yes), null, signOut).createAndShow();
            }
        });

        TextView version = findViewById(R.id.settings_version);
        try {
            // The checked NameNotFoundException must be caught even for the app's own package; in
            // that case the row is hidden rather than left blank.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The string resource takes one format argument, filled with the app name, a space and
            // the version name, e.g. "<app name> 2.3".
            version.setText(getString(R.string.YouAreUsingAppVersion, getString(R.string.app_name) + " " + versionName));
        } catch (PackageManager.NameNotFoundException e) {
            version.setVisibility(View.GONE);
        }
    }

    /**
     * Wires one row to start one activity with no extras; the class is captured as final, so each
     * listener keeps its own target.
     */
    private void opens(int rowId, final Class<?> screen) {
        findViewById(rowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Account_Settings.this, screen));
            }
        });
    }

    private void signOut() {
        // The user id is read and the offline flag is written before FirebaseAuth.signOut, while
        // the session still belongs to this user; with no user id there is nothing to mark.
        String uid = Home.getCurrentUserId();
        if (uid != null) {
            Home.getRootReference().child("onlinestatus").child(uid).setValue(false);
        }
        FirebaseAuth.getInstance().signOut();
        // Cleared so the next signed-in user's username is loaded afresh rather than taken over
        // from the previous account.
        Home.myUsernameLoaded = false;
        // the next user's own listeners decide these again
        Home.isModerator = Home.isLeadModerator = Home.isAssistantModerator = Home.hasFullModAccess = Home.hasHubAccess
                = Home.isAdmin = Home.isTestHubModerator = Home.isTestHubPaid = Home.isPremium = false;
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult; then the caller receives the code in its result callback.
        if (getCallingActivity() != null) {
            setResult(RESULT_SIGNED_OUT);
        } else {
            // nobody waits for the result: start over, Home forwards to Login
            Intent restart = new Intent(this, Home.class);
            // NEW_TASK together with CLEAR_TASK drops every activity of the task, so Back can't
            // return to screens of the signed-out account.
            restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restart);
        }
        // Runs in both branches: either the result is delivered when this activity finishes, or
        // the restart has already replaced the task.
        finish();
    }
}
