// Stand-in for Cloud Firestore's auth credentials provider (an internal of Firebase, not served
// here), with only the member that f_2's kind 7 calls (its deferred handler). Nothing in the app
// reaches it: only the library kinds of the mixed class jobscheduling.f_2 name it, and the app
// never builds those kinds.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public abstract class FirebaseAuthCredentialsProvider {

    public static void b(FirebaseAuthCredentialsProvider credentialsProvider, Provider provider) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
