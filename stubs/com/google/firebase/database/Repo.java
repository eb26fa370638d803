// Stands in for Firebase Realtime Database: the one in-process tree that every reference of the
// process reads and writes, the listeners on it and the writes waiting for a disconnect.
// A node is null (no data), a Long, Double, String or Boolean, or a TreeMap of children in
// Firebase's key order; a published node is never changed, so snapshots can share it.
package com.google.firebase.database;

import com.google.firebase.standin.StandIn;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {

    static final Repo INSTANCE = new Repo();

    /** Firebase's key order: keys that read as 32-bit ints first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private final SecureRandom random = new SecureRandom();
    private long lastPushTime;
    private final int[] lastRandomChars = new int[12];

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Object[]> onDisconnect = new ArrayList<>(); // {path, plain value}

    /** Empties the tree and drops every listener and pending disconnect write (tests). */
    synchronized void clear() {
        root = null;
        registrations.clear();
        onDisconnect.clear();
    }

    static Integer intKey(String key) {
        int length = key.length();
        if (length == 0 || length > 11) return null;
        int i = 0;
        if (key.charAt(0) == '-') {
            if (length == 1) return null;
            i = 1;
        }
        long n = 0;
        for (; i < length; i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') return null;
            n = n * 10 + (c - '0');
        }
        if (key.charAt(0) == '-') n = -n;
        return n < Integer.MIN_VALUE || n > Integer.MAX_VALUE ? null : (int) n;
    }

    static List<String> path(List<String> base, String relative) {
        List<String> out = new ArrayList<>(base);
        for (String part : relative.split("/")) {
            if (!part.isEmpty()) out.add(part);
        }
        return out;
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object withNodeAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) children.putAll(children(node));
        String key = path.get(i);
        Object child = withNodeAt(children.get(key), path, i + 1, value);
        if (child == null) children.remove(key);
        else children.put(key, child);
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> children(Object node) {
        return node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
    }

    /** The node for a plain value written over existing, with server values resolved. */
    private static Object toNode(Object plain, Object existing) {
        if (plain == null) return null;
        if (plain instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) plain;
            if (map.size() == 1 && map.containsKey(ServerValue.KEY)) return serverValue(map.get(ServerValue.KEY), existing);
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = (String) e.getKey();
                Object child = toNode(e.getValue(), nodeAt(existing, List.of(key)));
                if (child != null) out.put(key, child);
            }
            return out.isEmpty() ? null : out;
        }
        if (plain instanceof List) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                String key = String.valueOf(i);
                Object child = toNode(list.get(i), nodeAt(existing, List.of(key)));
                if (child != null) out.put(key, child);
            }
            return out.isEmpty() ? null : out;
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            if (d == Math.rint(d) && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) return (long) d;
        }
        return plain;
    }

    private static Object serverValue(Object op, Object existing) {
        // The time comes from this device's clock, whereas Firebase stores the server's time for
        // the write.
        if (ServerValue.TIMESTAMP_OP.equals(op)) return System.currentTimeMillis();
        Number delta = (Number) ((Map<?, ?>) op).get(ServerValue.INCREMENT_OP);
        if (!(existing instanceof Number)) return toNode(delta, null);
        if (existing instanceof Long && delta instanceof Long) {
            long a = (Long) existing;
            long b = (Long) delta;
            long sum = a + b;
            if (((a ^ sum) & (b ^ sum)) >= 0) return sum;
        }
        return toNode(((Number) existing).doubleValue() + delta.doubleValue(), null);
    }

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    /** Writes the plain value at path and raises the events that the change causes. */
    synchronized void write(List<String> path, Object plain) {
        root = withNodeAt(root, path, 0, toNode(plain, nodeAt(root, path)));
        for (Registration r : new ArrayList<>(registrations)) {
            if (!r.once && related(r.query.path, path)) r.changed(nodeAt(root, r.query.path));
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    synchronized void addDisconnectWrite(List<String> path, Object plain) {
        onDisconnect.add(new Object[]{path, plain});
    }

    @SuppressWarnings("unchecked")
    synchronized void disconnect() {
        for (Object[] w : onDisconnect) write((List<String>) w[0], w[1]);
        onDisconnect.clear();
    }

    synchronized void add(Registration r) {
        registrations.add(r);
        r.added(nodeAt(root, r.query.path));
    }

    synchronized void remove(Query query, Object listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && r.query.path.equals(query.path)
                    && (query.isDefault() || r.query.sameParams(query))) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    private synchronized void finishOnce(Registration r) {
        registrations.remove(r);
    }

    /** A new key, after every key made before in this process: 8 characters of time, 12 random. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) lastRandomChars[i--] = 0;
            if (i >= 0) lastRandomChars[i]++;
        } else {
            for (int i = 0; i < 12; i++) lastRandomChars[i] = random.nextInt(64);
        }
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        return new String(key);
    }

    /** One listener on one query: keeps the view last handed to it and raises events on changes. */
    static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        volatile boolean active = true;
        private Object last;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        void added(Object node) {
            last = query.view(node);
            Object view = last;
            // Only onDataChange is ever raised here, because no read is ever refused; Firebase
            // calls onCancelled when a read is denied.
            if (listener instanceof ValueEventListener) {
                StandIn.post(() -> {
                    if (once) INSTANCE.finishOnce(this);
                    if (active) ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.ref(), view));
                    if (once) active = false;
                });
            } else {
                childEvents(null, view);
            }
        }

        void changed(Object node) {
            Object view = query.view(node);
            if (Objects.equals(view, last)) return;
            Object old = last;
            last = view;
            if (listener instanceof ValueEventListener) {
                StandIn.post(() -> {
                    if (active) ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.ref(), view));
                });
            } else {
                childEvents(old, view);
            }
        }

        /** Firebase's order: removed, then added, then changed, each in the children's order. */
        private void childEvents(Object oldView, Object newView) {
            ChildEventListener l = (ChildEventListener) listener;
            TreeMap<String, Object> before = children(oldView);
            TreeMap<String, Object> after = children(newView);
            DatabaseReference ref = query.ref();
            List<Runnable> events = new ArrayList<>();
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    events.add(() -> l.onChildRemoved(s));
                }
            }
            for (int pass = 0; pass < 2; pass++) {
                String previous = null;
                for (Map.Entry<String, Object> e : after.entrySet()) {
                    boolean isNew = !before.containsKey(e.getKey());
                    if (pass == 0 && isNew) {
                        DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                        String p = previous;
                        events.add(() -> l.onChildAdded(s, p));
                    } else if (pass == 1 && !isNew && !e.getValue().equals(before.get(e.getKey()))) {
                        DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                        String p = previous;
                        events.add(() -> l.onChildChanged(s, p));
                    }
                    previous = e.getKey();
                }
            }
            for (Runnable event : events) {
                StandIn.post(() -> {
                    if (active) event.run();
                });
            }
        }
    }
}
