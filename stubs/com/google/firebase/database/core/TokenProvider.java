// Stand-in for the Realtime Database's token provider type (an internal of Firebase, not served
// here). Nothing in the app reaches it: only the library kinds of the mixed class jobscheduling.e_2
// name it, and the app never builds those kinds.
package com.google.firebase.database.core;

public interface TokenProvider {
}
