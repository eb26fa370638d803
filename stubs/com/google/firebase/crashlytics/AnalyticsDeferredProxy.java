// Stand-in for Crashlytics' deferred analytics proxy (Crashlytics is not served here), with only
// the member that f_2's kind 2 calls (the proxy's event-logging lambda). Nothing in the app reaches
// it: only the library kinds of the mixed class jobscheduling.f_2 name it, and the app never builds
// those kinds.
package com.google.firebase.crashlytics;

import android.os.Bundle;

public abstract class AnalyticsDeferredProxy {

    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
