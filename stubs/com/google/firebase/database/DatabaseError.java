// Stands in for Firebase Realtime Database's DatabaseError. The in-process tree has no access
// rules and no network, so no listener is cancelled with one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
