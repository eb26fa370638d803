/*
 * Runs the paged load of Photo for the for-you feed. Each page first shows the loading row, keeps
 * a snapshot only if it maps to a post whose author is not in mutedUids, and ends, even on
 * failure, in FeedLoadCallback.onFeedLoaded. On the first page, addStoryBar inserts the story row
 * and reads Story_LastTimestamp, then starts one view lookup per fresh story. Once every lookup
 * has answered, showStories fills the static lists FeedFragment.postKeys and postFlags and redraws
 * row 0. FeedLoadCallback calls addStoryBar the same way for the following feed.
 */
package app.feed;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import app.models.PhotoModel;
import app.models.StoryItem;
import app.models.StoryModel;

/**
 * The for-you feed's part in the paged load of Photo: posts of muted users stay out of the list,
 * the first page gets the story bar on top, and the loading and empty hints follow each page.
 */
public class MutedUidFilter extends OnScrollLoadMore_Callbacks {

    /** A story shows in the bar for a day after it was added. */
    public static final long STORY_LIFETIME_MS = 1000L * 60 * 60 * 24;

    public final FeedFragment fragment;
    /**
     * Kept by reference, so uids the caller adds to this list later also apply to later pages.
     */
    public final ArrayList<String> mutedUids;

    public MutedUidFilter(FeedFragment fragment, ArrayList<String> mutedUids) {
        this.fragment = fragment;
        this.mutedUids = mutedUids;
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
        if (istErstesLaden) addStoryBar(fragment);
        FeedLoadCallback.onFeedLoaded(fragment);
    }

    @Override
    public void onFailedLoading() {
        FeedLoadCallback.onFeedLoaded(fragment);
    }

    @Override
    public boolean macheMitItemBevorEsInListeKommt(long count, DataSnapshot snapshot, List items, boolean istErstesLaden) {
        PhotoModel post = snapshot.getValue(PhotoModel.class);
        // A snapshot that maps to no post is dropped as well as one by a muted user.
        return post != null && !mutedUids.contains(post.getUserID());
    }

    @Override
    public void macheMitItemNachdemEsInListeKommt(long count, DataSnapshot snapshot, List items, boolean istErstesLaden) {
    }

    /**
     * Puts the story bar row at the top of the feed and fills its lists (FeedFragment.postKeys with
     * the uids that have a story of the last day, own story first, and postFlags with whether I have
     * seen it) from Story_LastTimestamp and StoryInteraction/<story>/Views/<me>.
     */
    public static void addStoryBar(final FeedFragment fragment) {
        // Only row 0 is checked, so calling this again, as on each first load, never adds a second
        // story row.
        if (FeedFragment.posts.isEmpty() || !(FeedFragment.posts.get(0) instanceof StoryItem)) {
            FeedFragment.posts.add(0, new StoryItem());
            FeedFragment.adapter.notifyItemInserted(0);
        }
        final String me = Home.getCurrentUserId();
        Home.getRootReference().child("Story_LastTimestamp").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                final List<String> uids = new ArrayList<>();
                final List<StoryModel> stories = new ArrayList<>();
                // Cutoff example: if now is T, a story last added at T minus 25 hours lies before
                // T minus 24 hours and is skipped.
                long oldest = System.currentTimeMillis() - STORY_LIFETIME_MS;
                for (DataSnapshot child : snapshot.getChildren()) {
                    StoryModel story = child.getValue(StoryModel.class);
                    // A last timestamp that is not a Long also leaves the user out of the bar.
                    if (story == null || !(story.getLastTimestamp() instanceof Long) || (Long) story.getLastTimestamp() < oldest) continue;
                    // Both inserts at 0 keep uids and stories aligned by index while putting my
                    // own story first.
                    if (child.getKey().equals(me)) {
                        uids.add(0, child.getKey());
                        stories.add(0, story);
                    } else {
                        uids.add(child.getKey());
                        stories.add(story);
                    }
                }
                // Slots are indexed like uids, so each lookup writes its own slot and answers may
                // arrive in any order.
                final Boolean[] seen = new Boolean[uids.size()];
                final int[] open = {uids.size()};
                // With no fresh story no lookup would ever bring the count to zero, so the empty
                // bar is shown at once.
                if (open[0] == 0) {
                    showStories(uids, seen);
                    return;
                }
                for (int i = 0; i < stories.size(); i++) {
                    final int index = i;
                    Home.getRootReference().child("StoryInteraction").child(stories.get(i).getStoryid()).child("Views").child(me)
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot viewSnapshot) {
                                    seen[index] = viewSnapshot.exists();
                                    // The last lookup to answer, whether it succeeded or failed,
                                    // calls showStories exactly once.
                                    if (--open[0] == 0) showStories(uids, seen);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // A failed lookup shows the story as unseen instead of holding
                                    // up the bar.
                                    seen[index] = false;
                                    if (--open[0] == 0) showStories(uids, seen);
                                }
                            });
                }
            }

            // If the read fails, the bar keeps whatever lists it already had.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private static void showStories(List<String> uids, Boolean[] seen) {
        // If the fragment has not created the lists yet, the results are dropped.
        if (FeedFragment.postKeys == null || FeedFragment.postFlags == null) return;
        FeedFragment.postKeys.clear();
        FeedFragment.postFlags.clear();
        for (int i = 0; i < uids.size(); i++) {
            FeedFragment.postKeys.add(uids.get(i));
            FeedFragment.postFlags.add(seen[i]);
        }
        // The row is only redrawn if row 0 is still the story row when the lookups finish.
        if (!FeedFragment.posts.isEmpty() && FeedFragment.posts.get(0) instanceof StoryItem) {
            FeedFragment.adapter.notifyItemChanged(0);
        }
    }
}
