package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for the data transport's work initializer (not served here), with only the member that
 * g_2's kind 1 calls. Nothing in the app reaches it: only the library kinds of the mixed classes
 * jobscheduling.e_2, f_2, g_2 and app.dispatch.ActionTask name it, and the app never builds those kinds.
 */
public abstract class WorkInitializer {

    public static Object a(WorkInitializer initializer) {
        throw new UnsupportedOperationException("data transport is not part of this app");
    }
}
