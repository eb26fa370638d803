/*
 * Deletes a reported post once its data has been read, and settles the related report. The read
 * result goes through ModActions.savePost before the Photo and UserPostList entries are removed.
 * Then the poster's postCount is decreased. When the current user is not the poster, the
 * activity's report is deleted and action 1 is logged. A post that no longer exists only has its
 * report removed. A cancelled read shows an error toast when an activity is present.
 */
package app.moderation;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;

import app.models.PhotoModel;

public class PostDeleteListener implements ValueEventListener {

    public final ViewPostActivity activity;
    /**
     * The post key used for the Photo and UserPostList removals and for the logged action.
     */
    public final String postId;

    public PostDeleteListener(ViewPostActivity activity, String postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        if (activity != null) {
            UtilActivity.showErrorToast(activity);
        }
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A post already gone has no poster id for the paths below; only its report is left.
        PhotoModel photoModel = dataSnapshot.getValue(PhotoModel.class);
        if (photoModel == null) {
            if (activity.reportId != null) ReportHelper.deleteReport(activity.reportId);
            return;
        }

        // Saved before any removal, while the post data is still in hand.
        ModActions.savePost(photoModel);

        String userIdWhoPosted = photoModel.getUserID();

        // delete post
        Home.getRootReference().child("Photo").child(postId)
                .removeValue();
        Home.getRootReference().child("UserPostList").
                child(userIdWhoPosted).child(postId)
                .removeValue();
        // Decrement done with ServerValue.increment, so the server applies it and concurrent
        // changes to postCount are not overwritten.
        Home.getRootReference()
                .child("Users")
                .child(userIdWhoPosted)
                .child("postCount")
                .setValue(ServerValue.increment(-1L));

        // delete report
        if (!Home.getCurrentUserId().equals(userIdWhoPosted)) {
            if (activity.reportId != null) {
                ReportHelper.deleteReport(activity.reportId);
            }
        }

        // log action
        if (!Home.getCurrentUserId().equals(userIdWhoPosted)) {
            int actionId = 1;
            ModActions.logModAction(actionId, postId);
        }
    }
}
