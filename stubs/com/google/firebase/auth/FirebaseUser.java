// Stands in for Firebase Authentication's FirebaseUser: a signed-in account of the process. Like
// Firebase's, it keeps the account's state as of the sign-in or the last reload().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.standin.StandIn;

public class FirebaseUser {

    /** An account held by FirebaseAuth. */
    static final class Account {
        final String uid;
        volatile String email;
        final String password;
        volatile boolean verified;
        volatile boolean verificationSent;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private final Account account;
    private volatile boolean emailVerified;

    FirebaseUser(Account account) {
        this.account = account;
        this.emailVerified = account.verified;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** Moves the account to another e-mail, which starts unverified. */
    public Task<Void> updateEmail(String email) {
        Task<Void> task = FirebaseAuth.getInstance().updateEmail(account, email);
        emailVerified = account.verified;
        return task;
    }

    /** Sends the verification link: FirebaseAuth.confirmEmailVerification(email) follows it. */
    public Task<Void> sendEmailVerification() {
        account.verificationSent = true;
        return StandIn.succeed(null);
    }

    /** Reads the account's state again (once the task completes). */
    public Task<Void> reload() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        StandIn.post(() -> {
            emailVerified = account.verified;
            source.setResult(null);
        });
        return source.getTask();
    }
}
