package com.evrovan.media.odomamedia.Utils.firebase;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a screen's persistent value listeners by key. removeAllListeners detaches them all but
 * keeps them (onPause, onDestroy); makeAllListenersActive attaches them again (onResume).
 * A listener added while the screen is active is attached at once; one added while inactive
 * waits for the next makeAllListenersActive. Adding under a key that is already used replaces
 * (and detaches) the listener stored under it.
 */
public class ImmerListenerManager {

    private static class Entry {
        final ValueEventListener listener;
        final Query reference;

        Entry(ValueEventListener listener, Query reference) {
            this.listener = listener;
            this.reference = reference;
        }
    }

    private final Map<String, Entry> listeners = new LinkedHashMap<>();
    private boolean active;

    public ImmerListenerManager() {
    }

    public void addListener(String key, ValueEventListener listener, Query reference) {
        Entry old = listeners.put(key, new Entry(listener, reference));
        if (active) {
            if (old != null) old.reference.removeEventListener(old.listener);
            reference.addValueEventListener(listener);
        }
    }

    public void removeAllListeners() {
        if (!active) return;
        for (Entry e : listeners.values()) {
            e.reference.removeEventListener(e.listener);
        }
        active = false;
    }

    public void makeAllListenersActive() {
        if (active) return;
        for (Entry e : listeners.values()) {
            e.reference.addValueEventListener(e.listener);
        }
        active = true;
    }
}
