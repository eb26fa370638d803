package app.db;

import com.google.firebase.database.DatabaseReference;
import com.evrovan.media.odomamedia.Home;

/**
 * Helper for the common Firebase path parent.child(user).child(child).
 */
public final class DbChildPaths {
    /**
     * Resolves parent, current user id, childName; the user id is read at call time.
     */
    public static DatabaseReference withUserChild(DatabaseReference parent, String childName) {
        return parent.child(Home.getCurrentUserId()).child(childName);
    }
}
