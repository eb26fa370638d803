/*
 * Shows a user's chat overview list in a RecyclerView and keeps it in sync with the realtime
 * database under "ChatUebersichtListe"/userId. Two parallel sets of lists are kept: the new* lists
 * hold the latest data, and the plain lists, passed by reference to ChatOverviewAdapter, hold what
 * is shown. updateAdapter2 copies the first set into the second and dispatches a diff, but only
 * while no search is open in the overlay. A floating option menu (rightRow) expands and collapses
 * with a header tint. Static state (instance, chatRecycler, isFabExpanded) lets scrollListToTop
 * handle the back key. Listeners attached in onCreateView are removed in onDestroy.
 */
package app.chats;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar_ChildEventListener;
import com.evrovan.media.odomamedia.Utils.LinearLayoutManagerWrapper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.accounts.EmailVerifyDialog;
import app.chat.ChatItem;
import app.chat.ChatOverview;
import app.chat4.ChatOverviewAdapter;
import app.search.SearchFragment;
import app.ui.binding.AdFeedBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The callbacks from ProfileItemModel and ChatListCallbacks work by position. A position indexes
 * all four lists of a set at once, so both sets must stay equally long and in the same order.
 */
public class ChatsFragment  extends Fragment implements ProfileItemModel, ChatListCallbacks {


    // Back handling: collapses the FAB menu or closes the search first,
    // otherwise scrolls to the top and returns true if the list was already there
    public static boolean scrollListToTop() {
        // The order of checks matters. An expanded menu is collapsed first, then an open search is
        // closed. Each of these returns false, so the caller stays on this screen.
        if (ChatsFragment.isFabExpanded) {
            try {
                if (instance != null) {
                    instance.collapseFab();
                    return false;
                }
            } catch (Exception e) {
                // If collapsing throws, the flag is reset so the next back press reaches the
                // search and scroll checks.
                isFabExpanded = false;
                return false;
            }
        }

        if (instance != null) {
            ChatListFragment l = instance.overlay;
            if (l != null && l.searchOpen) {
                l.closeSearch();
                return false;
            }
        }

        boolean goLastFragment = false;
        try {
            // if already scrolled to top
            if (chatRecycler.getChildCount() == 0 || chatRecycler.getChildAt(0).getTop() == 0) {
                goLastFragment = true;
            }

            // scroll to top
            ScrollUsus.smoothScrollToZero(chatRecycler,false);

        } catch (Exception e) {
            // Any failure here, such as chatRecycler still being null before the first
            // onCreateView, lets the caller go back.
            e.printStackTrace();
            goLastFragment = true;
        }
        // This is true only when the list was already at the top or scrolling failed. The smooth
        // scroll is started in both cases.
        return goLastFragment;
    }

    /**
     * It is static so scrollListToTop can read it without an instance. fabClickListener sets it
     * true; collapseFab and onCreateView set it false.
     */
    public static boolean isFabExpanded;
    /**
     * When true, the scroll listener ignores one onScrolled call and clears the flag.
     */
    public boolean skipNextScroll;
    /**
     * Time in milliseconds of the last show or hide of the menu button; the next change needs more
     * than 500 ms since then.
     */
    public long lastScrollTime;
    public LinearLayoutManagerWrapper layoutManager;
    public boolean isFabVisible;
    /**
     * Set to the newest fragment in onCreateView and used by the static scrollListToTop.
     */
    public static ChatsFragment instance;
    public String userId;
    /**
     * True when the myUID argument differs from the signed-in user. It turns off read marking, the
     * menu button, the global chat row and the online status write.
     */
    public boolean isViewingOtherUser;
    /**
     * The list screen holding the search; its searchOpen flag decides whether the shown lists may
     * change. Several methods return early while it is null.
     */
    public ChatListFragment overlay;

    public DatabaseReference rootRef;
    public List<ImmerListener_Reference_Paar_ChildEventListener> childListeners;
    public List<ImmerListener_Reference_Paar> valueListeners;
    public GlobalChatCountListener globalChatCountListener;
    public ChatOverviewAdapter adapter;
    /**
     * The new* lists hold the latest data. Within one set, index k of ids, timestamps, unread
     * flags and items all describe the same chat.
     */
    public List<Long> newTimestamps;
    public List<Boolean> newUnreadFlags;
    public View.OnClickListener fabClickListener;

    public List<String> newChatIds;
    public List<ChatItem> newChatItems;
    /**
     * These are the shown lists. The adapter holds the same objects, so they are changed in place
     * with set, clear and addAll, never replaced.
     */
    public List<String> chatIds;
    public List<ChatItem> chatItems;
    public List<Long> lastTimestamps;
    public List<Boolean> unreadFlags;
    /**
     * Loaded from the stored KEY_PINNED_CHATS list. A chat found here sorts ahead of every
     * unpinned chat.
     */
    public List<String> pinnedChatIds;
    /**
     * The group chats of the list (and GLOBAL_CHAT_ID), whose names the hub's search looks at.
     */
    public List<String> chatGroupIds;
    /**
     * Static copy of binding.adList so the static scrollListToTop can reach it.
     */
    public static RecyclerView chatRecycler;
    public AdFeedBinding binding;


    /**
     * Sets the current user's new-message counter to -1 and clears the unread flag at index. This
     * happens in the new set and, when no search is open, in the shown set too. The user is user 1
     * when getUserID1 equals userId, otherwise user 2.
     */
    @Override
    public void markItemRead(int index) {
        if (isViewingOtherUser) {
            return;
        }

        if (newChatItems == null || index >= newChatItems.size())
            return;

        if (overlay == null) {
            return;
        }

        // This copy is taken before any change so DiffUtil can compare the old flags with the
        // updated ones.
        List<Boolean> oldUnreadFlags = new ArrayList<>(unreadFlags);

        ChatItem item = newChatItems.get(index);
        if (item instanceof ChatOverview) {
            ChatOverview itemCasted = ((ChatOverview) item);
            if (itemCasted.getUserID1().equals(userId)) {
                itemCasted.setCountNewMessagesUser1(-1);
            } else {
                itemCasted.setCountNewMessagesUser2(-1);
            }
            newChatItems.set(index, itemCasted);
        }
        newUnreadFlags.set(index, false);

        // While a search is open, the shown lists hold the search result, so only the new set is
        // changed. The shown set takes the change on the next updateAdapter2.
        if (overlay.searchOpen) {
            return;
        }

        if (item instanceof ChatOverview) {
            ChatOverview itemCasted = ((ChatOverview) item);
            if (itemCasted.getUserID1().equals(userId)) {
                itemCasted.setCountNewMessagesUser1(-1);
            } else {
                itemCasted.setCountNewMessagesUser2(-1);
            }
            chatItems.set(index, itemCasted);
        }
        unreadFlags.set(index, false);

        try {
            // The callback receives the new flags first and the old copy second. A failure only
            // shows a toast; the lists keep their new values.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new OnScrollLoadMoreHelper.DiffResultDiffCallback(unreadFlags, oldUnreadFlags));
            result.dispatchUpdatesTo(adapter);
            adapter.updateEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                UtilActivity.showUpdatingChatFailedToast(getActivity());
            }
        }
    }

    /**
     * Reloads the pinned ids, clears the unread flag at index, reorders both sets with pinned
     * chats first and dispatches the diff. Any exception, such as an index out of range, is caught
     * and printed.
     */
    @Override
    public void refreshPinnedItem(int index) {
        try {

            List<Boolean> oldUnreadFlags = new ArrayList<>(unreadFlags);

            pinnedChatIds = ListPersist.getStringArrayPref(getContext(), "KEY_PINNED_CHATS");
            // The adapter gets the same list object. The cast needs getStringArrayPref to return
            // an ArrayList, otherwise the outer catch ends the method here.
            adapter.pinnedIds = (ArrayList<String>) pinnedChatIds;

            newUnreadFlags.set(index, false);

            // With no overlay, or while searching, only the new unread flag changes and neither
            // set is reordered.
            if (overlay == null || overlay.searchOpen) {
                return;
            }

            unreadFlags.set(index, false);
            // Both sets are sorted with the same rule so the new set keeps the shown order on the
            // next copy.
            sortNewChatsPinnedFirst();
            sortChatsPinnedFirst();

            try {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new OnScrollLoadMoreHelper.DiffResultDiffCallback(unreadFlags, oldUnreadFlags));
                result.dispatchUpdatesTo(adapter);
                adapter.updateEmptyView();
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    UtilActivity.showUpdatingChatFailedToast(getActivity());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading bar, shows the menu button again and re-enables the overlay's menu button,
     * which fabClickListener disables.
     */
    @Override
    public void onSearchClosed() {
        binding.loadingBar.setVisibility(View.GONE);
        binding.rightRow.setVisibility(View.VISIBLE);
        if (overlay != null) {
            overlay.binding.menuButton.setEnabled(true);
        }
    }


    /**
     * Copies each new list into its shown counterpart in place, then dispatches a diff built only
     * from the two unread-flag lists. With an open search or no overlay, the copy is skipped, yet
     * the list still scrolls to the top.
     */
    public void updateAdapter2() {

        Log.v("DraugasD", "updateAdapter() called...");

        if (overlay != null && !overlay.searchOpen) {
            chatItems.clear();
            chatItems.addAll(newChatItems);

            chatIds.clear();
            chatIds.addAll(newChatIds);

            lastTimestamps.clear();
            lastTimestamps.addAll(newTimestamps);

            // The old flags must be copied before unreadFlags is cleared, or the diff would have
            // nothing to compare.
            List<Boolean> oldUnreadFlags = new ArrayList<>();
            oldUnreadFlags.addAll(unreadFlags);
            unreadFlags.clear();
            unreadFlags.addAll(newUnreadFlags);

            try {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new OnScrollLoadMoreHelper.DiffResultDiffCallback(unreadFlags, oldUnreadFlags));
                result.dispatchUpdatesTo(adapter);
                adapter.updateEmptyView();
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    UtilActivity.showUpdatingChatFailedToast(getActivity());
                }
            }
        }

        // This runs whether or not the copy happened.
        binding.adList.scrollToPosition(0);

    }

    /**
     * Reverses fabClickListener. It re-enables the overlay's menu button, fades the header back to
     * transparent in 250 ms, makes the header unclickable, puts fabClickListener back on rightRow,
     * hides footerRow and shows the pencil icon. It reads overlay first, so it throws when overlay
     * is null; scrollListToTop catches that.
     */
    public void collapseFab() {

        overlay.binding.menuButton.setEnabled(true);

        isFabExpanded = false;

        int colorFrom = getResources().getColor(R.color.white_durchsichtig_auch_nightmode);
        int colorTo = getResources().getColor(R.color.transparent);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(250);

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                binding.headerPanel.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();

        // The header caught taps only to collapse the menu, so it stops taking clicks here.
        binding.headerPanel.setOnClickListener(null);
        binding.headerPanel.setClickable(false);


        binding.rightRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton));
        binding.rightRow.setOnClickListener(fabClickListener);
        binding.footerRow.setVisibility(View.GONE);
        binding.photoImage.setImageDrawable( ContextCompat.getDrawable(getContext(), R.drawable.ic_pencil) );
    }
    

    /**
     * Builds the binding by hand and reads the myUID argument. It then creates the lists and the
     * adapter, wires the menu and scroll listeners, may add the global chat row, and attaches the
     * child listener for the chat list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("DraugasD", "chatsFrag: onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_chats, container, false);
        ImageView noMessagesGif = ViewBindings.findChildViewById(rootView, R.id.NoMessagesYet_gif);
        TextView noMessagesText = ViewBindings.findChildViewById(rootView, R.id.NoMessagesYet_text);
        MaxAdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
        LinearLayout adViewOld = ViewBindings.findChildViewById(rootView, R.id.adViewOld);
        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
        ImageView chatBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.chatBackgroundImage);
        RelativeLayout extraButtonsClickWrapper = ViewBindings.findChildViewById(rootView, R.id.extraButtons_ClickWrapper);
        LinearLayout indicateEmpty = ViewBindings.findChildViewById(rootView, R.id.indicateLeer);
        LinearLayout newChatButton = ViewBindings.findChildViewById(rootView, R.id.newChatButton);
        ImageView newChatButtonImg = ViewBindings.findChildViewById(rootView, R.id.newChatButton_img);
        LinearLayout newChatNewGroup = ViewBindings.findChildViewById(rootView, R.id.newChat_NewGroup);
        LinearLayout newChatSearch = ViewBindings.findChildViewById(rootView, R.id.newChat_Search);
        LinearLayout noChatsYetWrapper = ViewBindings.findChildViewById(rootView, R.id.nochatsyet_wrapper);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        LinearLayout wrapButtonsHidden = ViewBindings.findChildViewById(rootView, R.id.wrap_Buttons_NichtSichtbar);

        // report the first view (in layout order) that is missing
        int missingId = 0;
        if (noMessagesGif == null) missingId = R.id.NoMessagesYet_gif;
        else if (noMessagesText == null) missingId = R.id.NoMessagesYet_text;
        else if (adView == null) missingId = R.id.adView;
        else if (adViewOld == null) missingId = R.id.adViewOld;
        else if (bannerContainer == null) missingId = R.id.bannerContainer;
        else if (chatBackgroundImage == null) missingId = R.id.chatBackgroundImage;
        else if (extraButtonsClickWrapper == null) missingId = R.id.extraButtons_ClickWrapper;
        else if (indicateEmpty == null) missingId = R.id.indicateLeer;
        else if (newChatButton == null) missingId = R.id.newChatButton;
        else if (newChatButtonImg == null) missingId = R.id.newChatButton_img;
        else if (newChatNewGroup == null) missingId = R.id.newChat_NewGroup;
        else if (newChatSearch == null) missingId = R.id.newChat_Search;
        else if (noChatsYetWrapper == null) missingId = R.id.nochatsyet_wrapper;
        else if (progressBar == null) missingId = R.id.progressBar;
        else if (recyclerView == null) missingId = R.id.recyclerView;
        else if (wrapButtonsHidden == null) missingId = R.id.wrap_Buttons_NichtSichtbar;

        // A layout that lacks one of these ids fails here with the resource name, not later with a
        // bare null.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        // The cast requires the root of fragment_chats to be a RelativeLayout.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        binding = new AdFeedBinding(rootLayout, noMessagesGif, noMessagesText, adView,
                adViewOld, bannerContainer, chatBackgroundImage, extraButtonsClickWrapper,
                indicateEmpty, newChatButton, newChatButtonImg, newChatNewGroup,
                newChatSearch, noChatsYetWrapper, progressBar, recyclerView, wrapButtonsHidden);
        rootRef = Home.getRootReference();
        chatRecycler = binding.adList;

        // If arguments are given, they must contain myUID, or uid.equals throws.
        if (getArguments() != null) {
            String uid = getArguments().getString("myUID");
            isViewingOtherUser = (!uid.equals(Home.getCurrentUserId()));
            userId = uid;
        }

        // Without arguments, the fragment shows the signed-in user's own chats.
        if (userId == null) {
            userId = Home.getCurrentUserId();
        }

        // Reset because the static flag may still be true from an earlier instance.
        ChatsFragment.isFabExpanded = false;
        instance = this;
        isFabVisible = true;

        valueListeners = new ArrayList<>();

        childListeners = new ArrayList<>();

        newChatIds = new ArrayList<>();
        newTimestamps = new ArrayList<>();
        newUnreadFlags = new ArrayList<>();
        newChatItems = new ArrayList<>();

        chatIds = new ArrayList<>();
        lastTimestamps = new ArrayList<>();
        unreadFlags = new ArrayList<>();
        chatItems = new ArrayList<>();
        chatGroupIds = new ArrayList<>();

        layoutManager = new LinearLayoutManagerWrapper(getContext());

        binding.adList.setHasFixedSize(true);
        binding.adList.setLayoutManager(layoutManager);

        pinnedChatIds = ListPersist.getStringArrayPref(getContext(), "KEY_PINNED_CHATS");

        // The adapter keeps these list references. Every later change to the shown lists needs a
        // notify call or a diff dispatch.
        adapter = new ChatOverviewAdapter(getContext(), getActivity(),
                chatIds, lastTimestamps, unreadFlags, chatItems, this,
                binding.leftRow, pinnedChatIds, userId, isViewingOtherUser);
        // Stable ids let the adapter match rows across the diffs dispatched in this class.
        adapter.setHasStableIds(true);
        binding.adList.setAdapter(adapter);

        // Expands the menu. It disables the overlay's menu button, tints the header in 250 ms and
        // bounces the three buttons. It also lets a tap on the header or rightRow collapse it
        // through FabCollapseListener and shows footerRow with a cancel icon.
        fabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isViewingOtherUser) {
                    return;
                }

                // overlay must be set before the first tap, or this line throws.
                overlay.binding.menuButton.setEnabled(false);

                isFabExpanded = true;

                int colorFrom = getResources().getColor(R.color.transparent);
                int colorTo = getResources().getColor(R.color.white_durchsichtig_auch_nightmode);
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                colorAnimation.setDuration(250);

                colorAnimation.addUpdateListener(new BackgroundColorListener(ChatsFragment.this));
                colorAnimation.start();

                binding.rightRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton));
                binding.bottomRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton_klein));
                binding.topRow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce_fast_chat_optionbutton_klein));

                FabCollapseListener listener = new FabCollapseListener(ChatsFragment.this);
                binding.headerPanel.setOnClickListener(listener);
                binding.headerPanel.setClickable(true);
                binding.rightRow.setOnClickListener(listener);
                binding.footerRow.setVisibility(View.VISIBLE);

                binding.photoImage.setImageDrawable( ContextCompat.getDrawable(getContext(), R.drawable.ic_cancel7) );
            }
        };
        binding.rightRow.setOnClickListener(fabClickListener);

        if (isViewingOtherUser) {
            binding.rightRow.setVisibility(View.GONE);
        }

        // optional background image for the chat overview
        try {
            // The saved image is shown only when the KEY___BOOL_SET_CHATUEBERSICHT_BG flag is on
            // and the file loads. Every other path, an exception included, hides the view.
            SharedPreferences prefsPref = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            if (prefsPref.getBoolean("KEY___BOOL_SET_CHATUEBERSICHT_BG", false)) {
                ImageSaver imageSaver = new ImageSaver(getContext());
                Bitmap myBitmap = imageSaver.setFileName("chat_img_bg_saving.png").setDirectoryName("images").load();
                if (myBitmap != null) {
                    binding.iconImage.setImageBitmap(myBitmap);
                    binding.iconImage.setVisibility(View.VISIBLE);
                } else {
                    binding.iconImage.setVisibility(View.GONE);
                }
            } else {
                binding.iconImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.iconImage.setVisibility(View.GONE);
        }

        binding.bottomRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home.instance == null) {
                    return;
                }

                // The menu is collapsed before the search opens, so a back press from the search
                // returns to a closed menu.
                collapseFab();

                SearchFragment search = new SearchFragment();
                FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
                // Added over android.R.id.content and put on the back stack, so back removes the
                // search fragment.
                transaction.add(android.R.id.content, search, SearchFragment.class.getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        binding.topRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAuth auth = FirebaseAuth.getInstance();
                // The user is reloaded before the check, so a verification done since sign-in
                // counts. An unverified user gets the dialog instead of the group creation screen.
                auth.getCurrentUser().reload().addOnCompleteListener(task -> {
                if (!auth.getCurrentUser().isEmailVerified()) {
                    EmailVerifyDialog.showEmailVerifyDialog(getContext(), true);
                } else {
                    collapseFab();
                    Intent intent = new Intent(getContext(), CreateGroup1.class);
                    intent.putExtra("istCreate", true);
                    startActivity(intent);
                }
                });
            }
        });



        // Fades the menu button out while scrolling down and slides it back while scrolling up, at
        // most one change per 500 ms. Example: a downward scroll 300 ms after the last change
        // returns early; one at 600 ms hides the button and makes it unclickable.
        binding.adList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    long currTime = System.currentTimeMillis();

                    super.onScrolled(recyclerView, dx, dy);
                    if (skipNextScroll) {
                        skipNextScroll = false;
                        return;
                    }
                    // A dy of 0 takes the else branch and counts as scrolling up.
                    if (dy > 0) {
                        if (currTime - lastScrollTime > 500L && isFabVisible) {
                            isFabVisible = false;
                            binding.rightRow.setClickable(false);
                            Animation a = AnimationUtils.loadAnimation(getContext(), com.thefinestartist.helpers.R.anim.fade_out_fast);
                            // setFillAfter keeps the faded state once the animation ends, since
                            // visibility itself is not changed.
                            a.setFillAfter(true);
                            binding.rightRow.startAnimation(a);
                        } else {
                            return;
                        }
                    } else {
                        if (currTime - lastScrollTime > 500L && !isFabVisible) {
                            isFabVisible = true;
                            binding.rightRow.setClickable(true);
                            Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_rev);
                            a.setFillAfter(true);
                            binding.rightRow.startAnimation(a);
                        } else {
                            return;
                        }
                    }
                    // Only a real show or hide updates the time. The early returns leave it as it
                    // is, so the 500 ms always count from the last change.
                    lastScrollTime = currTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });


        pinnedChatIds = ListPersist.getStringArrayPref(getContext(), "KEY_PINNED_CHATS");

        // add the global chat entry unless the user left it
        SharedPreferences prefsPref = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        if (!prefsPref.getBoolean("LEFT_GLOBAL_CHAT", false) && !isViewingOtherUser) {

            String id = "GLOBAL_CHAT_ID";

            // The row goes in at index 0 of all eight lists so both sets stay parallel. Its
            // timestamp is Long.MAX_VALUE and its item is null.
            newChatIds.add(0, id);
            newTimestamps.add(0, Long.MAX_VALUE);
            newUnreadFlags.add(0, false);
            newChatItems.add(0, null);

            chatIds.add(0, id);
            lastTimestamps.add(0, Long.MAX_VALUE);
            unreadFlags.add(0, false);
            chatItems.add(0, null);
            // Added to chatGroupIds so the hub's search matches this entry by name.
            chatGroupIds.add(id);

            // Kept in a field so onDestroy can remove this exact listener.
            globalChatCountListener = new GlobalChatCountListener(this);
            Home.getRootReference().child("GlobalChat").child("MessageCount").addValueEventListener(globalChatCountListener);
        }


        ChatListChildListener childListener = new ChatListChildListener(this);
        // limitToFirst(500) limits the query to the first 500 children by key.
        Query myChatListReference = rootRef.child("ChatUebersichtListe").child(userId).limitToFirst(500);
        ImmerListener_Reference_Paar_ChildEventListener listenerPaarChildEvent = new ImmerListener_Reference_Paar_ChildEventListener(childListener, myChatListReference);
        childListeners.add(listenerPaarChildEvent);
        // Attaches every pair in childListeners, here only the one just added. onDestroy detaches
        // the same pairs.
        for (ImmerListener_Reference_Paar_ChildEventListener e: childListeners) {
            e.getReference().addChildEventListener(e.getValueEventListener());
        }

        return rootLayout;
    }

    // reorders the list so that position k holds the element previously at indices[k]
    public static <T> void reorderByIndices(Integer[] indices, List<T> list) {
        // Example: indices [2,0,1] on [a,b,c] gives [c,a,b]. Every index must be within the list's
        // size.
        List<T> sorted = new ArrayList<T>(indices.length);
        for (int i : indices) {
            sorted.add(list.get(i));
        }
        // The list is refilled in place, so holders of the same object, such as the adapter, see
        // the new order.
        list.clear();
        list.addAll(sorted);
    }

    /**
     * Sets the current user's counter to 0 in newChatItems only, then redraws every row. It does
     * nothing when viewing another user or when i is past the end.
     */
    @Override
    public void clearNewMessages(int i) {
        if (isViewingOtherUser) {
            return;
        }
        if (this.newChatItems == null || i >= newChatItems.size()) return;

        ChatItem o = this.newChatItems.get(i);
        if (o instanceof ChatOverview) {
            ChatOverview co = (ChatOverview) o;
            if (co.getUserID1().equals(userId)) {
                co.setCountNewMessagesUser1(0);
            } else {
                co.setCountNewMessagesUser2(0);
            }
            this.newChatItems.set(i, co);

            try {
                adapter.notifyDataSetChanged();
                adapter.updateEmptyView();
            } catch (Exception e) {
                e.printStackTrace();
                UtilActivity.showUpdatingChatFailedToast(getActivity());
            }
        }


    }

    /**
     * A row's overview entry has been loaded (ChatEntryListener, RoomInfoListener): the loading
     * bar goes, the entry is kept for the list's next update, and the hub's badge shows how many
     * private chats have new messages for the current user (counter above -1).
     */
    public void onChatInfoLoaded() {
        hideProgress();
        // The loaded entries also go into the "new" lists, so the next updateAdapter2 keeps them.
        // While a search shows a filtered list, the "new" lists stay as they are.
        boolean searching = overlay != null && (overlay.searchOpen || overlay.searchInProgress);
        // Example: chatIds [GLOBAL_CHAT_ID, c7] and newChatIds [c7, GLOBAL_CHAT_ID]. For i=1,
        // newIndex is 0, so an unread, loaded c7 entry is copied to newChatItems[0].
        for (int i = 0; !searching && i < chatIds.size() && i < chatItems.size(); i++) {
            int newIndex = newChatIds.indexOf(chatIds.get(i));
            // Only rows that are unread and already have a loaded item are copied.
            if (newIndex >= 0 && chatItems.get(i) != null && unreadFlags.get(i)) {
                newChatItems.set(newIndex, chatItems.get(i));
                newUnreadFlags.set(newIndex, true);
            }
        }
        if (isViewingOtherUser) return;
        int newMessages = 0;
        for (ChatItem chatItem : newChatItems) {
            if (chatItem instanceof ChatOverview) {
                ChatOverview chatOverview = (ChatOverview) chatItem;
                int count = userId.equals(chatOverview.getUserID1())
                        ? chatOverview.getCountNewMessagesUser1() : chatOverview.getCountNewMessagesUser2();
                // This counts chats, not messages. Counters of 3 and 0 give 2; a counter of -1
                // adds nothing.
                if (count > -1) newMessages++;
            }
        }
        try {
            // titleView is static in ChatListFragment; an exception, for example before it exists,
            // is only printed.
            ChatListFragment.titleView.setText(newMessages + "");
            ChatListFragment.titleView.setVisibility(newMessages > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void markUnread(int position) {
        // Forwards to markItemRead, as notifyPosition does.
        markItemRead(position);
    }

    @Override
    public void markRead(int position) {
        // Forwards to clearNewMessages.
        clearNewMessages(position);
    }

    @Override
    public void onChatClicked(int position) {}

    @Override
    public void hideProgress() {
        binding.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPinStateChanged(int position) {
        refreshPinnedItem(position);
    }

    @Override
    public void notifyPosition(int position) {
        markItemRead(position);
    }

    /**
     * Sorts a permutation of indices instead of the lists, so the same order can be applied to all
     * four parallel new lists.
     */
    public void sortNewChatsPinnedFirst() {

        int size = newChatIds.size();
        Integer[] i = new Integer[size];
        for (int j = 0; j < size; j++) {
            i[j] = j;
        }

        // Pinned chats come before unpinned ones. Two unpinned chats go by ascending timestamp,
        // and two pinned ones compare equal. Arrays.sort on objects is stable, so pinned chats
        // keep their order. Example: ids [a,b,c], timestamps [5,9,1], pinned [b] gives [b,c,a].
        Arrays.sort(i, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                // not pinned
                if (pinnedChatIds == null || !pinnedChatIds.contains(newChatIds.get( (int)o1 ))) {
                    if (pinnedChatIds == null || !pinnedChatIds.contains(newChatIds.get( (int)o2 ))) {
                        // Only the sign of the difference is used, mapped to -1, 1 or 0.
                        long diff = (newTimestamps.get((int)o1) - newTimestamps.get((int)o2));
                        if (diff < 0) {
                            return -1;
                        } else if (diff > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    // two pinned chats keep their order
                    return pinnedChatIds.contains(newChatIds.get( (int)o2 )) ? 0 : -1;
                }
            }
        });

        reorderByIndices(i, newChatIds);
        reorderByIndices(i, newTimestamps);
        reorderByIndices(i, newUnreadFlags);
        reorderByIndices(i, newChatItems);
    }

    /**
     * Uses the same rule as sortNewChatsPinnedFirst on the shown set. lastTimestamps, unreadFlags
     * and chatItems must be at least as long as chatIds.
     */
    public void sortChatsPinnedFirst() {

        int size = chatIds.size();
        Integer[] i = new Integer[size];
        for (int j = 0; j < size; j++) {
            i[j] = j;
        }

        Arrays.sort(i, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {

                // not pinned
                if (pinnedChatIds == null || !pinnedChatIds.contains(chatIds.get( (int)o1 ))) {
                    if (pinnedChatIds == null || !pinnedChatIds.contains(chatIds.get( (int)o2 ))) {
                        long comp = (lastTimestamps.get((int)o1) - lastTimestamps.get((int)o2));
                        if (comp < 0) {
                            return -1;
                        } else if (comp > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    // two pinned chats keep their order
                    return pinnedChatIds.contains(chatIds.get( (int)o2 )) ? 0 : -1;
                }
            }
        });

        // All four lists get the same permutation so index k still describes one chat.
        reorderByIndices(i, chatIds);
        reorderByIndices(i, lastTimestamps);
        reorderByIndices(i, unreadFlags);
        reorderByIndices(i, chatItems);

    }



    /**
     * Detaches the listeners attached in onCreateView: each child listener pair and, if it was
     * created, the global message count listener.
     */
    @Override
    public void onDestroy() {
        Log.v("DraugasD", "ChatsFragment: onDestroy");

        // remove child event listener
        if (childListeners != null) {
            for (ImmerListener_Reference_Paar_ChildEventListener e: childListeners) {
                e.getReference().removeEventListener(e.getValueEventListener());
            }
        }
        // This is null when the global chat row was skipped, which also covers viewing another
        // user.
        if (globalChatCountListener != null) {
            Home.getRootReference().child("GlobalChat").child("MessageCount").removeEventListener(globalChatCountListener);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    @Override
    public void onResume() {


        // Sets onlinestatus/userId to true each time the fragment resumes, for the own account
        // only.
        if (!isViewingOtherUser) {
            Home.getRootReference().child("onlinestatus").child(userId).setValue(true);
        }

        super.onResume();
    }

    /**
     * Runs after onCreateView, so valueListeners exists. Each pair in it gets its value listener
     * attached on every start.
     */
    @Override
    public void onStart() {
        Log.v("DraugasD", "onStart WAS CALLED");


        // add value eventlisteners
        for (ImmerListener_Reference_Paar e: valueListeners) {
            e.getReference().addValueEventListener(e.getValueEventListener());
        }


        if (!isViewingOtherUser) {
            Home.getRootReference().child("onlinestatus").child(userId).setValue(true);
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        Log.v("DraugasD", "onStop WAS CALLED");

        super.onStop();
    }

}
