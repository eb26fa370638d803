// Stands in for Firebase Realtime Database's DatabaseReference: a location of the in-process
// tree (Repo). Writes apply at once and raise the listeners' events on the main looper; their
// tasks complete there too.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;
import com.google.firebase.standin.Values;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Repo.path(path, pathString));
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A child with a new key that sorts after every key pushed before. */
    public DatabaseReference push() {
        return child(Repo.INSTANCE.pushKey());
    }

    /** Writes value (map, list, number, string, boolean or POJO) here; null removes the data. */
    public Task<Void> setValue(Object value) {
        Repo.INSTANCE.write(path, Values.toPlain(value, null));
        return StandIn.succeed(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Runs the handler on the data here and writes its result, both at once; onComplete follows. */
    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        DataSnapshot after;
        synchronized (Repo.INSTANCE) {
            result = handler.doTransaction(new MutableData(new DataSnapshot(this, Repo.INSTANCE.read(path)).getValue()));
            if (result.success) setValue(result.value);
            after = new DataSnapshot(this, Repo.INSTANCE.read(path));
        }
        StandIn.post(() -> handler.onComplete(null, result.success, after));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(path);
    }
}
