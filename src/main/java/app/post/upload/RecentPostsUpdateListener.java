/*
 * Completion callback for reading a user's recent-posts document from Firestore. It prepends the
 * new photo's id and timestamp to the stored list and writes the whole list back under the Posts
 * key of RecentPosts/Users/<current user id> in the test collection. When the document is missing,
 * a one-entry list is written instead. When the read fails, only a log line results.
 */
package app.post.upload;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import app.models.PhotoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentPostsUpdateListener implements OnCompleteListener<DocumentSnapshot> {

    public final PhotoModel photo;
    public final long timestamp;


    public RecentPostsUpdateListener(PostActivity activity, PhotoModel photo, long timestamp) {
        this.photo = photo;
        this.timestamp = timestamp;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            List<ObjektPaar> recentPosts;

            DocumentSnapshot doc = task.getResult();
            if (doc.exists()) {
                // The list is read under Posts first; a list stored under the current user's id is
                // used only when Posts is absent.
                HashMap<String, Object> data = (HashMap) doc.getData();
                recentPosts = (List) data.get("Posts");

                if(recentPosts == null){
                    // fall back to the list stored under the user's id
                    recentPosts = (List) data.get(Home.getCurrentUserId());
                }

                // At 200 entries the last one (index 199) is dropped before prepending, so a list
                // of exactly 200 stays at 200, with the oldest end trimmed and the newest entry at
                // index 0.
                if (recentPosts.size() >= 200) {
                    // Maximal 200 items memorized
                    recentPosts.remove(199);
                }
                recentPosts.add(0, new ObjektPaar(photo.getPhotoID(), timestamp));
            } else {
                recentPosts = new ArrayList<>();
                recentPosts.add(new ObjektPaar(photo.getPhotoID(), timestamp));
            }
            // The write replaces the whole document and keeps only the Posts key, so a list found
            // under the user-id key ends up stored under Posts.
            HashMap<String, Object> data = new HashMap<>();
            data.put("Posts", recentPosts);
            Home.getFirestoreTestCollection().document("RecentPosts").collection("Users").document(Home.getCurrentUserId())
                    .set(data).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Only the success flag is logged; a failed write does not reach the user.
                    Log.v("DraugasD", "FIRESTORE AKT: " + task.isSuccessful());
                }
            });
        } else {
            Log.d("DraugasD", "Get() failed with ", task.getException());
        }
    }
}
