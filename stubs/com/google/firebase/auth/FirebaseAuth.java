// Stands in for Firebase Authentication's FirebaseAuth: e-mail and password accounts held in the
// process; nobody is signed in when the process starts. Answers come as tasks completed on the
// main looper; failures carry the error codes of Firebase's FirebaseAuthException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.standin.StandIn;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private final Map<String, FirebaseUser.Account> accounts = new HashMap<>(); // by lower-case e-mail
    private final SecureRandom random = new SecureRandom();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /** Test hook: no accounts and nobody signed in, as at process start. */
    public static void clearForTests() {
        INSTANCE.accounts.clear();
        INSTANCE.currentUser = null;
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (accounts) {
            Task<AuthResult> refused = refuseNewEmail(email);
            if (refused != null) return refused;
            if (password.length() < 6) {
                return StandIn.fail(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
            FirebaseUser.Account account = new FirebaseUser.Account(uid.toString(), email, password);
            accounts.put(email.toLowerCase(Locale.ROOT), account);
            return signedIn(account);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (accounts) {
            if (!EMAIL.matcher(email).matches()) {
                return StandIn.fail(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            FirebaseUser.Account account = accounts.get(email.toLowerCase(Locale.ROOT));
            if (account == null) {
                return StandIn.fail(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!account.password.equals(password)) {
                return StandIn.fail(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signedIn(account);
        }
    }

    private Task<AuthResult> signedIn(FirebaseUser.Account account) {
        FirebaseUser user = new FirebaseUser(account);
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        StandIn.post(() -> {
            currentUser = user;
            source.setResult(new AuthResult() {
            });
        });
        return source.getTask();
    }

    /** The failure for an e-mail that no account can take (badly formed or taken), else null. */
    private <T> Task<T> refuseNewEmail(String email) {
        if (!EMAIL.matcher(email).matches()) {
            return StandIn.fail(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            return StandIn.fail(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        return null;
    }

    /** FirebaseUser.updateEmail: the account is found under the new e-mail from now on. */
    Task<Void> updateEmail(FirebaseUser.Account account, String email) {
        synchronized (accounts) {
            Task<Void> refused = refuseNewEmail(email);
            if (refused != null) return refused;
            accounts.remove(account.email.toLowerCase(Locale.ROOT));
            account.email = email;
            account.verified = false;
            account.verificationSent = false;
            accounts.put(email.toLowerCase(Locale.ROOT), account);
            return StandIn.succeed(null);
        }
    }

    /** Succeeds for a known account (there is no mailbox here: the reset link goes nowhere). */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (accounts) {
            if (!accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
                return StandIn.fail(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            return StandIn.succeed(null);
        }
    }

    /**
     * Stand-in only (no Firebase API): follows the verification link last sent to email, as the
     * user would in their mailbox. False when no verification was sent to it.
     */
    public static boolean confirmEmailVerification(String email) {
        synchronized (INSTANCE.accounts) {
            FirebaseUser.Account account = INSTANCE.accounts.get(email.toLowerCase(Locale.ROOT));
            if (account == null || !account.verificationSent) return false;
            account.verified = true;
            return true;
        }
    }
}
