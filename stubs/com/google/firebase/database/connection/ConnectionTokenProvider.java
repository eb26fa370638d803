// Stand-in for the Realtime Database connection's token provider (an internal of Firebase, not
// served here). Nothing in the app reaches it: only the library kinds of the mixed class
// jobscheduling.e_2 name it, and the app never builds those kinds.
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {

    void getToken(boolean forceRefresh, GetTokenCallback callback);

    interface GetTokenCallback {
    }
}
