// Stands in for Cloud Firestore's FieldValue: sentinels that the in-process documents
// (FirebaseFirestore) resolve when they are written.
package com.google.firebase.firestore;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The value the field had, turned into the value to store. */
    abstract Object applyTo(Object old);

    /** The field's number plus delta (delta alone where the field holds no number). */
    public static FieldValue increment(long delta) {
        return new FieldValue() {
            @Override
            Object applyTo(Object old) {
                if (old instanceof Long) return (Long) old + delta;
                if (old instanceof Double) return (Double) old + delta;
                return delta;
            }
        };
    }
}
