package testsupport;


import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.shadows.ShadowLooper;

/**
 * The data the feed-area tests start from: a fresh in-process Firebase, a signed-in user with a
 * verified e-mail, and reads and writes under the app's TESTHUB root.
 */
public final class FeedData {

    private FeedData() {
    }

    /** Starts the process's data anew and signs a verified user in; returns the uid. */
    public static String signedInUser() {
        return RegisteredUser.signedIn("me@feed.test", true);
    }

    public static DatabaseReference hub() {
        return FirebaseDatabase.getInstance().getReference().child("TESTHUB");
    }

    /** Writes value at the slash-separated path under TESTHUB. */
    public static void put(String path, Object value) {
        hub().child(path).setValue(value);
        ShadowLooper.idleMainLooper();
    }

    /** A text post of uid under Photo/<id>, listed in UserPostList/<uid>. */
    public static void post(String id, String uid, String caption) {
        java.util.Map<String, Object> post = new java.util.HashMap<>();
        post.put("photoID", id);
        post.put("userID", uid);
        post.put("caption", caption);
        post.put("imagePath", "");
        post.put("videoPath", "");
        post.put("timestamp", 1000L);
        put("Photo/" + id, post);
        put("UserPostList/" + uid + "/" + id, true);
    }

    /** The value at the slash-separated path under TESTHUB, or null. */
    public static Object read(String path) {
        final Object[] value = new Object[1];
        hub().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }
}
