/*
 * Static helpers that fill a user profile screen from Firebase: avatar, pinned-post grid, post
 * feed, verified badge, join date, bio copy and the main profile record. Each method wires its
 * views and starts one or more one-shot reads. Results arrive in listeners that update the same
 * views later. loadGridWithColumns reads a column count and then calls loadPinnedPosts.
 * loadProfile hands the user record to ProfileListener, which calls loadProfilePhoto back. The
 * post feed pairs a list of post ids with a same-sized list of loaded posts and also drives video
 * playback from scroll position.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.GridImageAdapter;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper_BereitsGeladeneListe;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.Utils.intern.ExpandableHeightGridView;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat4.ChildRefs;
import app.db.DbPaths2;
import app.db.DbPaths3;
import app.models.FeedItem;
import app.models.PhotoModel;

public class ProfileViews {

    /**
     * The image load is handed to GlideUsus regardless of mode. Fullscreen viewing and the story
     * check are added only outside vault mode.
     */
    public static void loadProfilePhoto(AppCompatActivity hostActivity, ImageView profilePhoto, String imageUrl, Context context, String userid, Activity activity, boolean vaultermode) {
        GlideUsus.execute(activity, new ImageLoadTask(imageUrl, profilePhoto, 3));

        if (!vaultermode) {
            // One listener instance serves both the long press and StoryListener, so both act on
            // the same imageUrl.
            FullscreenImageClickListener o = new FullscreenImageClickListener(imageUrl, hostActivity);
            profilePhoto.setOnLongClickListener(new LongClickToClickWrapper(o));

            // Reads the user's Story_LastTimestamp once. StoryListener gets the photo view and the
            // fullscreen listener along with the id.
            Home.getRootReference().child("Story_LastTimestamp").child(userid).addListenerForSingleValueEvent(new StoryListener(profilePhoto, o, userid, context, hostActivity));
        }
    }

    /**
     * Builds the pinned-post grid. The six maps and lists are shared by reference between the
     * adapter and PhotoGridCallbacks, so the grid shows whatever the callbacks put in them.
     */
    public static void loadPinnedPosts(Context context, Activity activity, AppCompatActivity hostActivity, String userid, ExpandableHeightGridView gridView,
                                       View cardViewPosts, View ll_Posts, View cardViewJoined, TextView JoinedTV, NestedScrollView mScrollView, int colsNum) {

        // These collections start empty. The adapter is attached before any data arrives, and
        // later fills land in the same instances it already holds.
        HashMap<String, String> captionMap = new HashMap<>();
        HashMap<String, Boolean> isVideo = new HashMap<>();
        HashMap<String, String> thumbnailMap = new HashMap<>();
        HashMap<String, Boolean> gifThumbMap = new HashMap<>();
        ArrayList<String> photoIds = new ArrayList<>();
        ArrayList<String> imagesAl = new ArrayList<>();

        gridView.setNumColumns(colsNum);

        GridImageAdapter adapter = new GridImageAdapter(context, R.layout.layout_grid_imageview, captionMap, thumbnailMap, gifThumbMap, photoIds, isVideo);
        gridView.setAdapter(adapter);

        PhotoGridCallbacks onDataLoadedListener = new PhotoGridCallbacks(photoIds, cardViewPosts, ll_Posts, cardViewJoined, gridView, context, colsNum, activity, userid, hostActivity, captionMap, isVideo, thumbnailMap, gifThumbMap, adapter);

        // Pinned post ids come from UserSettings/userid/PinnedPostList, read once by
        // UserPostsListener.
        Query query = DbPaths3.childPath("UserSettings", userid, "PinnedPostList");

        ValueEventListener listener = new UserPostsListener(activity, photoIds, onDataLoadedListener, adapter, mScrollView, userid);

        query.addListenerForSingleValueEvent(listener);

        // The join date is read separately from the grid, so it can appear before or after the
        // posts.
        Query query2 = Home.getRootReference().child("Users").child(userid).child("timestampJoined");
        query2.addListenerForSingleValueEvent(new JoinDateListener(JoinedTV, context, cardViewJoined));
    }

    /**
     * One long-press listener on both the card and the text view lets a long press on either offer
     * to copy the bio.
     */
    public static void setupBioCopy(View cardViewBio, TextView bio, Context context, Activity activity) {

        // Without a context no listener is attached at all.
        if (context == null) {
            return;
        }

        View.OnLongClickListener l = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (context == null) {
                    return true;
                }

                final String textToCopy = bio.getText().toString();
                if (textToCopy == null) {
                    return true;
                }
                // A blank or whitespace-only bio consumes the long press without vibrating or
                // showing the dialog.
                if (textToCopy.trim().isEmpty()) {
                    return true;
                }

                // Feedback happens before the dialog appears. Copying happens only if yes is
                // chosen.
                ToolFromDingh.vibrate(context);

                View.OnClickListener o_yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(textToCopy);
                        UtilActivity.showCopiedToast(activity);
                    }
                };
                View.OnClickListener o_no = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                // The title is empty and the message is copy_bio. The cancel handler o_no has an
                // empty body; o_yes copies the text captured at long-press time.
                DialogTwoButtons dialog = new DialogTwoButtons(context, "", context.getString(R.string.copy_bio), context.getString(R.string.cancel), context.getString(R.string.yes), o_no, o_yes);
                dialog.createAndShow();

                return true;
            }
        };

        cardViewBio.setOnLongClickListener(l);
        bio.setOnLongClickListener(l);
    }

    /**
     * Reads the user's grid column count, then builds the pinned grid with it. On a missing value
     * or a cancelled read, three columns are used.
     */
    public static void loadGridWithColumns(Context context, Activity activity, AppCompatActivity hostActivity, String userid, ExpandableHeightGridView gridView,
                                           View cardViewPosts, View ll_Posts, View cardViewJoined, TextView JoinedTV, NestedScrollView mScrollView) {

        if (context == null) {
            return;
        }

        Query query = DbPaths3.childPath("UserEigenschaftenspeicher", userid, "NumCols");
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                int colsNum = 3;
                // Firebase returns the number as Long, so it is unboxed to long and then narrowed
                // to int. A stored 2 gives a two-column grid.
                if (snapshot.exists()) colsNum = (int) (long) snapshot.getValue();

                loadPinnedPosts(context, activity, hostActivity, userid, gridView, cardViewPosts, ll_Posts, cardViewJoined, JoinedTV, mScrollView, colsNum);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                loadPinnedPosts(context, activity, hostActivity, userid, gridView, cardViewPosts, ll_Posts, cardViewJoined, JoinedTV, mScrollView, 3);
            }
        });
    }

    /**
     * Sets up a paged vertical feed of the user's posts. It also drives video playback from the
     * outer scroll view and fills in the join date.
     */
    public static void loadUserPosts(Context context, Activity activity, AppCompatActivity hostActivity, String na, RecyclerView recyclerViewUserPosts, View cardViewPosts, View cardViewJoined, TextView JoinedTV, NestedScrollView mScrollView) {
        // mfeedItems mirrors photoIds index for index. Each new id gets a null placeholder that is
        // later replaced by its loaded post.
        List<FeedItem> mfeedItems = new ArrayList<>();
        ArrayList<String> photoIds = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewUserPosts.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes do not resize the list itself.
        recyclerViewUserPosts.setHasFixedSize(true);

        HomeFragmentPostViewListAdapter adapter = new HomeFragmentPostViewListAdapter(context, mfeedItems, null, activity, new ArrayList<>(), new ArrayList<>(), hostActivity);
        recyclerViewUserPosts.setAdapter(adapter);

        // If the divider drawable cannot be loaded, the error is only logged and the feed shows
        // without dividers.
        try {
            DividerItemDecoration divider = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
            Drawable drawable = context.getResources().getDrawable(R.drawable.list_divider_1);
            divider.setDrawable(drawable);
            recyclerViewUserPosts.addItemDecoration(divider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OnScrollLoadMore_Callbacks moreCallbacks = new OnScrollLoadMore_Callbacks() {
            @Override
            public void vorDemLaden(boolean leerGeaddet) {
                // Before every page load, the username cache is cleared and any playing video is
                // stopped.
                PostHelper.clearUsernameCache();
                PostHelper.stopPlayer();
            }

            @Override
            public void nachDemLaden(boolean leerGeaddet) {
                // cardViewPosts is shown only while no post ids have loaded, and hidden as soon as
                // at least one exists.
                if (photoIds.size() > 0) {
                    cardViewPosts.setVisibility(View.GONE);
                } else {
                    cardViewPosts.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailedLoading() {
            }

            @Override
            public boolean sollLaden() {
                return true;
            }

            @Override
            public boolean macheMitItemBevorEsInListeKommt(long nummer, DataSnapshot data, List mitems, boolean dauerHaft) {
                return true;
            }

            @Override
            public void macheMitItemNachdemEsInListeKommt(long nummer, final DataSnapshot dataSnapshot, List mitems, boolean dauerHaft) {
                // The placeholder keeps mfeedItems the same length as photoIds while the post
                // itself loads asynchronously.
                mfeedItems.add(null); //dummy one
                final String photoId = dataSnapshot.getKey();

                // Each post's full data comes from Photo/photoId in its own one-shot read, so
                // posts can arrive out of order.
                Query query = DbPaths2.childPath("Photo", photoId);
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // The copy taken before the change lets DiffUtil compare old and new
                            // lists and send only the changed row to the adapter.
                            ArrayList<FeedItem> prevList = new ArrayList<>(mfeedItems);
                            final PhotoModel photoModel = snapshot.getValue(PhotoModel.class);
                            // The post goes to the slot where its id sits in photoIds, which is
                            // also where its placeholder was added. A missing post leaves its
                            // placeholder null.
                            int indexOfPhotoId = photoIds.indexOf(photoId);
                            mfeedItems.set(indexOfPhotoId, photoModel);
                            try {
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OnScrollLoadMoreHelper_BereitsGeladeneListe.DiffResultDiffCallback(mfeedItems, prevList));
                                diffResult.dispatchUpdatesTo(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (activity != null) {
                                    UtilActivity.showErrorToast(activity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        };

        // Post ids are paged from UserPostList/na and stored as Strings into photoIds.
        Query querUserPosts = DbPaths2.childPath("UserPostList", na);

        OnScrollLoadMoreHelper onScrollLoadMoreHelper = new OnScrollLoadMoreHelper<>(activity, mScrollView, photoIds,
                null, querUserPosts, 16, false, moreCallbacks, false, false, false,
                String.class, true, true);

        onScrollLoadMoreHelper.setAdapter(adapter);

        // Starts the first page load. Later pages are requested by the helper as mScrollView
        // scrolls.
        onScrollLoadMoreHelper.getItems();

        // Runs on every scroll change of the outer scroll view and chooses which post, if any,
        // should play video.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                RecyclerView recyclerView = recyclerViewUserPosts;
                LinearLayoutManager layoutManager = linearLayoutManager;
                List<FeedItem> mFeedItems = mfeedItems;
                Context mContext = context;

                try {
                    // NO_POSITION means nothing is fully visible, and then the player is left
                    // untouched.
                    int targetedVideoItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (targetedVideoItemPosition != RecyclerView.NO_POSITION) {

                        // Position 0 is skipped when a second item exists. For example, with five
                        // items and item 0 fully visible, item 1 is targeted instead.
                        if (targetedVideoItemPosition == 0 && mFeedItems.size() > 1) {
                            targetedVideoItemPosition = 1;
                        }

                        Log.v("DraugasD", "UpdateVideoPlayer... " + targetedVideoItemPosition);

                        FeedItem nextItem = mFeedItems.get(targetedVideoItemPosition);
                        boolean isVideo = false;

                        // A null placeholder fails this check, so a post still loading counts as
                        // not a video and pauses playback.
                        if (nextItem instanceof PhotoModel) {
                            PhotoModel photoModel = ((PhotoModel) nextItem);

                            if (!TextUtils.isEmpty(photoModel.getVideoPath())) {
                                isVideo = true;
                                com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                                final DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

                                // A new player is created for every scroll event that lands on a
                                // video post.
                                SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);

                                RecyclerView.ViewHolder holder = null;
                                try {
                                    // If no view holder is bound at this position, the cast field
                                    // access throws and the freshly created player is released in
                                    // the catch.
                                    holder = recyclerView.findViewHolderForAdapterPosition(targetedVideoItemPosition);
                                    com.google.android.exoplayer2.ui.PlayerView imageView = ((HomeFragmentPostViewListAdapter.ViewHolder) holder).playVideo;
                                    PostHelper.setupPlayer(photoModel.getPhotoID(), player, photoModel.getVideoPath(), imageView, mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (holder == null) player.release();
                                }

                            }
                        }

                        // Any non-video target pauses whatever PostHelper is playing.
                        if (!isVideo) {
                            PostHelper.pausePlayer();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The join date is read once from Users/na/timestampJoined.
        Query query3 = ChildRefs.childPath(Home.getRootReference(), "Users", na, "timestampJoined");
        query3.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    long timestamp = (long) snapshot.getValue();
                    // A zero timestamp is replaced by a fixed constant before formatting.
                    if (timestamp == 0) {
                        timestamp = 1641419038660L;
                    }
                    java.util.Date timeD = new java.util.Date(timestamp);
                    // The pattern gives day, abbreviated month and four-digit year joined by dots,
                    // in the device's default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MMM.yyyy");
                    String reportDate = sdf.format(timeD);
                    // JoinedOn is filled with the app name first and the formatted date second.
                    JoinedTV.setText(String.format(context.getString(R.string.JoinedOn), context.getString(R.string.app_name), reportDate));
                } else {
                    // With no join date stored, the whole joined card is hidden.
                    cardViewJoined.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }


    /**
     * A user counts as verified when a verifiedusers/na node exists. Its value is not read.
     */
    public static void loadVerifiedBadge(String na, View iv_verified) {
        Query query = DbPaths2.childPath("verifiedusers", na);
        // The tag is set before the read starts, so the check in the callback compares against the
        // user requested last.
        iv_verified.setTag(na);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A view rebound to another user meanwhile keeps that user's badge.
                if (!na.equals(iv_verified.getTag())) return;
                if (dataSnapshot.exists()) {
                    iv_verified.setVisibility(View.VISIBLE);
                } else {
                    iv_verified.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Loads the main user record and hands all views to ProfileListener. Vault mode reads Users
     * from a different subtree and is passed on so later steps skip features.
     */
    public static void loadProfile(Context context, AppCompatActivity activity, String userid, AppCompatActivity hostActivity, TextView postCountView, TextView followingCountView, TextView followerCountView, TextView reputationView, TextView highscoreView, TextView bioView, TextView fullNameView, TextView lastSeenView, ImageView profilePhoto, View clickToFollowingView, View clickToFollowersView, View clickToPostView, TextView usernameTV, View loadingView, NestedScrollView mScrollView, ImageButton ibYT, ImageButton ibIg, ImageButton ibTikTok, ImageButton ibTwitter, ImageButton ibWebsite, View dvrSocialAndWebsite, boolean vaultermode) {

        DatabaseReference rootRef;

        // Vault mode reads Users under WacheZentrum/Truhe instead of under the root, while later
        // reads in ProfileListener still use the root.
        if (vaultermode) {
            rootRef = Home.getRootReference().child("WacheZentrum").child("Truhe");
        } else {
            rootRef = Home.getRootReference();
        }

        DatabaseReference query = rootRef.child("Users").child(userid);
        // The argument order differs from this method's own parameters: fullNameView comes before
        // bioView, and the follower row comes before the following row, to match ProfileListener's
        // constructor.
        query.addListenerForSingleValueEvent(new ProfileListener(activity, userid, vaultermode, hostActivity, profilePhoto, context, postCountView, followingCountView, followerCountView, reputationView, highscoreView, fullNameView, bioView, lastSeenView, ibYT, ibIg, ibTikTok, ibTwitter, ibWebsite, dvrSocialAndWebsite, usernameTV, loadingView, mScrollView, clickToFollowersView, clickToFollowingView, clickToPostView));

    }

}
