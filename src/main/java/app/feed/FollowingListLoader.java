package app.feed;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * First step of the following feed: takes the followed uids from Following/<me> (after the uids
 * already in the list, i.e. me), then reads the newest post ids of each from UserPostList/<uid>
 * into FeedFragment.loadedIds. Post ids are inverted push keys, so the sorted list starts with the
 * newest post. The feed's gate opens once this list is read and once all post lists are in.
 */
public class FollowingListLoader implements ValueEventListener {

    /** Newest posts taken from each followed user. */
    public static final int POSTS_PER_USER = 30;

    public final FeedFragment fragment;
    public final ArrayList<String> ids;

    public FollowingListLoader(FeedFragment fragment, ArrayList<String> ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        for (DataSnapshot child : snapshot.getChildren()) {
            if (!ids.contains(child.getKey())) ids.add(child.getKey());
        }
        FeedFragment.loadedIds.clear();
        fragment.onFollowingListLoaded();
        final int batches = ids.size();
        for (String uid : ids) {
            Home.getRootReference().child("UserPostList").child(uid).orderByKey().limitToFirst(POSTS_PER_USER)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot posts) {
                            for (DataSnapshot post : posts.getChildren()) {
                                if (!FeedFragment.loadedIds.contains(post.getKey())) FeedFragment.loadedIds.add(post.getKey());
                            }
                            Collections.sort(FeedFragment.loadedIds);
                            fragment.onBatchLoaded(batches);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            fragment.onBatchLoaded(batches);
                        }
                    });
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        FeedLoadCallback.onFeedLoaded(fragment);
    }
}
