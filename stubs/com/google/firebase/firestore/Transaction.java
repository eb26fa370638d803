// Stand-in for Cloud Firestore's Transaction (not served here), with only what the mixed classes
// name: the function type and the member that f_2's kind 5 calls (a task continuation lambda).
// Nothing in the app reaches it: only the library kinds of the mixed classes jobscheduling.f_2 and
// app.dispatch.ActionTask name it, and the app never builds those kinds.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public abstract class Transaction {

    public static Object a(Transaction transaction, Task task) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }

    public interface Function<TResult> {
    }
}
