// Stand-in for the Realtime Database's auth token provider (an internal of Firebase, not served
// here), with only the member that f_2's kind 3 calls (its deferred-auth handler). Nothing in the
// app reaches it: only the library kinds of the mixed class jobscheduling.f_2 name it, and the app
// never builds those kinds.
package com.google.firebase.database.android;

import com.google.firebase.inject.Provider;

public abstract class AndroidAuthTokenProvider {

    public static void a(AndroidAuthTokenProvider tokenProvider, Provider provider) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
