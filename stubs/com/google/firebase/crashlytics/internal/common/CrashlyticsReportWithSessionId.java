// Stand-in for Crashlytics' report type (Crashlytics is not served here). Nothing in the app
// reaches it: only the library kinds of the mixed class jobscheduling.e_2 name it, and the app
// never builds those kinds.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
}
