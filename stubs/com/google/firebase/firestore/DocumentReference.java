// Stands in for Cloud Firestore's DocumentReference: one of the in-process documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    /** Replaces the document with data (a map or a POJO). */
    public Task<Void> set(Object data) {
        FirebaseFirestore.getInstance().write(path, data);
        return StandIn.succeed(null);
    }

    /** Sets one field; fails, as Firestore does, when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        if (!FirebaseFirestore.getInstance().update(path, field, value)) {
            return StandIn.fail(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        }
        return StandIn.succeed(null);
    }

    public Task<Void> delete() {
        FirebaseFirestore.getInstance().delete(path);
        return StandIn.succeed(null);
    }

    public Task<DocumentSnapshot> get() {
        return StandIn.succeed(new DocumentSnapshot(FirebaseFirestore.getInstance().read(path)));
    }

    /**
     * Firestore's internal task continuation lambda that f_2's kind 4 calls. Nothing in the app
     * reaches it: the app never builds that kind.
     */
    public static Object c(DocumentReference reference, Task task) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
