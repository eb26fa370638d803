/*
 * Builds the home feed screen and runs its two feeds in one RecyclerView. onCreateView binds the
 * fragment_home layout by hand, publishes its views and lists through static fields, and wires the
 * header, game, premium, search, emoji, swipe-refresh and feed-selector controls. switchFeed then
 * loads either feed 2 through scrollLoadMoreHelper over the "Photo" node, or feed 1 by first
 * reading the user's Following list and then handing off to alreadyLoadedScrollHelper once two
 * completion counters reach their limits. A scroll listener plays or pauses video for the first
 * fully visible post, and the lifecycle methods attach and detach database listeners and pause or
 * stop the shared player.
 */
package app.feed;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Stories.StoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.HomeFragmentPostViewListAdapter;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper_BereitsGeladeneListe;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.Utils.content.MutedUsers;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.game.flappy.GameeActivity;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.binding.EmojiPickerBinding;
import app.ui.binding.FragmentHomeBinding;
import app.db.DbChildPaths;
import app.models.FeedItem;
import app.models.PhotoModel;
import app.feed2.PostHelper;
import app.search.SearchFragment;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class FeedFragment extends Fragment {
    /**
     * When true, onPause skips pausing PostHelper.player and onDestroy skips stopping it; onPause
     * resets it to false, so setting it protects the player through one pause only.
     */
    public static boolean playerKeepAlive = false;

    /**
     * Built in onCreateView from views looked up one by one; it is null before then, so switchFeed
     * and the hint methods need the view to exist first.
     */
    public FragmentHomeBinding binding;

    //basic vars
    static public ArrayList<FeedItem> posts;
    /**
     * Replaced by an empty list on every onCreateView (as is posts) and handed to
     * alreadyLoadedScrollHelper as its already-loaded list.
     */
    static public ArrayList<String> loadedIds;
    public LinearLayoutManager layoutManager;
    /**
     * postKeys and postFlags are created only when null, so unlike posts they survive view
     * recreation; clearFeedLists empties them together and the adapter receives both.
     */
    static public List<String> postKeys;
    static public List<Boolean> postFlags;
    /**
     * Replaced on each onCreateView with an adapter over the current posts list; switchFeed calls
     * notifyDataSetChanged on it after emptying posts.
     */
    static public HomeFragmentPostViewListAdapter adapter;
    /**
     * Points at the most recently created fragment; checkNewFollowingStamps shows its hint on this
     * object, not on the fragment the method was called on.
     */
    public static FeedFragment instance;

    /**
     * Pairs of database reference and listener: onResume attaches each pair and onPause removes
     * it, so no listener stays live while the fragment is paused.
     */
    public List<ImmerListener_Reference_Paar> listeners;

    // input that the emoji bar appends to
    public static EditText messageInput;

    public static RecyclerView postRecycler;
    public static View logoWrapper;

    public static View reputationWrapper;
    public static ImageView reputationIcon;
    public static TextView reputationDesc;
    /**
     * Scrolled to top by scrollFeedToTop inside its own try, so a null value here only logs an
     * exception and does not stop the main list from scrolling.
     */
    public static RecyclerView secondaryRecycler;

    static public AppBarLayout toolbarLayout;

    public int feedPageCount;
    public int feedItemCount;
    public int feedSelection = 2; // 1 = following feed, 2 = for-you feed


    /**
     * Feed 2 pages through scrollLoadMoreHelper, feed 1 through alreadyLoadedScrollHelper;
     * switchFeed activates one helper's scroll listener and deactivates the other's.
     */
    public OnScrollLoadMoreHelper scrollLoadMoreHelper;
    public OnScrollLoadMoreHelper_BereitsGeladeneListe alreadyLoadedScrollHelper;

    /**
     * Static so the new-following-posts check runs only for the first view created in the process;
     * later views reuse newFollowingPostsFound instead of querying again.
     */
    public static boolean hintAlreadyLoaded=false;
    public static boolean newFollowingPostsFound=false;

    /**
     * Starts at 0, so the first swipe-to-refresh always passes the 4000 ms gate in onRefresh; only
     * accepted refreshes update it.
     */
    public long lastRefreshTime;

    /**
     * Held so onDestroyView can unregister the keyboard listener registered in onCreateView.
     */
    private Unregistrar keyboardUnregistrar;


    /**
     * Returns rather than throws, so each lookup in onCreateView writes "throw missingView(...)";
     * the message carries the resource name of the missing ID.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Binds the view, publishes static state, wires every control, builds both load helpers,
     * starts the stored feed via switchFeed, and finally decides whether the new-following-posts
     * hint is shown. Returns the root even when it stops early.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        View homeview = inflater.inflate(R.layout.fragment_home, container, false);

        // bind the layout's views, failing on the first missing one
        TextView feedSelectFollowing = ViewBindings.findChildViewById(homeview, R.id.FeedSelect_Following);
        // Each required view is looked up in turn and the first one missing throws a
        // NullPointerException that names its ID, so a layout change fails at creation rather than
        // later.
        if (feedSelectFollowing == null) throw missingView(homeview, R.id.FeedSelect_Following);
        TextView feedSelectForYou = ViewBindings.findChildViewById(homeview, R.id.FeedSelect_ForYou);
        if (feedSelectForYou == null) throw missingView(homeview, R.id.FeedSelect_ForYou);
        ImageView appHeaderImage = ViewBindings.findChildViewById(homeview, R.id.app_header_image);
        if (appHeaderImage == null) throw missingView(homeview, R.id.app_header_image);
        TextView appNameHeader = ViewBindings.findChildViewById(homeview, R.id.app_name_header);
        if (appNameHeader == null) throw missingView(homeview, R.id.app_name_header);
        LinearLayout emojiBar = ViewBindings.findChildViewById(homeview, R.id.emojiBar);
        if (emojiBar == null) throw missingView(homeview, R.id.emojiBar);
        View emojibarwrapperView = ViewBindings.findChildViewById(homeview, R.id.emojibarwrapper);
        if (emojibarwrapperView == null) throw missingView(homeview, R.id.emojibarwrapper);
        // The emoji picker is an included layout, so its views get their own binding built from
        // the wrapper view.
        EmojiPickerBinding emojibarwrapper = EmojiPickerBinding.bind(emojibarwrapperView);
        View feedSelectDivider = ViewBindings.findChildViewById(homeview, R.id.feedSelectDivider);
        if (feedSelectDivider == null) throw missingView(homeview, R.id.feedSelectDivider);
        RelativeLayout feedSelector = ViewBindings.findChildViewById(homeview, R.id.feedSelector);
        if (feedSelector == null) throw missingView(homeview, R.id.feedSelector);
        ImageButton gopremiumButton = ViewBindings.findChildViewById(homeview, R.id.gopremium_button);
        if (gopremiumButton == null) throw missingView(homeview, R.id.gopremium_button);
        TextView hintNewFollowingPosts = ViewBindings.findChildViewById(homeview, R.id.hintNewFollowingPosts);
        if (hintNewFollowingPosts == null) throw missingView(homeview, R.id.hintNewFollowingPosts);
        LinearLayout initImageLoadingBottom = ViewBindings.findChildViewById(homeview, R.id.initImageLoadingBottom);
        if (initImageLoadingBottom == null) throw missingView(homeview, R.id.initImageLoadingBottom);
        RelativeLayout linearlayout = ViewBindings.findChildViewById(homeview, R.id.linearlayout);
        if (linearlayout == null) throw missingView(homeview, R.id.linearlayout);
        LinearLayout logoTitelWrapper = ViewBindings.findChildViewById(homeview, R.id.logo_titel_wrapper);
        if (logoTitelWrapper == null) throw missingView(homeview, R.id.logo_titel_wrapper);
        LinearLayout nopostsyetWrapper = ViewBindings.findChildViewById(homeview, R.id.nopostsyet_wrapper);
        if (nopostsyetWrapper == null) throw missingView(homeview, R.id.nopostsyet_wrapper);
        ImageButton playgroundIcon = ViewBindings.findChildViewById(homeview, R.id.playground_icon);
        if (playgroundIcon == null) throw missingView(homeview, R.id.playground_icon);
        RecyclerView postRecyclerView = ViewBindings.findChildViewById(homeview, R.id.postRecyclerView);
        if (postRecyclerView == null) throw missingView(homeview, R.id.postRecyclerView);
        LinearLayout repuGainedWrapper = ViewBindings.findChildViewById(homeview, R.id.repu_gained_wrapper);
        if (repuGainedWrapper == null) throw missingView(homeview, R.id.repu_gained_wrapper);
        TextView reputationDescText = ViewBindings.findChildViewById(homeview, R.id.reputation_desc);
        if (reputationDescText == null) throw missingView(homeview, R.id.reputation_desc);
        ImageView reputationMoney = ViewBindings.findChildViewById(homeview, R.id.reputation_money);
        if (reputationMoney == null) throw missingView(homeview, R.id.reputation_money);
        ImageButton searchtab = ViewBindings.findChildViewById(homeview, R.id.searchtab);
        if (searchtab == null) throw missingView(homeview, R.id.searchtab);
        SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(homeview, R.id.swipeContainer);
        if (swipeContainer == null) throw missingView(homeview, R.id.swipeContainer);
        AppBarLayout toolbar = ViewBindings.findChildViewById(homeview, R.id.toolbar);
        if (toolbar == null) throw missingView(homeview, R.id.toolbar);

        // The layout's root must be a RelativeLayout or this cast throws ClassCastException.
        RelativeLayout root = (RelativeLayout) homeview;
        binding = new FragmentHomeBinding(root, feedSelectFollowing, feedSelectForYou, appHeaderImage,
                appNameHeader, emojiBar, emojibarwrapper, feedSelectDivider, feedSelector,
                gopremiumButton, hintNewFollowingPosts, initImageLoadingBottom, linearlayout,
                logoTitelWrapper, nopostsyetWrapper, playgroundIcon, postRecyclerView,
                repuGainedWrapper, reputationDescText, reputationMoney, searchtab,
                swipeContainer, toolbar);
        final List<String> storyKeys = StoryActivity.storyKeys;



        // These statics are overwritten for every new view; posts and loadedIds become fresh
        // lists, so anything built on the old lists keeps them.
        instance = this;
        postRecycler = postRecyclerView;
        logoWrapper = logoTitelWrapper;
        reputationWrapper = repuGainedWrapper;
        reputationDesc = reputationDescText;
        reputationIcon = reputationMoney;
        toolbarLayout = toolbar;
        posts = new ArrayList<>();
        loadedIds = new ArrayList<>();


        listeners = new ArrayList<>();

        binding.appNameHeader.setText(binding.appNameHeader.getText().toString() + " ");

        // falls first app launch...
        SharedPreferences dadada = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // The key defaults to true when absent, so this block runs on the first launch only and
        // writes false with commit, which saves synchronously.
        if ( dadada.getBoolean("KEY___IS_IT_THE_FIRSTAPPLAUNCH___2",true) )
        {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
            editor.putBoolean("KEY___IS_IT_THE_FIRSTAPPLAUNCH___2",false);
            editor.commit();
        }


        // The header image and the app name share one listener that scrolls the feed back to the
        // top.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollFeedToTop();}};
        binding.appHeaderImage.setOnClickListener(onClickListener);
        binding.appNameHeader.setOnClickListener(onClickListener);


        SharedPreferences dada2 = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        int sel = dada2.getInt("KEY___FEED_SELECT_ALS_NUMMER",0);
        // Only a stored 1 selects the following feed; every other value, including the default 0
        // and the 0 the for-you button writes, selects feed 2. Example: stored 1 gives
        // feedSelection 1, stored 0 gives 2.
        if (sel == 0 || sel != 1) feedSelection = 2; else feedSelection = 1;







        binding.playgroundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An interstitial is requested before the game opens; the host is stored in
                // GameeActivity.homeActivity and must be a Home or the cast throws.
                UtilActivity.loadInterstitialThrottled(getActivity());

                Intent intent = new Intent(getContext(), GameeActivity.class);
                GameeActivity.homeActivity = (Home)getActivity();
                getContext().startActivity(intent);
            }
        });





        //go premium button
        if (!PremiumAlerts.isUserPremium(getActivity())) {
            // Premium status is checked once per view creation; premium users never see the
            // button.
            binding.gopremiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PremiumAlerts.startGoPremiumMarketing(getContext(), getActivity());
                }
            });
        } else {
            //premium user? disable the button
            binding.gopremiumButton.setVisibility(View.GONE);
        }





        // Autoplay: when scrolling settles or starts, the first fully visible post decides whether
        // a video player is set up or the shared player is paused.
        binding.postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!recyclerView.canScrollVertically(1)){
                    int pos = posts.size();
                }


                RecyclerView recyclerView2 = binding.postRecyclerView;
                try {
                    // -1 means no item is fully visible; then neither play nor pause happens.
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    boolean isVisibleAndIsMediaContent = false;
                    if (firstCompletelyVisibleItemPosition != -1) {

                        // A fully visible item 0 is swapped for item 1 when more posts exist.
                        // Example: at the very top with 5 posts, post 1 decides playback instead
                        // of post 0.
                        if (firstCompletelyVisibleItemPosition == 0 && posts.size()>1) firstCompletelyVisibleItemPosition=1;

                        FeedItem item = posts.get(firstCompletelyVisibleItemPosition);
                        if (item instanceof PhotoModel) {
                            PhotoModel person = (PhotoModel) item;
                            if (!TextUtils.isEmpty(person.getVideoPath())) {
                                isVisibleAndIsMediaContent=true;
                                // The video already set up keeps playing; no new player is built
                                // for it.
                                if (person.getPhotoID().equals(PostHelper.currentVideoUrl)) return;
                                // A new track selector and player are built only for a video not
                                // already current, then handed to PostHelper.setupPlayer with the
                                // view holder's playVideo view.
                                DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
                                SimpleExoPlayer pl = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
                                HomeFragmentPostViewListAdapter.ViewHolder viewHolder = null;
                                try {
                                    // findViewHolderForAdapterPosition returns null when the row
                                    // is not laid out; reading playVideo then throws, the catch
                                    // logs it, and the player that was never handed over is
                                    // released.
                                    viewHolder = (HomeFragmentPostViewListAdapter.ViewHolder) recyclerView2.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition);
                                    PostHelper.setupPlayer(person.getPhotoID(), pl, person.getVideoPath(), viewHolder.playVideo, getContext());
                                } catch (Exception e)
                                {e.printStackTrace(); if (viewHolder == null) pl.release();}
                            }
                        }
                        // Any item that is not a PhotoModel with a video path pauses the shared
                        // player, so video stops once a non-video post takes the top spot.
                        if (!isVisibleAndIsMediaContent) {
                            PostHelper.pausePlayer();
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Keyboard open shows the emoji bar and hides the bottom navigation; keyboard closed hides
        // the bar and brings the navigation back after 50 ms.
        keyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(
                getActivity(),
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        try {
                            if (isOpen) {
                                binding.emojiBar.setVisibility(View.VISIBLE);
                                Home.bottomNavigationStatic.setVisibility(View.GONE);
                            } else {
                                binding.emojiBar.setVisibility(View.GONE);
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                Home.bottomNavigationStatic.setVisibility(View.VISIBLE);

                                            }
                                        },
                                        50);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        // emoji bar buttons append their emoji to the active input
        binding.emojibarwrapper.firstEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no active input set the click does nothing, not even the bounce animation.
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);

                messageInput.append(getString(R.string.emoji1));
            }
        });
        // The remaining seven emoji buttons follow the same pattern, each appending its own string
        // resource.
        binding.emojibarwrapper.secondEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji2));
            }
        });
        binding.emojibarwrapper.thirdEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji3));
            }
        });
        binding.emojibarwrapper.fourthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji4));
            }
        });
        binding.emojibarwrapper.fifthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji5));
            }
        });
        binding.emojibarwrapper.sixthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji6));
            }
        });
        binding.emojibarwrapper.seventhEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji7));
            }
        });
        binding.emojibarwrapper.eighthEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput==null) return;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_2);
                view.startAnimation(animation);
                messageInput.append(getString(R.string.emoji8));
            }
        });


        //tell the recyclerview to load posts in a linear layout
        layoutManager = new LinearLayoutManager(getContext());
        // The same layoutManager is read by the autoplay scroll listener to find the first fully
        // visible item.
        binding.postRecyclerView.setLayoutManager(layoutManager);


        // Created only when null, so keys and flags from an earlier view stay in the lists until
        // clearFeedLists runs.
        if (postFlags==null) postFlags = new ArrayList<>();
        if (postKeys==null) postKeys = new ArrayList<>();
        // now set the posts array onto the adapter
        adapter = new HomeFragmentPostViewListAdapter(getActivity(), posts, this, getActivity(), postKeys, postFlags, Home.instance);
        binding.postRecyclerView.setAdapter(adapter);

        //add a line between the recyclerview items
        try {
            // Wrapped in a try: if the drawable cannot be loaded, the list is simply shown without
            // dividers.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.list_divider_1));
            binding.postRecyclerView.addItemDecoration(dividerItemDecoration);
        } catch (Exception e) {e.printStackTrace();}


        // Persisted muted UIDs and the temporarily muted ones are merged into one list, which
        // MutedUidFilter wraps and scrollLoadMoreHelper receives as its filter.
        ArrayList<String> mutedUsers = ListPersist.getStringArrayPref(getContext(), "Feed_MutedUIDs");
        mutedUsers.addAll(MutedUsers.getTempMutedUsers(getContext()));
        MutedUidFilter filter = new MutedUidFilter(this, mutedUsers);
        scrollLoadMoreHelper = new OnScrollLoadMoreHelper(getActivity(), binding.postRecyclerView, posts, adapter, Home.getRootReference().child("Photo"), 14, false, filter, false, false, false, PhotoModel.class, false, true);
        FeedLoadCallback befinde;

        // The callback gets this fragment and is passed to alreadyLoadedScrollHelper.
        befinde = new FeedLoadCallback(this);
        alreadyLoadedScrollHelper = new OnScrollLoadMoreHelper_BereitsGeladeneListe(loadedIds, getActivity(), binding.postRecyclerView, posts, adapter, 14, befinde, false, false, false);

        // Loads whichever feed feedSelection holds, as read from preferences above.
        switchFeed(); // first run






        // feed switching (for you / new!?)
        binding.feedSelectFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored while alreadyLoadedScrollHelper reports
                // istAktZuSchnell_OhneAktualisierung or when feed 1 is already shown; otherwise 1
                // is persisted before switching.
                if (alreadyLoadedScrollHelper.istAktZuSchnell_OhneAktualisierung()) return;
                if (feedSelection == 1) return;
                feedSelection = 1;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit();
                editor.putInt("KEY___FEED_SELECT_ALS_NUMMER",1);
                editor.commit();

                switchFeed();
            }
        });
        binding.feedSelectForYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the following button, but persists 0, which the start-up read maps back
                // to feed 2.
                if (scrollLoadMoreHelper.istAktZuSchnell_OhneAktualisierung()) return;
                if (feedSelection == 2) return;
                feedSelection = 2;

                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit();
                editor.putInt("KEY___FEED_SELECT_ALS_NUMMER",0);
                editor.commit();

                switchFeed();
            }
        });




        // searchtab
        binding.searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search fragment is added on top of the host's content view rather than
                // replacing it, and the back stack entry lets Back remove it again.
                if (Home.instance == null) return;
                SearchFragment search = new SearchFragment();
                FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
                transaction.add(android.R.id.content, search, SearchFragment.class.getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        //reload on swipe down
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused while the bottom loading indicator is visible, because
                // another load is still running; the spinner is stopped at once.
                if (scrollLoadMoreHelper == null) return;

                if (binding.initImageLoadingBottom.getVisibility() == View.VISIBLE) {
                    Log.v("DraugasD", "swipeToRefresh: wird nicht akt, da bereits anderer vorgang in prozess");
                    binding.swipeContainer.setRefreshing(false);
                } else {
                    binding.swipeContainer.setRefreshing(true);

                    long current = System.currentTimeMillis();
                    // Refreshes within 4000 ms of the last accepted one are dropped, and the
                    // spinner is cleared after 180 ms. Example: last refresh at 10000, swipe at
                    // 13500 gives 3500, which is dropped; a swipe at 14001 gives 4001 and reloads.
                    if (current-lastRefreshTime<=4000) {
                        Log.v("DraugasD", "swipeToRefresh (oder anders): zu schnell/oft, wird nicht akt");
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        binding.swipeContainer.setRefreshing(false);
                                    }
                                },
                                180);
                        return;
                    }
                    lastRefreshTime = System.currentTimeMillis();
                    switchFeed();
                }
            }
        });



        // check if there are new posts of "followings" (users who i follow)

        if (getContext()==null) return root;
        // Later views reuse the stored result: a found post shows the hint, otherwise it is
        // hidden.
        if (hintAlreadyLoaded) {
            Log.v("DraugasD","hintFollowPosts_AlreadyLoaded!");
            if (newFollowingPostsFound) {
                Log.v("DraugasD","areThereNewFollowPosts >>> YES");
                showNewPostsHint();
                return root;
            } else   Log.v("DraugasD","areThereNewFollowPosts >>> NO");
        }
        else {
            Log.v("DraugasD","loadHintNewFollowingPosts...");
            hintAlreadyLoaded=true;
            // The database check runs only when the stored feed is not the following feed;
            // NewFollowingStampListener reads the user's StampFollowingsOpened once. When the
            // following feed is the start-up feed, switchFeed has just written a fresh stamp, so
            // the flag is cleared instead.
            if (sel != 1) {
                DatabaseReference reference = Home.getRootReference().child("UserEigenschaftenspeicher");
                DatabaseReference refer = DbChildPaths.withUserChild(reference, "StampFollowingsOpened");
                refer.addListenerForSingleValueEvent(new NewFollowingStampListener(this));
                // The hint stays hidden until the check has found a newer post.
                hideNewPostsHint();
                return root;
            }
            else newFollowingPostsFound = false;
        }
        hideNewPostsHint();





        return root;
    }

    /**
     * Reports whether the list was already at the top before scrolling: true when it has no
     * children or its first child's top is 0. Any exception, for example before any view has set
     * postRecycler, is caught and the method returns true.
     */
    static public boolean scrollFeedToTop() {
        try {
            boolean erfolgTop = ((postRecycler.getChildCount() == 0) || (postRecycler.getChildAt(0).getTop() == 0));
            ScrollUsus.smoothScrollToZero(postRecycler, true);
            toolbarLayout.setExpanded(true);

            // falls zusätzliche main scrollview
            try {
                ScrollUsus.smoothScrollToZero(secondaryRecycler, false);
            } catch (Exception e) {e.printStackTrace();}
            return erfolgTop;
        } catch (Exception e) {e.printStackTrace();}
        return true;
    }


    /**
     * Only the values 2 and 1 are handled; any other feedSelection changes nothing.
     */
    public void switchFeed() {
        if (feedSelection == 2) {
            scrollLoadMoreHelper.aktiviereScrollListener();
            alreadyLoadedScrollHelper.deaktiviereScrollListener();

            // The chosen label grows from 16 to 17 over 150 ms and pulses, the other shrinks from
            // 17 to 16, and their colors swap so the active feed stands out.
            ObjectAnimator anim1a = ObjectAnimator.ofFloat(binding.feedSelectForYou, "textSize", 16.0f, 17.0f);
            anim1a.setDuration(150);
            anim1a.start();
            Animation fightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_feed_select);
            binding.feedSelectForYou.startAnimation(fightAnimation);

            ObjectAnimator anim1b = ObjectAnimator.ofFloat(binding.feedSelectFollowing, "textSize", 17.0f, 16.0f);
            anim1b.setDuration(150);
            anim1b.start();

            binding.feedSelectForYou.setTextColor(getResources().getColor(R.color.textcolor));
            binding.feedSelectFollowing.setTextColor(getResources().getColor(R.color.hint_gray));


            Log.v("DraugasD", "setUpStories_Und_LadePosts___GgfNeu");
            // Feed 2 empties postKeys and postFlags, repeats the listener switch, and asks
            // scrollLoadMoreHelper for a full reload with getItems_GanzNeuLaden.
            clearFeedLists();
            Log.v("DraugasD", "ladePostsNeu !");
            scrollLoadMoreHelper.aktiviereScrollListener();
            alreadyLoadedScrollHelper.deaktiviereScrollListener();
            scrollLoadMoreHelper.getItems_GanzNeuLaden();
        } else if (feedSelection == 1) {
            scrollLoadMoreHelper.deaktiviereScrollListener();
            alreadyLoadedScrollHelper.aktiviereScrollListener();

            ObjectAnimator anim1a = ObjectAnimator.ofFloat(binding.feedSelectFollowing, "textSize", 16.0f, 17.0f);
            anim1a.setDuration(150);
            anim1a.start();
            Animation fightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_feed_select);
            binding.feedSelectFollowing.startAnimation(fightAnimation);

            ObjectAnimator anim1b = ObjectAnimator.ofFloat(binding.feedSelectForYou, "textSize", 17.0f, 16.0f);
            anim1b.setDuration(150);
            anim1b.start();

            binding.feedSelectFollowing.setTextColor(getResources().getColor(R.color.textcolor));
            binding.feedSelectForYou.setTextColor(getResources().getColor(R.color.hint_gray));
            // Reset before the list is emptied, so the following feed starts counting from the
            // beginning again, and its load gate waits for this load's lists.
            alreadyLoadedScrollHelper.resetCounter();
            zuendeGeladeneScrolllistener = 0;
            zuendeGeladeneBatches = 0;

            // The indicator also blocks swipe-to-refresh while this load runs; clearing posts and
            // notifying the adapter removes the old feed from view immediately.
            showLoadingIndicator();
            posts.clear();
            adapter.notifyDataSetChanged();

            // The ID list is seeded with the current user and passed to FollowingListLoader, which
            // receives the Following read.
            ArrayList<String> folowingIDs = new ArrayList<>();
            folowingIDs.add(Home.getCurrentUserId()); // so das wir uns selbst nie verpassen
            ValueEventListener costumListener = new FollowingListLoader(this, folowingIDs);
            DatabaseReference followingRef = Home.getRootReference().child("Following").child(Home.getCurrentUserId());
            // Reads at most the first 1000 entries of the user's Following node, once.
            followingRef.limitToFirst(1000).addListenerForSingleValueEvent(costumListener);

            // The hint is cleared and hidden 2000 ms later, which also covers a showNewPostsHint
            // call still running its own 1500 ms plus 500 ms delays.
            newFollowingPostsFound=false;
            Handler handler = new android.os.Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    hideNewPostsHint();
                }
            };

            handler.postDelayed(r, 2000);

            DatabaseReference reference = Home.getRootReference().child("UserEigenschaftenspeicher");
            DatabaseReference refer2 = DbChildPaths.withUserChild(reference, "StampFollowingsOpened");
            // The server timestamp is written as the user's StampFollowingsOpened;
            // checkNewFollowingStamps compares followed users' lastPostStamp against this kind of
            // stamp.
            refer2.setValue(ServerValue.TIMESTAMP);
        }
    }





    /**
     * Walks followed users one asynchronous read at a time, recursing from each callback, and
     * removes each UID from the iterator's collection as it goes. It stops at the first
     * lastPostStamp greater than lastStamp, calls the second callback, shows the hint and sets the
     * flag; a missing stamp or a cancelled read moves on to the next UID. Once the iterator is
     * exhausted, including when it starts empty, the flag is cleared and the first callback runs.
     * Example: lastStamp 500 with stamps 300, none, 800, 900 reads three users and stops at 800.
     */
    public void checkNewFollowingStamps(long lastStamp, Iterator<String> it, StandardEineMethodeCallback callbackWennKeineStampsZuSchnell, StandardEineMethodeCallback callbackWennStampZuSchnell) {
        if (it.hasNext()) {


            String uid = it.next();
            it.remove();

            DatabaseReference ref = Home.getRootReference().child("UserEigenschaftenspeicher").child(uid).child("lastPostStamp");
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        Long value = snapshot.getValue(Long.class);
                        // The snapshot is read as a Long and unboxed for the comparison against
                        // the captured lastStamp.
                        if (value > lastStamp) {
                            Log.v("DraugasD","HomeFrag: showHint For New Following Posts triggered by this stamp: " + value);
                            try {
                                callbackWennStampZuSchnell.einfachesCallback();
                                instance.showNewPostsHint();
                            } catch (Exception e) { e.printStackTrace(); }
                            newFollowingPostsFound=true;
                        }
                        else checkNewFollowingStamps(lastStamp, it, callbackWennKeineStampsZuSchnell, callbackWennStampZuSchnell);
                    }
                    else checkNewFollowingStamps(lastStamp, it, callbackWennKeineStampsZuSchnell, callbackWennStampZuSchnell);
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    checkNewFollowingStamps(lastStamp, it, callbackWennKeineStampsZuSchnell, callbackWennStampZuSchnell);
                }
            });

        }
        else {
            newFollowingPostsFound = false;
            callbackWennKeineStampsZuSchnell.einfachesCallback();
        }
    }



    /**
     * Both lists are cleared in place when both exist; if either is null, both are replaced by new
     * empty lists.
     */
    public void clearFeedLists() {
        if (postFlags!=null && postKeys!=null) {
            postFlags.clear();
            postKeys.clear();
        }
        else {
            postFlags = new ArrayList<>();
            postKeys = new ArrayList<>();
        }
    }

    public void hideNewPostsHint() {
        binding.hintNewFollowingPosts.setVisibility(View.GONE);
    }

    public void showLoadingIndicator() {
        binding.initImageLoadingBottom.setVisibility(View.VISIBLE);
    }


    // following posts are loaded once both callbacks have come back
    public int zuendeGeladeneScrolllistener = 0;
    public void onFollowingListLoaded() {
        zuendeGeladeneScrolllistener++;
        Log.v("DraugasD","ladePostsFromFollowing: "+zuendeGeladeneScrolllistener+"/2");
        if (zuendeGeladeneScrolllistener>=2) alreadyLoadedScrollHelper.getItems_KeineZuSchnellPruefung();
    }

    public int zuendeGeladeneBatches = 0;
    /**
     * Counts finished batches; once the count reaches anz, that call and every later one report to
     * onFollowingListLoaded. Example: with anz 3, the third call counts as one of the two
     * completions.
     */
    public void onBatchLoaded(int anz) {
        zuendeGeladeneBatches++;
        if (zuendeGeladeneBatches>=anz) onFollowingListLoaded();
    }

    /**
     * Shows the hint after 1500 ms and starts its pulse animation 500 ms after that; each step
     * returns early if the fragment has been detached by then.
     */
    public void showNewPostsHint() {
        Handler handler = new android.os.Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                binding.hintNewFollowingPosts.setVisibility(View.VISIBLE);
                Handler handler2 = new android.os.Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) return;
                        binding.hintNewFollowingPosts.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_feed_redhint));
                    }
                };
                handler2.postDelayed(r, 500);
            }
        };
        handler.postDelayed(r, 1500);
    }







    /**
     * The adapter is read back from the RecyclerView to stop its task; the keyboard listener is
     * unregistered and the field cleared, so it is released only once.
     */
    @Override
    public void onDestroyView() {
        // The quick comment hints' task posts itself again and again; it ends with this list.
        ((HomeFragmentPostViewListAdapter) binding.postRecyclerView.getAdapter()).stopRepeatingTask();
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
            keyboardUnregistrar = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.v("DraugasD","ONDESTROY - homefrag");
        // Releases the shared player when the fragment is destroyed, unless playerKeepAlive asks
        // to keep it.
        if (!playerKeepAlive) PostHelper.stopPlayer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.v("DraugasD","ONRESUME - homefrag");
        // Reattaches every stored listener pair that onPause removed.
        for (ImmerListener_Reference_Paar list : listeners) {
            list.getReference().addValueEventListener(list.getValueEventListener());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.v("DraugasD","ONPAUSE - homefrag");
        // Playback pauses first, then every listener pair is detached; unless playerKeepAlive is
        // set, play-when-ready is also turned off.
        PostHelper.pausePlayer();
        for (ImmerListener_Reference_Paar list : listeners) {
            list.getReference().removeEventListener(list.getValueEventListener());
        }

        if (!playerKeepAlive) {
            Log.v("DraugasD","pausing the player....");
            SimpleExoPlayer player = PostHelper.player;
            if (player != null) {
                try {
                    player.setPlayWhenReady(false);
                    PostHelper.player.getPlaybackState();
                } catch (Exception e) { e.printStackTrace(); }
            }
        }
        // Reset on every pause, so the keep-alive request never carries over to a later pause or
        // to onDestroy.
        playerKeepAlive=false;
        super.onPause();
    }

}
