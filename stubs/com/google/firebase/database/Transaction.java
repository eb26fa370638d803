// Stands in for Firebase Realtime Database's Transaction: the handler that
// DatabaseReference.runTransaction runs on the data at a location, and its result.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;
        final Object value;

        Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }
    }

    /** Leaves the data as it is. */
    public static Result abort() {
        return new Result(false, null);
    }

    /** Writes the data's new value. */
    public static Result success(MutableData resultData) {
        return new Result(true, resultData.getValue());
    }
}
