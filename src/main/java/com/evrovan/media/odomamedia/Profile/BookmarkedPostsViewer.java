/*
 * Loads the signed-in user's bookmark ids once, turns them into posts through
 * FeedLoadCallback.loadPosts and fills the posts list that the feed adapter shows. Every ending,
 * whether empty, failed or loaded, passes through onLoaded. onLoaded toggles the empty hint and
 * posts a PostLoadRunnable. onPause pauses playback through PostHelper.
 */
package com.evrovan.media.odomamedia.Profile;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.accounts.PostLoadRunnable;
import app.feed.FeedLoadCallback;
import app.feed2.PostHelper;
import app.models.FeedItem;
import app.models.PhotoModel;

/**
 * My bookmarked posts (Bookmarks/<me>/Posts; the key "count" there is the counter, no post),
 * newest post first (post ids sort that way), shown as in the feed. Posts deleted since are left out.
 */
public class BookmarkedPostsViewer extends AppCompatActivity {

    /**
     * Set first in onCreate; the database callbacks and onLoaded rely on it being non-null.
     */
    public Views binding;
    /**
     * The same list object is handed to the adapter, so adding here and then calling
     * notifyDataSetChanged is how rows appear.
     */
    public final List<FeedItem> posts = new ArrayList<>();
    public HomeFragmentPostViewListAdapter adapter;

    /** The views of R.layout.activity_bookmarked_posts. */
    public static class Views {
        public final ImageButton backButton;
        public final RecyclerView postRecyclerView;
        public final View loadingView;
        public final TextView emptyHint;

        Views(View root) {
            backButton = root.findViewById(R.id.backButton);
            postRecyclerView = root.findViewById(R.id.postRecyclerView);
            loadingView = root.findViewById(R.id.loadingView);
            emptyHint = root.findViewById(R.id.emptyHint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_posts);
        binding = new Views(findViewById(android.R.id.content));
        binding.backButton.setOnClickListener(v -> finish());
        binding.postRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeFragmentPostViewListAdapter(this, posts, null, this, new ArrayList<>(), new ArrayList<>(), this);
        binding.postRecyclerView.setAdapter(adapter);

        // Without a signed-in user there is no Bookmarks path to read, so the screen closes before
        // any query.
        String me = Home.getCurrentUserId();
        if (me == null) {
            finish();
            return;
        }
        // A single read, not a live listener: bookmarks added or removed elsewhere while this
        // screen is open don't change the list.
        Home.getRootReference().child("Bookmarks").child(me).child("Posts").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<String> ids = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // Only the keys are used; the values under each id aren't read. For example,
                    // children {p1, p2, count} give ids [p1, p2].
                    if (!"count".equals(child.getKey())) ids.add(child.getKey());
                }
                loadPosts(ids);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                UtilActivity.showErrorToast(BookmarkedPostsViewer.this);
                onLoaded(false);
            }
        });
    }

    private void loadPosts(final List<String> ids) {
        // With no ids no load is started, and onLoaded gets vibrate false while the empty hint is
        // shown.
        if (ids.isEmpty()) {
            onLoaded(false);
            return;
        }
        FeedLoadCallback.loadPosts(ids, new StandardEineMethodeCallbackReturn<List<PhotoModel>>() {
            @Override
            public void einfachesCallback(List<PhotoModel> loaded) {
                for (PhotoModel post : loaded) {
                    posts.add(post);
                    // Every post here came from the bookmark list, so each is recorded as
                    // bookmarked in PostHelper by its photo id.
                    PostHelper.setBookmarked(post.getPhotoID(), true);
                }
                adapter.notifyDataSetChanged();
                // vibrate is true only on this path. The list can still be empty if none of the
                // ids loaded, and then the hint shows.
                onLoaded(true);
            }
        });
    }

    private void onLoaded(boolean vibrate) {
        binding.emptyHint.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        // Posting runs the runnable on a later turn of this thread's message loop, after the
        // current callback and the adapter notification have returned.
        new Handler().post(new PostLoadRunnable(this, vibrate));
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause, so playback started from a row stops when the
        // screen leaves the foreground.
        PostHelper.pausePlayer();
        super.onPause();
    }
}
