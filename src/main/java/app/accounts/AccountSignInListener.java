/*
 * Switches the Firebase user to a saved account. A click opens a confirmation dialog; yes shows a
 * wait dialog, marks the current user offline, then signs in with the stored email and password.
 * Before signing in, it also registers an onDisconnect write for the current user's last-seen
 * entry, holding either the server timestamp or 0L depending on the LastSeen setting. On success,
 * the static role and premium flags on Home are cleared, the username is reloaded, and a dialog's
 * OK finishes the activity with ProfileFragment.reloadOnResume set. On failure, an error dialog
 * appears and the previous user's online status is written back to true.
 */
package app.accounts;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.LastSeen;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.db.DbPaths2;

public class AccountSignInListener implements View.OnClickListener {
        // switch to account

        public final AccountListAdapter adapter;
        /**
         * Credentials come from the adapter's bound pair and go as-is to
         * signInWithEmailAndPassword; the adapter only creates this listener when both values are
         * non-null.
         */
        public final String email;
        public final String password;

        public AccountSignInListener(AccountListAdapter adapter, String email, String password) {
            this.adapter = adapter;
            this.email = email;
            this.password = password;
        }

        @Override
        public void onClick(View v) {
            View.OnClickListener yesListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogWarte dialogWarte = new DialogWarte(adapter.activity);
                    dialogWarte.createAndShow();

                    // uid is captured before signing in and reused in the callback, so the failure
                    // path restores the same key that is set to false just below.
                    String uid = Home.getCurrentUserId();

                    // toggle online status and last seen
                    DbPaths2.childPath("onlinestatus", uid).setValue(false);
                    // onDisconnect only registers a server-side write that runs when this client's
                    // connection drops; nothing is written to lastseen at this point.
                    if(LastSeen.isLastSeenEnabled(adapter.activity)) {
                        Home.getRootReference().child("lastseen").child(uid).onDisconnect().setValue(ServerValue.TIMESTAMP);
                    } else {
                        Home.getRootReference().child("lastseen").child(uid).onDisconnect().setValue(0L);
                    }

                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    auth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    // The wait dialog is dismissed on both branches, success and
                                    // failure.
                                    if (task.isSuccessful()) {
                                        dialogWarte.dismiss();
                                        Home.myUsernameLoaded = false;
                                        // the next user's own listeners decide these again
                                        Home.isModerator = Home.isLeadModerator = Home.isAssistantModerator = Home.hasFullModAccess = Home.hasHubAccess
                                                = Home.isAdmin = Home.isTestHubModerator = Home.isTestHubPaid = Home.isPremium = false;
                                        Home.loadMyUsername();

                                        // exit activity
                                        View.OnClickListener okListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Set before finish, so it is already true when the
                                                // profile screen resumes after this activity closes.
                                                ProfileFragment.reloadOnResume = true;
                                                adapter.activity.finish();
                                            }
                                        };
                                        // The activity finishes only through this dialog's OK
                                        // listener.
                                        DialogOneButton tmpdiag = new DialogOneButton(adapter.activity, adapter.activity
                                        .getString(R.string.LoggedIn), adapter.activity
                                        .getString(R.string.LoggedIn_Desc), adapter.activity
                                        .getString(R.string.ok_caps), okListener, false);
                                        tmpdiag.createAndShow();
                                    } else {
                                        // login failed

                                        dialogWarte.dismiss();

                                        DialogOneButton dialogOneButton = new DialogOneButton(adapter.activity, adapter.activity.getString(R.string.SwitchingAccountsFailed),
                                                "",
                                                adapter.activity
                                                        .getString(R.string.ok_caps),
                                                null, false);
                                        dialogOneButton.createAndShow();

                                        // set the online status back, it was toggled to false above
                                        Home.getRootReference().child("onlinestatus").child(uid).setValue(true);
                                    }
                                }
                            });
                }
            };

            // The cancel button gets a null listener; only yes starts the switch.
            DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(adapter.activity, "",
                    adapter.activity.getString(R.string.SwitchAccount),
                    adapter.activity.getString(R.string.cancel),
                    adapter.activity.getString(R.string.yes),
                    null, yesListener);
            dialogTwoButtons.createAndShow();
        }
    }
