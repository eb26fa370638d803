// Stand-in for Cloud Firestore's local store (an internal of Firebase, not served here), with only
// the two members that ActionTask's kinds 2 and 3 call (its bundle and remote-event lambdas).
// Nothing in the app reaches it: only the library kinds of the mixed class app.dispatch.ActionTask
// name it, and the app never builds those kinds.
package com.google.firebase.firestore.local;

import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.model.SnapshotVersion;
import com.google.firebase.firestore.remote.RemoteEvent;

public abstract class LocalStore {

    public static Object i(LocalStore localStore, ImmutableSortedMap documents, TargetData targetData) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }

    public static Object o(LocalStore localStore, RemoteEvent remoteEvent, SnapshotVersion version) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
