/*
 * Binds a mixed feed list to a RecyclerView, where story-bar items get a horizontal list of
 * stories and photo posts have their views filled by PostHelper, plus a quick-comment row. Each
 * bound post registers its quick-comment field in a static list capped at five. A Handler loop,
 * started on the first post bind, fills empty fields with a random hint every six seconds until a
 * field changes focus or a comment is sent; the reload button forces a new hint into the clicked
 * field alone. Static fields (hint pool, field lists, loop gate, eigObjRef) are shared by every
 * adapter instance, so updateStorySeen reaches whichever adapter bound last.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.EmailVerifyDialog;
import app.feed.FeedFragment;
import app.feed2.PostHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import stories.StoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.models.Comment;
import app.models.FeedItem;
import app.models.PhotoModel;
import app.models.StoryItem;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Two view types are in use: TYPE_STORYBAR for StoryItem entries and TYPE_POST for everything
 * else, both chosen in getItemViewType.
 */
public class HomeFragmentPostViewListAdapter extends RecyclerView.Adapter<HomeFragmentPostViewListAdapter.ViewHolder> {

    /**
     * Delay in milliseconds passed to postDelayed between two runs of the hint loop, so 6000 means
     * one refresh every six seconds.
     */
    private static final int INTERVAL = 6000;
    private static final String TAG = "HomePostViewListAdapter";
    public static final int TYPE_POST = 0;
    public static final int TYPE_STORYBAR = 1;
    private boolean currentlyThereIsA_DoubleTapLikeAnimation;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter.
     */
    public Handler mHandler_Quick = new Handler();
    /**
     * Set by a reload click and read by aktQuickVorschlaege(true), so a forced refresh changes
     * this one field and leaves the other registered fields alone.
     */
    private static EditText aktuellesEditTexts_NachKlick;
    /**
     * Source for the working pool below: 27 entries that are copied in again whenever that pool
     * runs empty.
     */
    public static final List<String> quickHintList_Init = new ArrayList<>(Arrays.asList(
            "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0E", "\uD83D\uDC4C", "\u270C\uFE0F", "\uD83D\uDC4D", "\uD83D\uDE4F", "\uD83D\uDE0D",
            "\uD83D\uDE0B", "\uD83D\uDD25", "\uD83D\uDCA5", "\uD83C\uDF89", "\uD83E\uDD0D", "\uD83D\uDE04", "\uD83D\uDE02",
            "\uD83D\uDC4B", "\uD83D\uDC4B", "\u2764\uFE0F", "\uD83D\uDC9E", "\uD83D\uDD96", "\uD83E\uDD18", "\uD83E\uDD19", "\uD83D\uDCAA",
            "\uD83E\uDD1E", "\uD83D\uDC4A", "\uD83E\uDD1B", "\uD83D\uDC4F"
    ));
    /**
     * Working pool drawn without replacement: each drawn entry is removed, so no hint repeats
     * until all 27 have been used and the pool is refilled.
     */
    private static List<String> quickHintList = new ArrayList<>();
    /**
     * Fields refreshed by the timer, newest first, at most five; created lazily by the first
     * registerEditText call.
     */
    private static List<EditText> aktuelleEditTexts_FuerIntervall;
    /**
     * Overwritten on every bind, so the static updateStorySeen can reach the storyList_Seen and
     * storyAdapter of the adapter that bound last.
     */
    private static HomeFragmentPostViewListAdapter eigObjRef;
    /**
     * Per-instance guard, so initQuickStuff starts the Handler loop once per adapter, not once per
     * bound post.
     */
    private boolean notStartedYet = true;
    /**
     * Gate checked by each timer run: false after a focus change or a sent comment, true again
     * after a reload click.
     */
    private static boolean repeatingTask_bool = true;


    private Context mContext;
    private Activity mActivity;
    /**
     * Entries are either StoryItem or PhotoModel; getItemViewType picks the layout with
     * instanceof.
     */
    private List<FeedItem> photos; // Liste mit PhotoModels und StoryItems
    /**
     * -1 before any post is bound, 1 while the first post is bound and 0 after that; only a post
     * bound while it is 1 starts video playback. Rebinding the first post later still sees 0.
     */
    private int isFirstPost;

    /**
     * Parallel to storyList_Seen: index i of both lists describes the same story, and every
     * reorder below moves both together.
     */
    private List<String> story_UIDList;
    private List<Boolean> storyList_Seen;
    private StoryAdapter storyAdapter;


    // Firebase
    private DatabaseReference mReference;


    private FeedFragment objRef;
    private AppCompatActivity appCompatActivity;
    /**
     * Photo IDs whose holder shows pinnedIndicator; empty until setPinnedPhotoIDs replaces the
     * list.
     */
    private List<String> pinnedPhotoIDs;


    public HomeFragmentPostViewListAdapter(
            @NonNull Context context,
            @NonNull List<FeedItem> photos,
            FeedFragment objRef,
            @NonNull Activity activity,
            List<String> story_UIDList,
            List<Boolean> storyList_Seen,
            AppCompatActivity appCompatActivity) {
        this.mContext = context;
        this.mActivity = activity;
        this.photos = photos;

        mReference = Home.getRootReference();
        this.objRef = objRef;
        this.storyList_Seen = storyList_Seen;
        this.appCompatActivity = appCompatActivity;
        this.story_UIDList = story_UIDList;
        isFirstPost = -1;
        pinnedPhotoIDs = new ArrayList<>();
    }


    /**
     * Liefert einen zufälligen Schnellvorschlag, wenn erzwungen oder die Eingabe leer ist.
     * Ein gezogener Vorschlag wird aus der Liste entfernt, bis sie leer ist und neu befüllt wird.
     */
    public static String getRandomQuickHint(String eingabe_MoeglKommentar, boolean erzwingen) {
        // Example: the first draw picks an index in 0..26 from the full pool and removes it,
        // leaving 26; after 27 draws the pool is empty and the next call refills it.
        if (erzwingen || TextUtils.isEmpty(eingabe_MoeglKommentar)) {
            if (quickHintList == null || quickHintList.size() == 0) {
                quickHintList = new ArrayList<>();
                quickHintList.addAll(quickHintList_Init);
            }

            int pos = IntegerUsus.randInt(0, quickHintList.size() - 1);
            String tmp = quickHintList.get(pos);
            // Removes by index, so only the drawn slot goes, even for a text that appears in
            // another slot.
            quickHintList.remove(pos);
            return tmp;
        } else {
            // When the call is not forced and the input has text, the input is returned, so the
            // callers' setText keeps the field as it is.
            return eingabe_MoeglKommentar; // Es wird nichts an dieser stelle geschrieben, der Nutzer hat etwas eigenes eingegeben
        }
    }

    /**
     * Adds a field at the front unless it is already listed; registering the same field again on
     * rebind does not move it.
     */
    public static void registerEditText(EditText aktEditText) {
        if (aktuelleEditTexts_FuerIntervall == null) {
            aktuelleEditTexts_FuerIntervall = new ArrayList<>();
        }

        if (!aktuelleEditTexts_FuerIntervall.contains(aktEditText)) {
            aktuelleEditTexts_FuerIntervall.add(0, aktEditText);
        }

        // One field is added per call at most, so dropping the last entry once keeps the list at
        // five. Example: a sixth field goes to index 0 and the field at index 5, the oldest, is
        // removed.
        if (aktuelleEditTexts_FuerIntervall.size() > 5) {
            // Max 5 Stellen ändern
            aktuelleEditTexts_FuerIntervall.remove(aktuelleEditTexts_FuerIntervall.size() - 1);
        }
    }

    /**
     * Marks story stelle as seen or unseen in the last bound adapter and redraws the story bar. An
     * index out of range, or a call before any story bar bind left storyAdapter null, throws
     * inside the try and is only printed.
     */
    public static void updateStorySeen(int stelle, boolean wert) {
        try {
            if (eigObjRef != null) {
                eigObjRef.storyList_Seen.set(stelle, wert);
                eigObjRef.storyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ablauf:
     * 1. Bei erzwingen nur das EditText des zuletzt gedrückten Reload Buttons ändern
     * 2. Sonst alle EditTexts in "aktuelleEditTexts_FuerIntervall" durchgehen
     * 3. schreibe darauf eine random Nachricht
     * 3a. achte dabei auf die tatsächliche Eingabe (getText)
     */
    public void aktQuickVorschlaege(boolean erzwingen) {
        // Null until the first post has been bound, so timer runs before that do nothing.
        if (aktuelleEditTexts_FuerIntervall == null) {
            return;
        }

        // Used only when the call is forced and a reload button has been pressed; otherwise every
        // registered field is visited.
        if (erzwingen && aktuellesEditTexts_NachKlick != null) {
            // Nur den gedrückten Reload Button ändern
            aktuellesEditTexts_NachKlick.setText(getRandomQuickHint(aktuellesEditTexts_NachKlick.getText().toString(), erzwingen));
        } else {
            // Alle Rows ändern
            for (int i = 0; i < aktuelleEditTexts_FuerIntervall.size(); i++) {
                // In a non-forced run getRandomQuickHint gives back the current text of a field
                // that holds input, so only empty fields get a new hint.
                aktuelleEditTexts_FuerIntervall.get(i).setText(getRandomQuickHint(aktuelleEditTexts_FuerIntervall.get(i).getText().toString(), erzwingen));
            }
        }

    }


    /**
     * One holder class serves both layouts. findViewById returns null for IDs the inflated layout
     * lacks, so fields that the current view type does not use may be null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public int VIEW_TYPE;

        //photo
        public ImageView
                postImage,
                followButton,
                bookmarkButton,
                quickReload,
                heartOnPostImage,
                verified;
        public ImageButton quickSendButton;
        public CircleImageView
                myQuickProfileImage,
                profileImage;
        public TextView caption;
        public TextView
                username,
                timePosted,
                edited,
                editedTrenner,
                likeCount,
                commentCount,
                shareCount,
                location,
                viewmoreText,
                locationTrenner;
        public View imageWrapper,
                commentsWrapper,
                likeWrapper,
                shareWrapper,
                shareButton,
                videoProgressbar,
                captionWrapper,
                playVideoMuteButton;

        public PlayerView playVideo;

        public SmallBangView heartImageView;


        public PhotoModel photo;
        public EditText quickEditText;

        public ImageButton options;
        public RecyclerView storyRecyclerView;

        public View pinnedIndicator;


        public ViewHolder(@NonNull View item_View, int VIEW_TYPE) {
            super(item_View);
            this.username = item_View.findViewById(R.id.username);
            this.profileImage = item_View.findViewById(R.id.userImage);

            // The quick-comment views are looked up inside the quick_comment container, and only
            // when the layout has one; otherwise these four fields stay null.
            if(item_View.findViewById(R.id.quick_comment) != null) {
                this.myQuickProfileImage = item_View.findViewById(R.id.quick_comment).findViewById(R.id.my_profile_img);
                this.quickReload = item_View.findViewById(R.id.quick_comment).findViewById(R.id.quick_reload);
                this.quickSendButton = item_View.findViewById(R.id.quick_comment).findViewById(R.id.quick_send_btn);
                this.quickEditText = item_View.findViewById(R.id.quick_comment).findViewById(R.id.quickEditText);
            }


            this.commentsWrapper = item_View.findViewById(R.id.commentWrapper);
            this.likeWrapper = item_View.findViewById(R.id.likeWrapper);
            this.shareWrapper = item_View.findViewById(R.id.shareWrapper);
            this.shareButton = item_View.findViewById(R.id.shareButton);


            this.followButton = item_View.findViewById(R.id.followButton);
            this.captionWrapper = item_View.findViewById(R.id.captionWrapper);
            this.imageWrapper = item_View.findViewById(R.id.imageWrapper);

            this.heartImageView = item_View.findViewById(R.id.heartImageView);
            this.heartOnPostImage = item_View.findViewById(R.id.heartOnPostImage);


            this.likeCount = item_View.findViewById(R.id.likeCount);
            this.commentCount = item_View.findViewById(R.id.commentCount);
            this.shareCount = item_View.findViewById(R.id.shareCount);


            this.caption = item_View.findViewById(R.id.caption);
            this.location = item_View.findViewById(R.id.location);
            this.edited = item_View.findViewById(R.id.editedBoolean);
            this.timePosted = item_View.findViewById(R.id.timePosted);
            this.viewmoreText = item_View.findViewById(R.id.viewmore_text);
            this.editedTrenner = item_View.findViewById(R.id.edited_Trenner);
            this.locationTrenner = item_View.findViewById(R.id.location_Trenner);
            this.options = item_View.findViewById(R.id.options);
            this.videoProgressbar = item_View.findViewById(R.id.videoProgressbar);
            this.postImage = item_View.findViewById(R.id.postImage);
            this.verified = item_View.findViewById(R.id.verified);
            this.pinnedIndicator = item_View.findViewById(R.id.pinnedIndicator);
            this.bookmarkButton = item_View.findViewById(R.id.bookmarkButton);

            this.storyRecyclerView = item_View.findViewById(R.id.story_RecyclerView);

            this.playVideo = item_View.findViewById(R.id.playVideo);

            // onBindViewHolder branches on this stored type rather than calling getItemViewType
            // again.
            this.VIEW_TYPE = VIEW_TYPE;
        }


    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        boolean shallDisplay_Story = holder.VIEW_TYPE == TYPE_STORYBAR;
        boolean shallDisplay_Photos = holder.VIEW_TYPE == TYPE_POST;

        // Example: the first post bind turns -1 into 1, the second turns it into 0, and it stays 0
        // from then on.
        if (shallDisplay_Photos) {
            if (isFirstPost == -1) {
                isFirstPost = 1;
            } else {
                isFirstPost = 0;
            }
        }

        eigObjRef = this;


        if (shallDisplay_Story) {
            // Hands the story list to FeedFragment through a static field.
            FeedFragment.secondaryRecycler = holder.storyRecyclerView;

            // Story-Leiste aufbauen
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.storyRecyclerView.setLayoutManager(layoutManager);
            // A new StoryAdapter is built on each story-bar bind, sharing the same two lists, so
            // the reordering below shows up in it.
            storyAdapter = new StoryAdapter(mContext, mActivity, story_UIDList, storyList_Seen, objRef);
            holder.storyRecyclerView.setAdapter(storyAdapter);


            // Must run after storyAdapter is assigned, since it ends by calling
            // storyAdapter.notifyDataSetChanged().
            sortiereStoriesUndNotify(story_UIDList, storyList_Seen);

        } else {
            if (holder.videoProgressbar != null) {
                holder.videoProgressbar.setVisibility(View.GONE);
            }

            try {
                // A StoryItem at this position would throw ClassCastException here, which the
                // outer catch turns into an error toast.
                PhotoModel tmpPhoto = (PhotoModel) photos.get(pos);
                if (tmpPhoto == null) {
                    return;
                }

                // A recycled holder still holds its previous photo; when that photo had the same
                // owner, the username shown is already right and its load is skipped.
                boolean sameUser = false;
                if (holder.photo != null) {
                    sameUser = holder.photo.getUserID().equals(tmpPhoto.getUserID());
                }

                holder.photo = tmpPhoto;


                // Visibility is set in both branches because a recycled holder may still show the
                // indicator from an earlier pinned post.
                if (pinnedPhotoIDs.contains(tmpPhoto.getPhotoID())) {
                    holder.pinnedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedIndicator.setVisibility(View.GONE);
                }

                if (!sameUser) {
                    PostHelper.loadUsername(holder.photo, holder.username, mReference);
                }



                try {
                    PostHelper.bindPost(
                            mReference,
                            holder.photo,
                            mContext,
                            holder.timePosted,
                            holder.location,
                            holder.locationTrenner,
                            holder.edited,
                            holder.editedTrenner,
                            holder.captionWrapper,
                            holder.caption,
                            holder.viewmoreText,
                            holder.imageWrapper,
                            holder.likeCount,
                            holder.commentCount,
                            holder.shareCount,
                            holder.postImage,
                            holder.profileImage,
                            holder.myQuickProfileImage,
                            mActivity,
                            holder.likeWrapper,
                            holder.commentsWrapper,
                            holder.heartImageView,
                            holder.username,
                            holder.options,
                            holder.verified,
                            holder.heartOnPostImage,
                            appCompatActivity,
                            false,
                            holder.shareWrapper,
                            holder.shareButton,
                            holder.playVideo,
                            holder.bookmarkButton,
                            false, null);

                    String videoLink = holder.photo.getVideoPath();
                    // Playback is set up only for a post with a non-empty video path that is bound
                    // while isFirstPost is 1.
                    if (!TextUtils.isEmpty(videoLink) && isFirstPost == 1) {
                        DefaultTrackSelector trackSelector =
                                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

                        // A new player instance is created for that bind and handed to
                        // PostHelper.setupPlayer.
                        SimpleExoPlayer player_start = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
                        try {
                            PostHelper.setupPlayer(holder.photo.getPhotoID(), player_start, videoLink, holder.playVideo, mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after bindPost, so a failure in binding skips the quick-comment wiring
                    // for this holder.
                    initQuickStuff(holder);
                } catch (Exception e) {
                    UtilActivity.showErrorToast(mActivity);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                UtilActivity.showErrorToast(mActivity);
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the hint loop on the first call, registers the holder's field for timed refreshes and
     * sets its listeners; each setOn...Listener call replaces the listener from an earlier bind of
     * the same holder.
     */
    public void initQuickStuff(    final ViewHolder holder) {
        if (notStartedYet) {
            startRepeatingTask();
            notStartedYet = false;
        }

        this.registerEditText(holder.quickEditText);


        holder.quickEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on any focus change, gained or lost, stopping the loop and exposing this
                // field to FeedFragment as messageInput.
                stopRepeatingTask();
                repeatingTask_bool = false;
                FeedFragment.messageInput = holder.quickEditText;
            }
        });


        holder.quickReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The clicked field is stored first, so the forced refresh acts on it alone.
                    aktuellesEditTexts_NachKlick = holder.quickEditText;
                    aktQuickVorschlaege(true);
                    // Reopens the gate, which matters only while a timer run is still scheduled.
                    repeatingTask_bool = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        holder.quickSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace sends nothing.
                if (!holder.quickEditText.getText().toString().trim().isEmpty()) {
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    // The check below waits for reload(). It assumes a signed-in user.
                    mAuth.getCurrentUser().reload().addOnCompleteListener(task -> {

                    // Reads the verification flag after reload() has finished, so an address
                    // verified in the meantime is seen; an unverified user gets the dialog and no
                    // comment is written.
                    if(!mAuth.getCurrentUser().isEmailVerified()) {
                        EmailVerifyDialog.showEmailVerifyDialog(mContext, true);
                        return;
                    }

                    // Reads BlockedUsers/<post owner>/<current user> once; an existing node means
                    // the post owner has blocked the commenter.
                    Home.getRootReference()
                            .child("BlockedUsers")
                            .child(holder.photo.getUserID())
                            .child(Home.getCurrentUserId())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        // Dann blockiert
                                        UtilActivity.showBottomToastWithIcon(mActivity, mActivity.getString(R.string.you_are_blocked_by_this_user), mActivity.getResources().getDrawable(R.drawable.ic_report1));
                                    } else {
                                        // not blocked
                                        String kommentar = holder.quickEditText.getText().toString().trim();
                                        // The trimmed text is read again inside the callback, so
                                        // it reflects the field at the time the block check
                                        // returns.
                                        ObjektPaar<PhotoModel, Comment> commentCallBack = PostHelper.commentOnPost(
                                                kommentar,
                                                holder.photo,
                                                holder.quickEditText,
                                                mActivity,
                                                mContext,
                                                mReference,
                                                holder.commentCount,
                                                true);
                                        // When commentOnPost returns an updated PhotoModel, the
                                        // holder keeps it so later sends from this row use the new
                                        // state.
                                        if(commentCallBack.getArg1() != null){
                                            holder.photo = commentCallBack.getArg1();
                                        }

                                        // After a comment is sent the timer stops, so it no longer
                                        // writes hints into any field.
                                        stopRepeatingTask();
                                        repeatingTask_bool = false;
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                    });

                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;

        if(viewType == TYPE_POST){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_viewer, parent, false);
            holder = new ViewHolder(view, viewType);
        }
        else  if(viewType == TYPE_STORYBAR){
            View view = LayoutInflater.from(mContext).inflate(R.layout.storybar_layout, parent, false);
            holder = new ViewHolder(view, viewType);
        }
        else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_viewer, parent, false);
            holder = new ViewHolder(view, viewType);
        }


        return holder;
    }

    /**
     * Replaces the list reference without notifying, so the indicators change only as rows are
     * bound again.
     */
    public void setPinnedPhotoIDs(List<String> pinnedPhotoIDs) {
        this.pinnedPhotoIDs = pinnedPhotoIDs;
    }

    @Override
    public int getItemViewType(int position) {
        if(photos.get(position) instanceof StoryItem){
            return TYPE_STORYBAR;
        }
        else if(photos.get(position) instanceof PhotoModel){
            return TYPE_POST;
        }
        return TYPE_POST;
    }


    /**
     * Mischt die Stories (ab der zweiten) und verschiebt anschließend die bereits gesehenen ans Ende.
     */
    public void sortiereStoriesUndNotify(List<String> story_UIDList, List<Boolean> storyList_Seen) {
        // Shuffling needs at least two entries, since index 0 is never picked: both random indices
        // start at 1.
        if (story_UIDList.size() > 1) {

            // RANDOMISIEREN:
            int sortieren_xmal = 100;
            int verbleibend_Index = story_UIDList.size() -1;

            // 100 random swaps over indices 1..size-1; when both indices are equal, the swap
            // leaves the lists unchanged.
            for (int mmm = 0; mmm < sortieren_xmal; mmm++) {
                int zufallszahl_A = IntegerUsus.randInt(1, verbleibend_Index);
                int zufallszahl_B = IntegerUsus.randInt(1, verbleibend_Index);

                // Both lists are swapped at the same two indices so each UID keeps its seen flag.
                String save = story_UIDList.get(zufallszahl_A);
                boolean save_seen = storyList_Seen.get(zufallszahl_A);

                story_UIDList.set(zufallszahl_A, story_UIDList.get(zufallszahl_B));
                storyList_Seen.set(zufallszahl_A, storyList_Seen.get(zufallszahl_B));

                story_UIDList.set(zufallszahl_B, save);
                storyList_Seen.set(zufallszahl_B, save_seen);
            }

        }


        // SORTIEREN NACH SEEN
        int rezent = 0;
        // Moves each seen entry to the end and stops at size - rezent, where the already moved
        // entries begin. Example: seen [T,F,T,F] becomes [F,T,F,T], then [F,F,T,T], and the loop
        // ends at index 2. Index 0 is included here, and both groups keep their relative order.
        for (int mmm = 0; mmm < storyList_Seen.size() && mmm != storyList_Seen.size() - rezent; mmm++) {
            if (storyList_Seen.get(mmm)) {
                boolean zwischenspeicherBoolean = storyList_Seen.get(mmm);
                String zwischenspeicherUID = story_UIDList.get(mmm);
                storyList_Seen.remove(mmm);
                storyList_Seen.add(zwischenspeicherBoolean);
                story_UIDList.remove(mmm);
                story_UIDList.add(zwischenspeicherUID);
                // The removal shifts the next entry into index mmm, so the index is stepped back
                // to check that entry too.
                mmm--;
                rezent++;
            }
        }




        storyAdapter.notifyDataSetChanged();
    }


    /**
     * Reposts itself after every run, even while the gate is false, so the loop keeps ticking
     * until stopRepeatingTask removes it.
     */
    public Runnable mHandlerTask_Quick = new Runnable() {
        @Override
        public void run() {
            try {
                if (repeatingTask_bool) {
                    aktQuickVorschlaege(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try, so an exception in a refresh does not end the loop.
            mHandler_Quick.postDelayed(mHandlerTask_Quick, INTERVAL);
        }
    };

    public void startRepeatingTask() {
        // The first run happens at once on the calling thread; later runs follow every INTERVAL
        // through mHandler_Quick.
        mHandlerTask_Quick.run();
    }


    public void stopRepeatingTask() {
        // Removes only pending runs. notStartedYet is never reset, so nothing in this adapter
        // restarts the loop once it is stopped.
        mHandler_Quick.removeCallbacks(mHandlerTask_Quick);
    }

}
