/*
 * Loads one post by id from Firebase Realtime Database and shows it in a screen whose views are
 * all looked up and grouped into binding objects in onCreateView. A single read fetches the post
 * from either a moderator list or the main Photo list. Once the post arrives, PostHelper fills the
 * views and may set up a video player, and setUpListeners wires the quick comment box. The comment
 * box has a self-reposting hint task, a button that advances the hint, and a button that posts a
 * comment after email verification and block checks. PostHelper keeps one static player, which is
 * paused in onPause and stopped in onDestroy.
 */
package app.accounts;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import com.evrovan.media.odomamedia.reportcenter.ViewPostActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.db.DbPaths2;
import app.feed2.PostHelper;
import app.models.Comment;
import app.models.PhotoModel;
import app.ui.binding.ContentBinding;
import app.ui.binding.MessageInputBinding;
import app.ui.binding.ScrollableScreenBinding;

import java.util.ArrayList;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Shows a single post together with its quick comment box.
 */
public class PostViewerFragment extends Fragment {

    public static AppCompatActivity currentActivity;

    static ArrayList<PhotoModel> photoModelsList = new ArrayList<>();

    /**
     * Set from onCreateView's container argument, so it may be null.
     */
    @Nullable
    public ViewGroup container;

    /**
     * Activity given to the constructors and passed to bindPost and commentOnPost; toasts and back
     * navigation use getActivity() instead.
     */
    public AppCompatActivity activity;
    /**
     * Chooses whether back navigation goes through ViewPostActivity.goBack or the fragment
     * manager's back stack; only the five-argument constructor sets it.
     */
    public boolean hostedInViewPost;
    /**
     * Selects where the post is read: true reads WacheZentrum/ModAktionenListe/Posts/<postId>,
     * false reads <root>/Photo/<postId>.
     */
    public boolean fromModerator;
    /**
     * Passed through unchanged to bindPost; the two shorter constructors set it to null.
     */
    public String sourceTag;
    /**
     * Key of the post under the chosen path; when null, onCreateView returns null before any read
     * starts.
     */
    public String postId;
    /**
     * Makes setUpListeners start the hint chain at most once per instance; each start would add
     * another independent six-second chain.
     */
    public boolean firstLoad = true;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; removeCallbacks must use this same handler to stop the chain.
     */
    public Handler handler = new Handler();

    // Puts a quick comment hint into the empty input every six seconds.
    public Runnable hintRotationTask = new Runnable() {
        @Override
        public void run() {
            // Exceptions from fillQuickHint are printed rather than thrown so that the repost
            // below still runs.
            try {
                fillQuickHint(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The task re-posts itself, so one run starts an endless six-second chain. It only
            // stops through removeCallbacks on the same handler; a later run fills the input only
            // while it is empty.
            handler.postDelayed(hintRotationTask, 6000L);
        }
    };

    /**
     * Only passed to bindPost; nothing in this class assigns it, so it stays false unless it is
     * set from outside before the post loads.
     */
    public boolean isOwner;

    /**
     * Null until the read completes; replaced by the read result and again by commentOnPost's
     * model. The comment path reads post.getUserID().
     */
    public PhotoModel post;
    /**
     * Rebuilt on each onCreateView, even when postId is null and no read follows.
     */
    public ScrollableScreenBinding binding;

    /**
     * Static, so it is shared by all instances of this fragment; whichever instance pauses next
     * uses it and clears it.
     */
    public static boolean playerPauseSuppressed = false;

    /**
     * Builds the bindings, starts one asynchronous read of the post, and then attaches back
     * handling. The content is filled later, inside the read callback.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.activity_posts_viewer, container, false);

        // Each lookup throws if the id is absent, so the layout must contain every view listed
        // here.
        ImageButton backButton = requireChildView(view, R.id.back_from_post_viewer);
        LinearLayout deletedHintWrapper = requireChildView(view, R.id.deletedHintWrapper);
        LinearLayout linearLayout = requireChildView(view, R.id.linearlayout);
        Toolbar toolbar = requireChildView(view, R.id.post_View_toolbar);
        // The post's own views are looked up inside the postview subtree, not the whole screen.
        View postView = requireChildView(view, R.id.postview);

        ImageView bookmarkButton = requireChildView(postView, R.id.bookmarkButton);
        TextView caption = requireChildView(postView, R.id.caption);
        LinearLayout captionWrapper = requireChildView(postView, R.id.captionWrapper);
        TextView commentCount = requireChildView(postView, R.id.commentCount);
        ImageView commentIcon = requireChildView(postView, R.id.commentIcon);
        LinearLayout commentWrapper = requireChildView(postView, R.id.commentWrapper);
        TextView editedBoolean = requireChildView(postView, R.id.editedBoolean);
        TextView editedTrenner = requireChildView(postView, R.id.edited_Trenner);
        ImageView followButton = requireChildView(postView, R.id.followButton);
        SmallBangView heartImageView = requireChildView(postView, R.id.heartImageView);
        ImageView heartOnPostImage = requireChildView(postView, R.id.heartOnPostImage);
        ImageView imageView = requireChildView(postView, R.id.imageView);
        LinearLayout imageWrapper = requireChildView(postView, R.id.imageWrapper);
        TextView likeCount = requireChildView(postView, R.id.likeCount);
        LinearLayout likeWrapper = requireChildView(postView, R.id.likeWrapper);
        TextView location = requireChildView(postView, R.id.location);
        TextView locationTrenner = requireChildView(postView, R.id.location_Trenner);
        ImageButton options = requireChildView(postView, R.id.options);
        TextView pinnedIndicator = requireChildView(postView, R.id.pinnedIndicator);
        SimpleExoPlayerView playVideo = requireChildView(postView, R.id.playVideo);
        ImageView postImage = requireChildView(postView, R.id.postImage);
        View quickComment = requireChildView(postView, R.id.quick_comment);

        CircleImageView myProfileImg = requireChildView(quickComment, R.id.my_profile_img);
        EditText quickEditText = requireChildView(quickComment, R.id.quickEditText);
        ImageButton quickReload = requireChildView(quickComment, R.id.quick_reload);
        ImageButton quickSendBtn = requireChildView(quickComment, R.id.quick_send_btn);
        // The quick_comment view must be a RelativeLayout, or this cast throws ClassCastException.
        MessageInputBinding quickCommentBinding = new MessageInputBinding((RelativeLayout) quickComment,
                myProfileImg, quickEditText, quickReload, quickSendBtn);

        ImageView shareButton = requireChildView(postView, R.id.shareButton);
        TextView shareCount = requireChildView(postView, R.id.shareCount);
        ImageView shareIcon = requireChildView(postView, R.id.shareIcon);
        LinearLayout shareWrapper = requireChildView(postView, R.id.shareWrapper);
        TextView timePosted = requireChildView(postView, R.id.timePosted);
        TableRow trennbar1 = requireChildView(postView, R.id.trennbar1);
        TableRow trennbar2 = requireChildView(postView, R.id.trennbar2);
        CircleImageView userImage = requireChildView(postView, R.id.userImage);
        TextView username = requireChildView(postView, R.id.username);
        ImageView verified = requireChildView(postView, R.id.verified);
        TextView viewmoreText = requireChildView(postView, R.id.viewmore_text);
        // The postview view must be a LinearLayout for this cast.
        ContentBinding contentBinding = new ContentBinding((LinearLayout) postView, bookmarkButton,
                caption, captionWrapper, commentCount, commentIcon, commentWrapper,
                editedBoolean, editedTrenner, followButton, heartImageView, heartOnPostImage,
                imageView, imageWrapper, likeCount, likeWrapper,
                location, locationTrenner, options, pinnedIndicator, playVideo,
                postImage, quickCommentBinding, shareButton, shareCount, shareIcon,
                shareWrapper, timePosted, trennbar1, trennbar2, userImage,
                username, verified, viewmoreText);

        LinearLayout postviewWrapper = requireChildView(view, R.id.postviewWrapper);
        // These ids come from other libraries' R classes, so the lookup works only while the
        // layout uses ids with the same values.
        ScrollView scrollView = requireChildView(view, com.applovin.sdk.R.id.scrollView);
        TableRow sr = requireChildView(view, R.id.sr);
        TextView title = requireChildView(view, androidx.media.R.id.title);
        ProgressBar progressBar = requireChildView(view, R.id.viewpostProgressBar);

        // The layout root must be a RelativeLayout, because it is cast and later returned.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ScrollableScreenBinding(root, backButton, deletedHintWrapper, linearLayout, toolbar,
                contentBinding, postviewWrapper, scrollView, sr, title, progressBar);

        // With no id the fragment has no view: returning null means nothing is shown and no
        // listeners are attached.
        if (postId == null) {
            return null;
        }

        // Clears PostHelper's username cache before this post's username is loaded in the
        // callback.
        PostHelper.clearUsernameCache();

        DatabaseReference usefulRef;
        String childoinideasadas2;

        // Example: postId "p1" with fromModerator false reads <root>/Photo/p1; with true it reads
        // Posts/p1 under the reference from DbPaths2.childPath.
        if (fromModerator) {
            usefulRef = DbPaths2.childPath("WacheZentrum", "ModAktionenListe");
            childoinideasadas2 = "Posts";
        } else {
            usefulRef = Home.getRootReference();
            childoinideasadas2 = "Photo";
        }

        // A single-value read fetches the post once, so later changes to it are not shown while
        // the screen is open.
        usefulRef.child(childoinideasadas2).child(postId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // Missing post: the spinner is hidden and buttonContainer is shown,
                            // and the content layout is not made visible.
                            if (!dataSnapshot.exists()) {
                                binding.topLoadingProgress.setVisibility(View.INVISIBLE);
                                binding.buttonContainer.setVisibility(View.VISIBLE);
                                return;
                            }

                            // Maps the snapshot's children onto a PhotoModel.
                            post = dataSnapshot.getValue(PhotoModel.class);

                            // The root reference is used for binding and for comments even when
                            // the post came from the moderator path.
                            DatabaseReference r = Home.getRootReference();

                            // Stops whatever video the shared player holds before this post may
                            // set up a new one.
                            PostHelper.stopPlayer();
                            PostHelper.loadUsername(post, binding.contentBinding.username, r);

                            // A failure here skips the listeners and the player, but the content
                            // below is still made visible.
                            try {
                                PostHelper.bindPost(r, post, getContext(), binding.contentBinding.timePosted, binding.contentBinding.location, binding.contentBinding.locationTrenner, binding.contentBinding.editedBoolean, binding.contentBinding.editedTrenner, binding.contentBinding.captionWrapper, binding.contentBinding.caption, binding.contentBinding.viewmoreText, binding.contentBinding.imageWrapper, binding.contentBinding.likeCount, binding.contentBinding.commentCount, binding.contentBinding.shareCount, binding.contentBinding.postImage, binding.contentBinding.userImage, binding.contentBinding.quickComment.avatar, getActivity(), binding.contentBinding.likeWrapper, binding.contentBinding.commentIcon, binding.contentBinding.heartImageView, binding.contentBinding.username, binding.contentBinding.options, binding.contentBinding.verified, binding.contentBinding.heartOnPostImage, activity, true, binding.contentBinding.shareIcon, binding.contentBinding.shareButton, binding.contentBinding.playVideo, binding.contentBinding.bookmarkButton, isOwner, sourceTag);
                                // Listeners are attached only after bindPost returns normally; if
                                // it throws, the comment box gets no handlers and no hint
                                // rotation.
                                setUpListeners(r);

                                // TextUtils.isEmpty is true for null and "", so only posts with a
                                // video path get a new player; a setupPlayer failure is printed
                                // and the post is still shown.
                                if (!TextUtils.isEmpty(post.getVideoPath())) {
                                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                                            new AdaptiveTrackSelection.Factory();
                                    DefaultTrackSelector trackSelector =
                                            new DefaultTrackSelector(videoTrackSelectionFactory);
                                    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
                                    try {
                                        PostHelper.setupPlayer(post.getPhotoID(), player, post.getVideoPath(), binding.contentBinding.playVideo, getContext());
                                    } catch (Exception exo) {
                                        exo.printStackTrace();
                                    }
                                }

                                // Tapping the title scrolls the post back to its top.
                                binding.titleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.mainContentScrollView.fullScroll(View.FOCUS_UP);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // the post exists, so show it
                            binding.topLoadingProgress.setVisibility(View.GONE);
                            binding.linearLayout.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilActivity.showErrorToast(getActivity());
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        binding.topLoadingProgress.setVisibility(View.GONE);
                        UtilActivity.showErrorToast(getActivity());
                    }
                });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostedInViewPost) {
                    ((ViewPostActivity) getActivity()).goBack();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        // The back key is consumed (true) whether or not it navigates; only a ViewPostActivity
        // host gets goBack.
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (hostedInViewPost) {
                        ((ViewPostActivity) getActivity()).goBack();
                    }
                    return true;
                }
                return false;
            }
        });

        return root;
    }

    // Finds a required child view or fails with the missing view's resource name.
    private static <T extends View> T requireChildView(View parent, int id) {
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /**
     * Called with the root reference from onCreateView; that reference is what commentOnPost
     * receives.
     */
    public void setUpListeners(final DatabaseReference usefulRef) {
        if (firstLoad) {
            // Calling run() directly fills a hint right away and schedules the six-second chain.
            hintRotationTask.run();
            firstLoad = false;
        }

        // A focus change either way stops the chain, and with firstLoad now false nothing restarts
        // it.
        binding.contentBinding.quickComment.messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                handler.removeCallbacks(hintRotationTask);
            }
        });

        // The sendButton field advances to the next hint via fillQuickHint(true) and leaves the
        // chain running.
        binding.contentBinding.quickComment.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fillQuickHint(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The attachButton field posts the comment; an empty or whitespace-only input returns
        // before any network call.
        binding.contentBinding.quickComment.attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.contentBinding.quickComment.messageInput.getText().toString().trim().isEmpty()) {
                    return;
                }

                final FirebaseAuth authInstance = FirebaseAuth.getInstance();
                // reload refreshes the user so isEmailVerified reflects the server. onComplete
                // also fires when the reload fails, so the check still runs then.
                authInstance.getCurrentUser().reload().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                // Unverified users get the verification dialog and nothing is posted.
                if (!authInstance.getCurrentUser().isEmailVerified()) {
                    EmailVerifyDialog.showEmailVerifyDialog(getContext(), true);
                } else {
                    DatabaseReference r = Home.getRootReference();
                    // Block check: an entry at BlockedUsers/<post owner id>/<current user id>
                    // means the current user is blocked by the owner.
                    r.child("BlockedUsers").child(post.getUserID()).child(Home.getCurrentUserId())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        UtilActivity.showBottomToastWithIcon(getActivity(),
                                                getString(R.string.you_are_blocked_by_this_user),
                                                getResources().getDrawable(R.drawable.ic_report1));
                                    } else {
                                        // The text is read again at callback time, so edits made
                                        // during the two async checks are included.
                                        String message = binding.contentBinding.quickComment.messageInput.getText().toString().trim();
                                        // getArg1, when non-null, is the updated post model and
                                        // replaces the held post.
                                        ObjektPaar<PhotoModel, Comment> paar = PostHelper.commentOnPost(message, post, binding.contentBinding.quickComment.messageInput, activity, getContext(), usefulRef, binding.contentBinding.commentCount, true);
                                        if (paar.getArg1() != null) {
                                            post = paar.getArg1();
                                        }
                                        // Removes any pending hint run once a comment has been
                                        // posted.
                                        handler.removeCallbacks(hintRotationTask);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
                    }
                });
            }
        });
    }

    /**
     * The framework re-creates fragments through this constructor; postId then stays null, so
     * onCreateView shows nothing.
     */
    public PostViewerFragment() {
    }

    /**
     * Values are kept only in fields; the arguments bundle is set but left empty.
     */
    public PostViewerFragment(String postId, AppCompatActivity activity) {
        setArguments(new Bundle());

        this.postId = postId;
        this.activity = activity;
        this.sourceTag = null;
    }

    /**
     * Same as the two-argument constructor, plus the database path choice.
     */
    public PostViewerFragment(String postId, AppCompatActivity activity, boolean fromModerator) {
        setArguments(new Bundle());

        this.postId = postId;
        this.activity = activity;
        this.fromModerator = fromModerator;
        this.sourceTag = null;
    }

    /**
     * The only constructor that sets sourceTag to a given value and sets hostedInViewPost.
     */
    public PostViewerFragment(String postId, AppCompatActivity activity, boolean fromModerator, String sourceTag, boolean hostedInViewPost) {
        setArguments(new Bundle());

        this.postId = postId;
        this.activity = activity;
        this.fromModerator = fromModerator;
        this.sourceTag = sourceTag;
        this.hostedInViewPost = hostedInViewPost;
    }

    @Override
    public void
    onPause() {
        // Pauses the shared static player unless playerPauseSuppressed was set for this one pause. The
        // player is paused, not released.
        if (!playerPauseSuppressed) {
            Log.v("DraugasD", "pausing the player....");
            // PostHelper.player is static and may belong to a post shown by another instance.
            SimpleExoPlayer player = PostHelper.player;
            if (player != null) {
                try {
                    player.setPlayWhenReady(false);
                    PostHelper.player.getPlaybackState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared on every pause, set or not, so the next pause pauses the player again.
        playerPauseSuppressed = false;
        super.onPause();
    }

    /**
     * The replacement hint depends on the current input text; next selects advancing rather than a
     * random pick. Without next, text already in the field stays.
     */
    public void fillQuickHint(boolean next) {
        // Needs binding from onCreateView; both callers catch the exception thrown when it is
        // missing.
        EditText messageInput = binding.contentBinding.quickComment.messageInput;
        // setText replaces the whole input with the text returned for the current contents.
        messageInput.setText(HomeFragmentPostViewListAdapter.getRandomQuickHint(messageInput.getText().toString(), next));
    }

    /**
     * Without removeCallbacks, the handler would keep reposting the task and touching this
     * fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        PostHelper.stopPlayer();
        handler.removeCallbacks(hintRotationTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Only calls super; a player paused in onPause is not resumed here.
        super.onResume();
    }
}
