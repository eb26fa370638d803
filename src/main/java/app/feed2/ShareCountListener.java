/*
 * Counts a share the first time and then shares the post. When the incoming snapshot is absent, it
 * records the current user under the photo's Shares node and raises the stored and local share
 * count. In both cases it then calls PostHelper.sharePost.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

import app.models.PhotoModel;

public class ShareCountListener implements ValueEventListener {
    public final PhotoModel photo;
    public final Context context;
    public final DatabaseReference reference;
    public final TextView shareCountView;
    public final Activity activity;

    public ShareCountListener(final DatabaseReference reference, final PhotoModel photo, final TextView shareCountView, Context context, Activity activity) {
        this.reference = reference;
        this.photo = photo;
        this.shareCountView = shareCountView;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if(!snapshot.exists()) {
            // increase photo share count by 1
            reference.child("PhotoInteraction").child(photo.getPhotoID())
                    .child("Shares").child(Home.getCurrentUserId()).setValue(true);

            // The new count comes from the local model, not the stored value; for example, a model
            // count of 4 writes 5 to Photo/<id>/shareCount.
            long interactionCount = photo.getShareCount();
            interactionCount++;

            // update
            reference.child("Photo").child(photo.getPhotoID()).child("shareCount")
                    .setValue(interactionCount);

            // update local model
            photo.setShareCount(interactionCount);
            // The model and view are both updated, so the screen shows the new count without
            // rereading it.
            shareCountView.setText(interactionCount+"");
        }

        // finally share the post
        PostHelper.sharePost(photo, context, activity);
    }

    /**
     * A failed read neither counts nor shares the post.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
