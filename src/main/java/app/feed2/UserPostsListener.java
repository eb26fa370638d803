/*
 * Loads a user's posts with the pinned ones first. The snapshot's children are the pinned post
 * ids: each is appended to postIds and passed to the load callbacks, and the adapter is told which
 * ids are pinned. An OnScrollLoadMoreHelper then loads the rest from the user's UserPostList, with
 * the pinned ids excluded, into the same postIds list.
 */
package app.feed2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GridImageAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;

import java.util.ArrayList;

public class UserPostsListener implements ValueEventListener {
    public final NestedScrollView scrollView;
    public final Activity activity;
    public final ArrayList postIds;
    public final OnScrollLoadMore_Callbacks loadCallbacks;
    public final GridImageAdapter adapter;
    public final String userId;

    public UserPostsListener(Activity activity, ArrayList postIds, OnScrollLoadMore_Callbacks loadCallbacks, GridImageAdapter adapter, NestedScrollView scrollView, String userId) {
        this.activity = activity;
        this.postIds = postIds;
        this.loadCallbacks = loadCallbacks;
        this.adapter = adapter;
        this.scrollView = scrollView;
        this.userId = userId;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Without an activity no toast is shown, matching the early return in onDataChange.
        if(activity != null)
            UtilActivity.showErrorToast(activity);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Nothing to do without an activity
        if (activity == null) {
            return;
        }

        ArrayList<String> pinnedposts = new ArrayList<>();
        if (dataSnapshot.exists()) {
            for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                // Only the child key, the post id, is used. It is added to postIds before the
                // callback runs.
                String PhotoID = singleSnapshot.getKey();
                postIds.add(PhotoID);
                pinnedposts.add(PhotoID);
                // inform callback
                loadCallbacks.macheMitItemNachdemEsInListeKommt(singleSnapshot.getChildrenCount(), singleSnapshot, null, false);
            }
        }

        // mark these posts as pinned in the grid
        adapter.setPinnedPhotoIDs(pinnedposts);

        // load the remaining posts of the user, skipping the pinned ones
        OnScrollLoadMoreHelper tmp = new OnScrollLoadMoreHelper<>(activity, scrollView, postIds, null, Home.getRootReference().child("UserPostList").child(userId), 16, false, loadCallbacks, false, false, false, String.class, true, false);
        // Excluding the pinned ids keeps them from appearing twice, since they are already in
        // postIds. The exclusion is set before getItems() starts loading.
        tmp.setNotLoadTheseKeys(pinnedposts);
        tmp.getItems();
    }
}
