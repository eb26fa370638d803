// Stand-in for Cloud Firestore's App Check token provider (an internal of Firebase, not served
// here), with only the member that f_2's kind 6 calls (its deferred handler). Nothing in the app
// reaches it: only the library kinds of the mixed class jobscheduling.f_2 name it, and the app
// never builds those kinds.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public abstract class FirebaseAppCheckTokenProvider {

    public static void b(FirebaseAppCheckTokenProvider tokenProvider, Provider provider) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
