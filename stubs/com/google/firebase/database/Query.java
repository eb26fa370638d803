// Stands in for Firebase Realtime Database's Query: a location of the in-process tree (Repo)
// read in key order, optionally from/to a key and limited to the first or last n children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final List<String> path;
    private final boolean byKey;
    private final String startKey;
    private final String endKey;
    private final int limit;
    private final boolean fromLast;

    Query(List<String> path) {
        this(path, false, null, null, 0, false);
    }

    private Query(List<String> path, boolean byKey, String startKey, String endKey, int limit, boolean fromLast) {
        this.path = path;
        this.byKey = byKey;
        this.startKey = startKey;
        this.endKey = endKey;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByKey() {
        return new Query(path, true, startKey, endKey, limit, fromLast);
    }

    /**
     * A second startAt replaces the first here, whereas Firebase throws when startAt is called on
     * a query that already has a start.
     */
    public Query startAt(String key) {
        return new Query(path, byKey, key, endKey, limit, fromLast);
    }

    public Query endAt(String key) {
        return new Query(path, byKey, startKey, key, limit, fromLast);
    }

    /**
     * Any n is taken: 0 means no limit and a later limit replaces an earlier one, whereas Firebase
     * throws IllegalArgumentException for a limit below 1 or for a query that already has a limit.
     */
    public Query limitToFirst(int n) {
        return new Query(path, byKey, startKey, endKey, n, false);
    }

    public Query limitToLast(int n) {
        return new Query(path, byKey, startKey, endKey, n, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.INSTANCE.add(new Repo.Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.INSTANCE.add(new Repo.Registration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Repo.INSTANCE.add(new Repo.Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.INSTANCE.remove(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Repo.INSTANCE.remove(this, listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(path);
    }

    boolean isDefault() {
        return !byKey && startKey == null && endKey == null && limit == 0;
    }

    boolean sameParams(Query other) {
        return byKey == other.byKey && Objects.equals(startKey, other.startKey) && Objects.equals(endKey, other.endKey)
                && limit == other.limit && fromLast == other.fromLast;
    }

    /** The part of node that this query reads. */
    Object view(Object node) {
        if (!(node instanceof Map) || (startKey == null && endKey == null && limit == 0)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> e : Repo.children(node).entrySet()) {
            if (startKey != null && Repo.KEY_ORDER.compare(e.getKey(), startKey) < 0) continue;
            if (endKey != null && Repo.KEY_ORDER.compare(e.getKey(), endKey) > 0) continue;
            entries.add(e);
        }
        if (limit > 0 && entries.size() > limit) {
            entries = fromLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        TreeMap<String, Object> out = new TreeMap<>(Repo.KEY_ORDER);
        for (Map.Entry<String, Object> e : entries) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }
}
