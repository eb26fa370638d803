/*
 * Builds a SettingsFormBinding by hand from the inflated layout. The save button runs local
 * checks, then calls FirebaseUser.updateEmail. Success sends the verification mail, rewrites the
 * account switcher's entry and shows a dialog whose button closes the screen. Failure shows a
 * dialog with a message mapped from the auth error code, and the user stays on the form to try
 * again.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.registration.EmailPasswPair;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.media.odomamedia.ui.registration.SwitchAccountsHelper;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.ui.binding.SettingsFormBinding;

/**
 * Changes the e-mail of the signed-in account, e.g. when the verification mail went to a mistyped
 * address (EmailVerifyDialog's troubleshooting leads here). The new address gets a verification
 * mail, and the saved account of the account switcher moves to it.
 */
public class NewEmail extends AppCompatActivity {

    public SettingsFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and each child is fetched by id. The root is
        // cast to RelativeLayout, so a layout with another root type throws ClassCastException
        // here.
        View view = getLayoutInflater().inflate(R.layout.activity_new_email, null, false);
        ImageButton goback = LoginActual.requireView(view, R.id.goback);
        RelativeLayout header = LoginActual.requireView(view, R.id.header_layout);
        LinearProgressIndicator loadingbar = LoginActual.requireView(view, R.id.loadingbar);
        Button save = LoginActual.requireView(view, R.id.save_new_email);
        RelativeLayout content = LoginActual.requireView(view, R.id.content_layout);
        ScrollView scroll = LoginActual.requireView(view, R.id.scrollView1);
        TextInputLayout newEmail = LoginActual.requireView(view, R.id.new_email);
        Toolbar toolbar = LoginActual.requireView(view, R.id.toolbar);
        binding = new SettingsFormBinding((RelativeLayout) view, goback, header, loadingbar, save, content, scroll, newEmail, toolbar);
        setContentView(view);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // There is no address to change without a signed-in user, so the screen closes before the
        // save listener is attached.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        // The helper text shows the current address so the user can see what is being replaced.
        binding.inputLayout.setHelperText(getString(R.string.current_email_is, user.getEmail()));

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Home.isNetworkAvailable(NewEmail.this)) {
                    Home.showNoNetworkDialog(NewEmail.this);
                    return;
                }
                String email = binding.inputLayout.getEditText().getText().toString().trim();
                // The previous error is cleared first, so only the result of this attempt is
                // shown.
                binding.inputLayout.setError(null);
                if (TextUtils.isEmpty(email)) {
                    binding.inputLayout.setError(getString(R.string.email_required));
                } else if (!LoginActual.isValidEmail(email)) {
                    binding.inputLayout.setError(getString(R.string.enter_valid_email));
                } else if (email.equalsIgnoreCase(user.getEmail())) {
                    binding.inputLayout.setError(getString(R.string.email_is_the_same));
                } else {
                    changeEmail(user, email);
                }
            }
        });
    }

    private void changeEmail(final FirebaseUser user, final String email) {
        // The old address is read before the update, so the switcher entry can still be found by
        // it afterwards.
        final String oldEmail = user.getEmail();
        binding.progressIndicator.setVisibility(View.VISIBLE);
        // Save stays disabled while the request runs, so a double tap cannot start a second
        // update. Both outcomes turn it back on.
        binding.saveButton.setEnabled(false);
        user.updateEmail(email).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                binding.progressIndicator.setVisibility(View.GONE);
                binding.saveButton.setEnabled(true);
                if (task.isSuccessful()) {
                    // The verification mail is sent without waiting for its result, and a failure
                    // to send is not reported.
                    user.sendEmailVerification();
                    moveSavedAccount(oldEmail, email);
                    View.OnClickListener close = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    };
                    new DialogOneButton(NewEmail.this, "", getString(R.string.email_changed_verify, email),
                            getString(R.string.ok_caps), close, false).createAndShow();
                } else {
                    Exception exception = task.getException();
                    // Only a FirebaseAuthException carries an error code to map. Any other
                    // exception, or a null one, gets the default login error text.
                    String message = exception instanceof FirebaseAuthException
                            ? LoginActual.getMessageFromErrorCode(((FirebaseAuthException) exception).getErrorCode(), NewEmail.this)
                            : getString(R.string.loginerror_default_error);
                    // No close listener is passed here, so this dialog does not finish the screen
                    // and the form stays open for correction.
                    new DialogOneButton(NewEmail.this, "", message, getString(R.string.ok_caps), null, false).createAndShow();
                }
            }
        });
    }

    /**
     * The account switcher signs in with the saved e-mail, so the saved entry follows the change.
     */
    private void moveSavedAccount(String oldEmail, String newEmail) {
        // Matching ignores case. If no saved entry matches, the switcher list is left unchanged.
        for (EmailPasswPair account : SwitchAccountsHelper.getAccountList(this)) {
            if (account.getMail() != null && account.getMail().equalsIgnoreCase(oldEmail)) {
                SwitchAccountsHelper.removeAccount(this, oldEmail, false);
                SwitchAccountsHelper.saveAccount(this, newEmail, account.getPassw(), false);
                // Only the first matching entry is moved. It is saved again under the new address
                // with its stored password.
                return;
            }
        }
    }
}
