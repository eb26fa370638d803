package app.db;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;

/**
 * Helper for the common Firebase path rootReference.child(node).child(child).
 */
public final class DbPaths2 {
    /**
     * Resolves the reference at root, then nodeName, then childName, in that order.
     */
    public static DatabaseReference childPath(String nodeName, String childName) {
        return Home.getRootReference()
                .child(nodeName)
                .child(childName);
    }
}
