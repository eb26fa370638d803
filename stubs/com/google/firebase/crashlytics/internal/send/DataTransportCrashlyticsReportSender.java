// Stand-in for Crashlytics' report sender (Crashlytics is not served here), with only the member
// that e_2's kind 2 calls (the send's schedule callback). Nothing in the app reaches it: only the
// library kinds of the mixed class jobscheduling.e_2 name it, and the app never builds those kinds.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public abstract class DataTransportCrashlyticsReportSender {

    public static void b(TaskCompletionSource source, CrashlyticsReportWithSessionId report,
            Exception error) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
