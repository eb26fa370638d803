// Stands in for Firebase Cloud Messaging's FirebaseMessaging: the registration token, made once
// per install (random) and kept in the app's preferences. No message is ever delivered.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            Context context = StandIn.appContext();
            SharedPreferences prefs = context == null ? null
                    : context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            token = prefs == null ? null : prefs.getString("token", null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                if (prefs != null) prefs.edit().putString("token", token).apply();
            }
        }
        return StandIn.succeed(token);
    }
}
