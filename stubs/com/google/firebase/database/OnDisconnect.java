// Stands in for Firebase Realtime Database's OnDisconnect: writes kept in the process and made
// when the connection ends (FirebaseDatabase.goOffline()).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;
import com.google.firebase.standin.Values;

import java.util.List;

public class OnDisconnect {

    private final List<String> path;

    OnDisconnect(List<String> path) {
        this.path = path;
    }

    public Task<Void> setValue(Object value) {
        Repo.INSTANCE.addDisconnectWrite(path, Values.toPlain(value, null));
        return StandIn.succeed(null);
    }
}
