// Stands in for Firebase's FirebaseApp. The stand-ins need no set-up, so there is one default
// app and nothing to initialize.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT;
    }
}
