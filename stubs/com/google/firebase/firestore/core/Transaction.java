// Stand-in for Cloud Firestore's core transaction (an internal of Firebase, not served here), with
// only the member that f_2's kind 8 calls (a task continuation lambda). Nothing in the app reaches
// it: only the library kinds of the mixed classes jobscheduling.f_2 and app.dispatch.ActionTask
// name it, and the app never builds those kinds.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;

public abstract class Transaction {

    public static Object b(Transaction transaction, Task task) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
