package com.google.android.datatransport;

/**
 * Stand-in for the Firebase data transport's schedule callback (not served here). Nothing in the app reaches it: only the library kinds of the mixed classes
 * jobscheduling.e_2, f_2, g_2 and app.dispatch.ActionTask name it, and the app never builds those kinds.
 */
public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
