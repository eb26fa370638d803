// Stand-in for Firebase components' deferred dependency (not served here), with only the handler
// type. Nothing in the app reaches it: only the library kinds of the mixed class jobscheduling.f_2
// name it, and the app never builds those kinds.
package com.google.firebase.inject;

public interface Deferred<T> {

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
