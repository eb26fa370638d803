package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for the data transport's scheduler (not served here), with only the member that
 * ActionTask's kind 0 calls (the library's persist-and-schedule step). Nothing in the app reaches it: only the library kinds of the mixed classes
 * jobscheduling.e_2, f_2, g_2 and app.dispatch.ActionTask name it, and the app never builds those kinds.
 */
public abstract class DefaultScheduler {

    public static Object b(DefaultScheduler scheduler, TransportContext context, EventInternal event) {
        throw new UnsupportedOperationException("data transport is not part of this app");
    }
}
