// Stands in for Cloud Firestore's Query: the documents of one in-process collection, filtered,
// ordered and limited as Firestore does (a document without an orderBy field is left out; ties
// go by document id; values order null < booleans < numbers < strings < other).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandIn;
import com.google.firebase.standin.Values;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final String path;
    private final List<Object[]> orders;  // {field, Direction}
    private final List<Object[]> lessThan; // {field, plain value}
    private final long limit;

    Query(String path) {
        this(path, new ArrayList<>(), new ArrayList<>(), 0);
    }

    private Query(String path, List<Object[]> orders, List<Object[]> lessThan, long limit) {
        this.path = path;
        this.orders = orders;
        this.lessThan = lessThan;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(path, more, lessThan, limit);
    }

    public Query whereLessThan(String field, Object value) {
        List<Object[]> more = new ArrayList<>(lessThan);
        more.add(new Object[]{field, Values.toPlain(value, null)});
        return new Query(path, orders, more, limit);
    }

    /**
     * Any value is taken, with 0 meaning no limit, whereas Firestore throws
     * IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(path, orders, lessThan, limit);
    }

    public Task<QuerySnapshot> get() {
        List<Object[]> docs = new ArrayList<>();
        for (Object[] doc : FirebaseFirestore.getInstance().collectionDocuments(path)) {
            if (matches(data(doc))) docs.add(doc);
        }
        Comparator<Object[]> order = (a, b) -> 0;
        Direction last = Direction.ASCENDING;
        for (Object[] o : orders) {
            String field = (String) o[0];
            Direction direction = (Direction) o[1];
            Comparator<Object[]> byField = (a, b) -> compare(data(a).get(field), data(b).get(field));
            order = order.thenComparing(direction == Direction.ASCENDING ? byField : byField.reversed());
            last = direction;
        }
        Comparator<Object[]> byId = Comparator.comparing(d -> (String) d[0]);
        // With only a whereLessThan filter and no orderBy, documents are ordered by id alone,
        // whereas Firestore orders them first by the filtered field.
        order = order.thenComparing(last == Direction.ASCENDING ? byId : byId.reversed());
        docs.sort(order);
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (Object[] doc : docs) {
            if (limit > 0 && out.size() == limit) break;
            out.add(new QueryDocumentSnapshot(data(doc)));
        }
        return StandIn.succeed(new QuerySnapshot(out));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] o : orders) {
            if (!data.containsKey(o[0])) return false;
        }
        for (Object[] f : lessThan) {
            Object value = data.get(f[0]);
            if (!data.containsKey(f[0]) || rank(value) != rank(f[1]) || compare(value, f[1]) >= 0) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Object[] doc) {
        return (Map<String, Object>) doc[1];
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return 0;
    }
}
