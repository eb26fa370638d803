// Stands in for Cloud Firestore's DocumentSnapshot: a copy of one in-process document as read.
package com.google.firebase.firestore;

import com.google.firebase.standin.Values;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields (a HashMap the caller may change), null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }
}
