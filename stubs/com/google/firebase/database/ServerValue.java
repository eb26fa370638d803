// Stands in for Firebase Realtime Database's ServerValue: placeholders that the in-process tree
// (Repo) resolves when they are written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    static final String KEY = ".sv";
    static final String TIMESTAMP_OP = "timestamp";
    static final String INCREMENT_OP = "increment";

    /** The time of the write, in milliseconds since the epoch. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(KEY, TIMESTAMP_OP);

    /** The value there plus delta (delta alone where there is no number). */
    public static Object increment(long delta) {
        return Collections.singletonMap(KEY, Collections.singletonMap(INCREMENT_OP, delta));
    }
}
