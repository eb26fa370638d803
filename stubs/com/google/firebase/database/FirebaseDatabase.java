// Stands in for Firebase Realtime Database's FirebaseDatabase: the entry to the one in-process
// tree (Repo) that every reference of the process shares.
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /** Test hook: starts the process's database anew, empty and with no listeners. */
    public static void clearForTests() {
        Repo.INSTANCE.clear();
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    /** Ends the connection: the onDisconnect() writes are made now. */
    public void goOffline() {
        Repo.INSTANCE.disconnect();
    }
}
