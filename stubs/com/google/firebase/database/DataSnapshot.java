// Stands in for Firebase Realtime Database's DataSnapshot: an unchanging node of the in-process
// tree (Repo), as read at one location or query.
package com.google.firebase.database;

import com.google.firebase.standin.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, Repo.nodeAt(node, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    /** The children in key order (for a query's snapshot, the children it read). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : Repo.children(node).entrySet()) {
            out.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return out;
    }

    public long getChildrenCount() {
        return Repo.children(node).size();
    }

    /**
     * The data as Long, Double, String, Boolean, a HashMap of children or, where the keys are
     * indexes 0..n filling at least half of the range, an ArrayList; null where there is none.
     */
    public Object getValue() {
        return plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.toObject(plain(node), valueType);
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new HashMap<>();
        boolean indexes = true;
        int max = 0;
        for (Map.Entry<String, Object> e : Repo.children(node).entrySet()) {
            String key = e.getKey();
            map.put(key, plain(e.getValue()));
            Integer index = key.length() > 1 && key.charAt(0) == '0' ? null : Repo.intKey(key);
            if (index == null || index < 0) indexes = false;
            else max = Math.max(max, index);
        }
        if (!indexes || max >= 2 * map.size()) return map;
        List<Object> list = new ArrayList<>(max + 1);
        for (int i = 0; i <= max; i++) list.add(map.get(String.valueOf(i)));
        return list;
    }
}
