// Stand-in for the Realtime Database's core context (an internal of Firebase, not served here),
// with only the member that e_2's kind 3 calls (its token-provider wrapper). Nothing in the app
// reaches it: only the library kinds of the mixed class jobscheduling.e_2 name it, and the app
// never builds those kinds.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ConnectionTokenProvider;

import java.util.concurrent.ScheduledExecutorService;

public abstract class Context {

    public static void a(TokenProvider tokenProvider, ScheduledExecutorService executor, boolean forceRefresh,
            ConnectionTokenProvider.GetTokenCallback callback) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
