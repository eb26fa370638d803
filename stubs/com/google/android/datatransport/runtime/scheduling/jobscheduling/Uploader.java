package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Map;

/**
 * Stand-in for the data transport's uploader (not served here), with only the two members that
 * e_2's kinds 0 and 1 call. Nothing in the app reaches it: only the library kinds of the mixed classes
 * jobscheduling.e_2, f_2, g_2 and app.dispatch.ActionTask name it, and the app never builds those kinds.
 */
public abstract class Uploader {

    public static Object f(Uploader uploader, Iterable<?> events) {
        throw new UnsupportedOperationException("data transport is not part of this app");
    }

    public static Object h(Uploader uploader, Map<?, ?> counts) {
        throw new UnsupportedOperationException("data transport is not part of this app");
    }
}
