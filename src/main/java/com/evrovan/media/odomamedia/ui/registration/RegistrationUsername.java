/*
 * Lets the user pick a username and checks it in two stages: first the format, locally against
 * USERNAME_PATTERN, then availability, with a single read of the UsernameList entry. A free name
 * starts RegistrationPassword for a result. When that step returns RESULT_OK, this screen passes
 * RESULT_OK back and finishes. The checking flag spans the asynchronous read and blocks further
 * taps on next until a callback arrives.
 */
package com.evrovan.media.odomamedia.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.regex.Pattern;

import app.db.DbPaths2;

/**
 * First registration step, started by Login for a result: the user picks a free username, then
 * RegistrationPassword creates the account. RESULT_OK is handed back to Login once the account
 * exists.
 */
public class RegistrationUsername extends AppCompatActivity {

    /**
     * Tags the password step so onActivityResult can tell its result apart.
     */
    public static final int REQUEST_PASSWORD_STEP = 4512;

    /**
     * Lower-case letters, digits, '.' and '_'. Names are kept in lower case because UsernameList
     * and the @-mentions look them up that way.
     */
    public static final Pattern USERNAME_PATTERN = Pattern.compile("[a-z0-9._]{3,30}");

    private TextInputLayout usernameLayout;
    private View loadingBar;
    /**
     * True from the start of the lookup until either database callback runs.
     */
    private boolean checking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_username);

        usernameLayout = findViewById(R.id.reg_username);
        loadingBar = findViewById(R.id.loadingbar);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.reg_username_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a lookup is pending is ignored, so RegistrationPassword
                // cannot be opened twice.
                if (checking) return;
                if (!Home.isNetworkAvailable(RegistrationUsername.this)) {
                    Home.showNoNetworkDialog(RegistrationUsername.this);
                    return;
                }
                // Trimmed and lower-cased before any check: typing " Anna_B " yields anna_b, which
                // passes the pattern.
                String username = usernameLayout.getEditText().getText().toString().trim().toLowerCase();
                if (isValidUsername(username)) {
                    checkFreeAndGoOn(username);
                }
            }
        });
    }

    public boolean isValidUsername(String username) {
        usernameLayout.setError(null);
        if (TextUtils.isEmpty(username)) {
            usernameLayout.setError(getString(R.string.username_required));
            return false;
        }
        // Example: ab is too short and anna-b contains '-', so both get the invalid message.
        if (!USERNAME_PATTERN.matcher(username).matches()) {
            usernameLayout.setError(getString(R.string.username_invalid));
            return false;
        }
        return true;
    }

    /**
     * A name is free when UsernameList has no entry for it (the key GenerateUsernameUsus checks).
     */
    private void checkFreeAndGoOn(final String username) {
        checking = true;
        loadingBar.setVisibility(View.VISIBLE);
        // Realtime Database keys may not contain '.', so '.' becomes '@', exactly as
        // addUserToDatabase writes the claim: anna.b is looked up as anna@b.
        DbPaths2.childPath("UsernameList", username.replace(".", "@"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Reset in both callbacks, so the button works again whatever the outcome.
                        checking = false;
                        loadingBar.setVisibility(View.GONE);
                        // Any entry counts as taken, whatever uid it holds.
                        if (snapshot.exists()) {
                            usernameLayout.setError(getString(R.string.username_taken));
                            return;
                        }
                        Intent intent = new Intent(RegistrationUsername.this, RegistrationPassword.class);
                        intent.putExtra(RegistrationPassword.EXTRA_USERNAME, username);
                        startActivityForResult(intent, REQUEST_PASSWORD_STEP);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        checking = false;
                        loadingBar.setVisibility(View.GONE);
                        // A failed read shows only a toast; the name is neither accepted nor
                        // marked as taken.
                        UtilActivity.showErrorToast(RegistrationUsername.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password step leaves this screen open so another name can be chosen.
        if (requestCode == REQUEST_PASSWORD_STEP && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
