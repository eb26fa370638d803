// Stand-in for Firebase components' provider type (not served here). Nothing in the app reaches it:
// only the library kinds of the mixed class jobscheduling.f_2 name it, and the app never builds
// those kinds.
package com.google.firebase.inject;

public interface Provider<T> {
}
