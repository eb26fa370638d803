package app.feed;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks_BereitsGeladeneListe;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.models.PhotoModel;

/**
 * The following feed's part in paging FeedFragment.loadedIds (post ids, newest first): each page of
 * ids is read from Photo/<id> and handed back in the same order; ids whose post is gone are left
 * out.
 */
public class FeedLoadCallback implements OnScrollLoadMore_Callbacks_BereitsGeladeneListe<String> {

    public final FeedFragment fragment;

    public FeedLoadCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean sollLaden() {
        return true;
    }

    @Override
    public void vorDemLaden(boolean istErstesLaden) {
        fragment.showLoadingIndicator();
    }

    @Override
    public void nachDemLaden(boolean istErstesLaden) {
        if (istErstesLaden) MutedUidFilter.addStoryBar(fragment);
        onFeedLoaded(fragment);
    }

    @Override
    public boolean macheMitItemBevorEsInListeKommt(String item, List<String> neueItems, boolean istErstesLaden) {
        return true;
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(String item, List<String> neueItems, boolean istErstesLaden) {
    }

    @Override
    public void aendereItemsAbBevorInListe(List<String> neueItems, StandardEineMethodeCallbackReturn callback) {
        loadPosts(neueItems, callback);
    }

    /** Reads the posts Photo/<id> of the ids and hands them on, in the order of the ids, once every read has answered. */
    public static void loadPosts(List<String> ids, final StandardEineMethodeCallbackReturn callback) {
        final PhotoModel[] loaded = new PhotoModel[ids.size()];
        final int[] open = {ids.size()};
        if (open[0] == 0) {
            callback.einfachesCallback(new ArrayList<PhotoModel>());
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            final int index = i;
            Home.getRootReference().child("Photo").child(ids.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) loaded[index] = snapshot.getValue(PhotoModel.class);
                    done();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    done();
                }

                private void done() {
                    open[0]--;
                    if (open[0] > 0) return;
                    List<PhotoModel> posts = new ArrayList<>();
                    for (PhotoModel post : loaded) {
                        if (post != null) posts.add(post);
                    }
                    callback.einfachesCallback(posts);
                }
            });
        }
    }

    /**
     * After a page of either feed: the loading row and the refresh spinner go away, and the "no
     * posts yet" hint shows while the list holds no post.
     */
    static void onFeedLoaded(FeedFragment fragment) {
        if (fragment.binding == null) return;
        fragment.binding.initImageLoadingBottom.setVisibility(View.GONE);
        fragment.binding.swipeContainer.setRefreshing(false);
        boolean hasPost = false;
        for (Object item : FeedFragment.posts) {
            if (item instanceof PhotoModel) {
                hasPost = true;
                break;
            }
        }
        fragment.binding.nopostsyetWrapper.setVisibility(hasPost ? View.GONE : View.VISIBLE);
    }
}
