// Stands in for Cloud Firestore's FirebaseFirestore: documents kept in the process, by path
// ("collection/doc/collection/doc"), as plain values (maps, lists, Long, Double, String,
// Boolean). Answers come as tasks completed on the main looper.
package com.google.firebase.firestore;

import com.google.firebase.standin.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    /** Test hook: no documents, as at process start. */
    public static void clearForTests() {
        INSTANCE.documents.clear();
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** A copy of the document's data, null when there is no such document. */
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : (Map<String, Object>) copy(data);
    }

    /** Replaces the document's data; FieldValue sentinels apply to the values it had. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object data) {
        Map<String, Object> old = documents.get(path);
        documents.put(path, (Map<String, Object>) resolve(Values.toPlain(data, FieldValue.class), old));
    }

    /** Sets one field (a dotted path) of an existing document; false when there is none. */
    @SuppressWarnings("unchecked")
    synchronized boolean update(String path, String field, Object value) {
        Map<String, Object> data = read(path);
        if (data == null) return false;
        String[] parts = field.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = map.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                map.put(parts[i], next);
            }
            map = (Map<String, Object>) next;
        }
        String last = parts[parts.length - 1];
        map.put(last, resolve(Values.toPlain(value, FieldValue.class), map.get(last)));
        documents.put(path, data);
        return true;
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    /** Copies of the documents directly in the collection: {id, data} pairs. */
    synchronized List<Object[]> collectionDocuments(String collectionPath) {
        List<Object[]> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
            if (rest != null && rest.indexOf('/') < 0) out.add(new Object[]{rest, copy(e.getValue())});
        }
        return out;
    }

    private static Object resolve(Object plain, Object old) {
        if (plain instanceof FieldValue) return ((FieldValue) plain).applyTo(old);
        if (plain instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                Object oldValue = old instanceof Map ? ((Map<?, ?>) old).get(e.getKey()) : null;
                out.put((String) e.getKey(), resolve(e.getValue(), oldValue));
            }
            return out;
        }
        return plain;
    }

    private static Object copy(Object plain) {
        if (plain instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
            return out;
        }
        if (plain instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) plain) out.add(copy(item));
            return out;
        }
        return plain;
    }

    /**
     * Firestore's internal run-transaction lambda that ActionTask's kind 1 calls. Nothing in the
     * app reaches it: the app never builds that kind.
     */
    public static Object c(FirebaseFirestore firestore, java.util.concurrent.Executor executor,
            Transaction.Function function, com.google.firebase.firestore.core.Transaction transaction) {
        throw new UnsupportedOperationException("Firebase internals are not part of this app");
    }
}
