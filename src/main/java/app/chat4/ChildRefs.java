/*
 * Builds a database reference three child levels below a root, in the order the names are given.
 */
package app.chat4;

import com.google.firebase.database.DatabaseReference;

public final class ChildRefs {

    public static DatabaseReference childPath(DatabaseReference root, String first, String second, String third) {
        return root.child(first).child(second).child(third);
    }
}
