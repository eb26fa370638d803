package app.db;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;

/**
 * Helper for the common Firebase path rootReference.child(node).child(user).child(child).
 */
public final class DbPaths3 {
    /**
     * Resolves root, nodeName, userId, childName; argument order is the path order, so swapped
     * arguments address another node.
     */
    public static DatabaseReference childPath(String nodeName, String userId, String childName) {
        return Home.getRootReference()
                .child(nodeName)
                .child(userId)
                .child(childName);
    }
}
