// Stand-in for Firebase's immutable sorted map (an internal of Firebase, not served here). Nothing
// in the app reaches it: only the library kinds of the mixed class app.dispatch.ActionTask name it,
// and the app never builds those kinds.
package com.google.firebase.database.collection;

public abstract class ImmutableSortedMap<K, V> {
}
