package com.google.android.datatransport.runtime;

/**
 * Stand-in for the data transport's context type (not served here). Nothing in the app reaches it: only the library kinds of the mixed classes
 * jobscheduling.e_2, f_2, g_2 and app.dispatch.ActionTask name it, and the app never builds those kinds.
 */
public abstract class TransportContext {
}
