// Stand-in for Crashlytics' analytics event logger (Crashlytics is not served here). Nothing in the
// app reaches it: only the library kinds of the mixed class jobscheduling.f_2 name it, and the app
// never builds those kinds.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
