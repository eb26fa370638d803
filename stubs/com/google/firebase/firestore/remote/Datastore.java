// Stand-in for Cloud Firestore's remote datastore (an internal of Firebase, not served here), with
// only the member that e_2's kind 4 calls (a task continuation lambda). Nothing in the app reaches
// it: only the library kinds of the mixed class jobscheduling.e_2 name it, and the app never builds
// those kinds.
package com.google.firebase.firestore.remote;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class Datastore {

    public static Object b(Datastore datastore, List mutations, Task task) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
