// Stand-in for Cloud Firestore's target data type (an internal of Firebase, not served here).
// Nothing in the app reaches it: only the library kinds of the mixed class app.dispatch.ActionTask
// name it, and the app never builds those kinds.
package com.google.firebase.firestore.local;

public abstract class TargetData {
}
