/*
 * Hosts the chat screen's two-tab pager and its toolbar. onCreateView looks up each required child
 * view, builds the binding and publishes the fragment and pager through static fields. It then
 * attaches tab titles, per-tab toolbar buttons, a group sorting menu and the search listeners. The
 * search bar opens and closes with circular reveal animations. Their end listeners set searchOpen
 * and clear searchInProgress, which blocks overlapping transitions. Typing a query walks the chats
 * fragment's group ids, filling a shared name cache before reporting each name to a search task.
 */
package app.chats;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.Utils.CubicBezierInterpolator;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.ChatMessageStyleOptionMenu;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.groupnames.GroupNameCache;
import app.groupnames.GroupSearchTask;
import app.groupnames.GroupNameLoader;
import app.chat4.ChatTabsAdapter;
import app.ui.binding.TabbedPagerBinding2;

/**
 * chatsFragment1 must be assigned before the search bar is opened or closed, because closeSearch
 * and the menu button click use it without a null check; the text watcher is the only place that
 * checks it for null.
 */
public class ChatListFragment extends Fragment {

    /**
     * Points at the fragment whose view was created most recently; it is assigned in onCreateView,
     * so handleBackPress cannot reach the app bar before the first view has been built.
     */
    public static ChatListFragment instance;

    public TabbedPagerBinding2 binding;
    public ChatsFragment chatsFragment1;
    /**
     * Becomes true when the opening reveal ends (through SearchCloseCallback) and false when the
     * closing reveal ends, so it only changes once an animation has run to completion.
     */
    public boolean searchOpen      = false;
    /**
     * Guard held for the whole length of an open or close reveal: both entry points return at once
     * while it is set, so taps during the 450 ms or 600 ms animation are ignored, and only the
     * animation end callbacks clear it again.
     */
    public boolean searchInProgress = false;
    /**
     * Static handle to the toolbar title view, assigned near the end of onCreateView; it stays
     * null until a view has been created.
     */
    public static TextView titleView;
    public static ViewPager2 pager;

    /**
     * Handles a back press by first expanding the app bar. On the first tab it returns whatever
     * ChatsFragment.scrollListToTop returns. On any other tab it returns false after scrolling the
     * group list or switching to the first tab. It returns true only when the outer block throws,
     * for example when instance is still null because no view has been created.
     */
    public static boolean handleBackPress() {
        try {
            // Expanding comes before any scrolling so the toolbar is fully shown whichever branch
            // runs next.
            instance.binding.appBar.setExpanded(true);
            int currentPage = pager.getCurrentItem();
            if (currentPage == 0) {
                return ChatsFragment.scrollListToTop();
            } else {
                boolean scrolledGroups = false;
                try {
                    // The position is read before the smooth scroll below starts, so one press
                    // scrolls and a later press switches tabs. Example: a first child top of -240
                    // keeps scrolledGroups false and only scrolls; on the next press the top is 0,
                    // so the pager moves to page 0. A missing fragment or an empty list counts as
                    // already at the top.
                    if (GroupChatsFragment.instance != null && GroupChatsFragment.instance.binding.adList.getChildCount() != 0) {
                        int firstItemTop = GroupChatsFragment.instance.binding.adList.getChildAt(0).getTop();
                        if (firstItemTop == 0) scrolledGroups = true;
                    } else {
                        scrolledGroups = true;
                    }
                    // The smooth scroll runs whenever the group fragment exists, even when the
                    // list was already at the top and the tab is about to change.
                    if (GroupChatsFragment.instance != null)
                        ScrollUsus.smoothScrollToZero(GroupChatsFragment.instance.binding.adList, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while inspecting the group list counts as being at the top, so
                    // the press still falls back to the first tab instead of doing nothing.
                    scrolledGroups = true;
                }
                // Whether the tab changes or not, this branch reports false, so the caller gets
                // the same result for scrolling and for switching back.
                if (scrolledGroups) pager.setCurrentItem(0);
                return false;
            }
        } catch (Exception e) {
            // Reached when the static instance or pager is not yet set or a view lookup fails; the
            // method then falls through and returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Collapses the search bar with a reverse circular reveal. When it ends, RevealEndListener
     * hides contentRow, shows overlayLayout and then runs the callback below. Needs an attached
     * activity, because the keyboard is hidden through getActivity().
     */
    public void closeSearch() {
        // Returns at once while an open or close animation is still running; the flag is only
        // cleared by the callback at the end of this collapse.
        if (searchInProgress) return;
        searchInProgress = true;
        // Re-enables the chats fragment's rightRow, which the opening handler disabled when the
        // search bar appeared.
        chatsFragment1.binding.rightRow.setEnabled(true);
        // Runs only after the collapse has finished. It marks the search closed, releases the
        // guard and rebuilds the chats adapter through updateAdapter2, the same call the text
        // watcher makes for an empty query.
        StandardEineMethodeCallback cb = new StandardEineMethodeCallback() {
            @Override
            public void einfachesCallback() {
                searchOpen = false;
                searchInProgress = false;
                chatsFragment1.updateAdapter2();
            }
        };
        View sb = binding.contentRow;
        ImageButton menuButton = binding.menuButton;
        RelativeLayout newView = binding.overlayLayout;
        // The reveal is centred on the right edge at half height, so the farthest points are the
        // left corners at distance hypot(width, height / 2). Example: a 1080 by 120 row gives cx
        // 1080, cy 60 and a start radius of about 1081.7, just enough to cover the whole row
        // before it shrinks to 0.
        int cx = sb.getWidth();
        int cy = sb.getHeight() / 2;
        Animator animator = ViewAnimationUtils.createCircularReveal(sb, cx, cy, (float) Math.hypot(cx, cy), 0f);
        animator.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        animator.setDuration(600);
        // The end listener swaps visibility only after the animation completes, so contentRow
        // stays visible while it is being clipped.
        animator.addListener(new RevealEndListener(ChatListFragment.this, sb, newView, cb));
        animator.start();
        // Focus is cleared before the keyboard is hidden; hideSoftInputFromWindow uses the search
        // input's window token, so the input must still be attached here.
        binding.searchInput.clearFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root is returned at the end and the fragment
        // machinery adds it to the container.
        View rootView = inflater.inflate(R.layout.fragment_chats_huelle, container, false);
        // id is reassigned before each lookup, so if a lookup returns null the variable still
        // holds that view's id. The exception at the end of the method then names exactly the
        // missing view.
        int id = R.id.adView;
        // Each required child is looked up in turn and every later step is nested inside the
        // previous null check; the binding is built only when all lookups succeed. The first
        // missing view drops straight to the exception below.
        MaxAdView startView = (MaxAdView) ViewBindings.findChildViewById(rootView, id);
        if (startView != null) {
            id = R.id.adViewOld;
            LinearLayout sixthView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthView != null) {
                id = R.id.appbar;
                AppBarLayout thirdView = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (thirdView != null) {
                    id = R.id.bannerContainer;
                    FrameLayout seventhView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (seventhView != null) {
                        id = R.id.clearEditText;
                        ImageView eighthView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (eighthView != null) {
                            id = R.id.closeSearchBar;
                            ImageView ninthView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ninthView != null) {
                                id = R.id.endWrapper;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout2 != null) {
                                    id = R.id.go_back;
                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (imageButton != null) {
                                        id = R.id.linearlayout;
                                        LinearLayout secondView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (secondView != null) {
                                            id = R.id.numberHowManyNewMessages_Chat;
                                            TextView tenthView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tenthView != null) {
                                                id = R.id.pageTabber;
                                                ViewPager2 eleventhView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                if (eleventhView != null) {
                                                    id = R.id.searchButton;
                                                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageButton2 != null) {
                                                        id = R.id.search_user;
                                                        EditText twelfthView = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (twelfthView != null) {
                                                            id = R.id.searchingIndicator;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                id = R.id.settings_chat;
                                                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                                if (imageButton3 != null) {
                                                                    id = R.id.sortButton;
                                                                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageButton4 != null) {
                                                                        id = R.id.tabLayout;
                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tabLayout != null) {
                                                                            id = R.id.titleToolbar;
                                                                            TextView seventeenthView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (seventeenthView != null) {
                                                                                id = R.id.toolbarNormalWrapper;
                                                                                RelativeLayout twentiethView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (twentiethView != null) {
                                                                                    id = R.id.toolbarSearchWrapper;
                                                                                    LinearLayout firstView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (firstView != null) {
                                                                                        id = R.id.topBarWrapper;
                                                                                        RelativeLayout fourthView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fourthView != null) {
                                                                                            // The inflated root is a RelativeLayout; this cast
                                                                                            // and the one passed to the binding both depend on
                                                                                            // the layout's root element being of that type.
                                                                                            RelativeLayout fifteenthView = (RelativeLayout) rootView;
                                                                                            // The binding constructor takes the found views in a
                                                                                            // fixed positional order, so adding or removing a
                                                                                            // required view means changing both the lookup chain
                                                                                            // and this argument list.
                                                                                            binding = new TabbedPagerBinding2(
                                                                                                    (RelativeLayout) rootView, startView, sixthView, thirdView,
                                                                                                    seventhView, eighthView, ninthView, linearLayout2,
                                                                                                    imageButton, secondView, tenthView, eleventhView,
                                                                                                    imageButton2, twelfthView, progressBar, imageButton3,
                                                                                                    imageButton4, tabLayout, seventeenthView, twentiethView,
                                                                                                    firstView, fourthView
                                                                                            );
                                                                                            // The statics are published before any listener is
                                                                                            // attached, so handleBackPress and other static
                                                                                            // callers can reach this fragment and its pager once
                                                                                            // the view exists.
                                                                                            instance = ChatListFragment.this;
                                                                                            pager = eleventhView;
                                                                                            // The adapter must be set before the mediator below
                                                                                            // is attached, because TabLayoutMediator.attach
                                                                                            // requires the pager to already have an adapter.
                                                                                            pager.setAdapter(new ChatTabsAdapter(getActivity(), getActivity(), ChatListFragment.this));
                                                                                            TabLayout tabLayout2 = binding.tabLayout;
                                                                                            ViewPager2 viewPager2 = pager;

                                                                                            // Gives titles to the first two tab positions only;
                                                                                            // any other position keeps a tab with no text.
                                                                                            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout2, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                                                                                                @Override
                                                                                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                                                                                    switch (position) {
                                                                                                        case 0: {
                                                                                                            // If the fragment has no context at the moment a tab
                                                                                                            // is configured, that tab is left without a title
                                                                                                            // instead of failing.
                                                                                                            if (ChatListFragment.this.getContext() == null) break;
                                                                                                            tab.setText(ChatListFragment.this.getContext().getString(R.string.Chats));
                                                                                                            break;
                                                                                                        }
                                                                                                        case 1: {
                                                                                                            if (ChatListFragment.this.getContext() == null) break;
                                                                                                            tab.setText(ChatListFragment.this.getContext().getString(R.string.ChatRooms));
                                                                                                            break;
                                                                                                        }
                                                                                                        default: {
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                            // Attaching builds the tabs from the adapter now and
                                                                                            // keeps them in sync with later page changes.
                                                                                            mediator.attach();

                                                                                            // Only page selection matters; the scroll callbacks
                                                                                            // are left empty.
                                                                                            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                                                                                @Override
                                                                                                public void onPageScrolled(int currentPage, float v, int i1) {}

                                                                                                @Override
                                                                                                public void onPageSelected(int currentPage) {
                                                                                                    // Switches which toolbar button is offered: on page
                                                                                                    // 0 the search menuButton is shown and enabled and
                                                                                                    // moreButton is hidden; on any other page the group
                                                                                                    // menu moreButton replaces it. Disabling as well as
                                                                                                    // hiding keeps a hidden button from taking clicks.
                                                                                                    if (currentPage == 0) {
                                                                                                        ChatListFragment.this.binding.moreButton.setEnabled(false);
                                                                                                        ChatListFragment.this.binding.moreButton.setVisibility(View.GONE);
                                                                                                        ChatListFragment.this.binding.menuButton.setEnabled(true);
                                                                                                        ChatListFragment.this.binding.menuButton.setVisibility(View.VISIBLE);
                                                                                                    } else {
                                                                                                        ChatListFragment.this.binding.menuButton.setEnabled(false);
                                                                                                        ChatListFragment.this.binding.menuButton.setVisibility(View.GONE);
                                                                                                        ChatListFragment.this.binding.moreButton.setEnabled(true);
                                                                                                        ChatListFragment.this.binding.moreButton.setVisibility(View.VISIBLE);
                                                                                                    }
                                                                                                }

                                                                                                @Override
                                                                                                public void onPageScrollStateChanged(int i) {}
                                                                                            });

                                                                                            // The search button starts disabled and only becomes
                                                                                            // usable once onPageSelected reports page 0.
                                                                                            binding.menuButton.setEnabled(false);

                                                                                            // Tapping this view acts like a back press; the
                                                                                            // returned boolean is ignored, so only the scrolling
                                                                                            // and tab-switching side effects matter here.
                                                                                            binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    Log.v("DraugasD", "onClickTitle...");
                                                                                                    ChatListFragment.handleBackPress();
                                                                                                }
                                                                                            });

                                                                                            binding.moreButton.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {

                                                                                                    // Three parallel lists handed to the option menu.
                                                                                                    // The entry at each index in labels, actions and
                                                                                                    // icons belongs together, so every item adds exactly
                                                                                                    // one element to each list, with null for no icon.
                                                                                                    ArrayList<String> labels = new ArrayList<>();
                                                                                                    ArrayList<View.OnClickListener> actions = new ArrayList<>();
                                                                                                    ArrayList<Drawable> icons = new ArrayList<>();

                                                                                                    // The first three actions set GroupChatsFragment's
                                                                                                    // sort order and reload at once. As paired below, 1
                                                                                                    // goes with the member count label, 2 with ascending
                                                                                                    // creation date and 3 with descending creation date.
                                                                                                    View.OnClickListener sortByMembers = new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            GroupChatsFragment.setSortOrder(1);
                                                                                                            GroupChatsFragment.reloadGroups();
                                                                                                        }
                                                                                                    };
                                                                                                    View.OnClickListener sortByCreationDateAsc = new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            GroupChatsFragment.setSortOrder(2);
                                                                                                            GroupChatsFragment.reloadGroups();
                                                                                                        }
                                                                                                    };
                                                                                                    View.OnClickListener sortByCreationDateDesc = new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            GroupChatsFragment.setSortOrder(3);
                                                                                                            GroupChatsFragment.reloadGroups();
                                                                                                        }
                                                                                                    };
                                                                                                    View.OnClickListener toggleFullGroups = new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            // A missing group fragment counts as currently
                                                                                                            // hiding full groups, so newState comes out true,
                                                                                                            // but it is only stored when the fragment is
                                                                                                            // present.
                                                                                                            GroupChatsFragment groups = GroupChatsFragment.instance;
                                                                                                            boolean currentState = groups != null && groups.showFullGroups;
                                                                                                            boolean newState = !currentState;
                                                                                                            // The new setting is applied in memory and persisted
                                                                                                            // only while the group fragment is attached to an
                                                                                                            // activity, since the preferences are read through
                                                                                                            // that activity's application context.
                                                                                                            if (groups != null && groups.getActivity() != null) {
                                                                                                                groups.showFullGroups = newState;
                                                                                                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(groups.getActivity().getApplicationContext());
                                                                                                                SharedPreferences.Editor editor = prefs.edit();
                                                                                                                editor.putBoolean("KEY___SHOW_FULL_GROUPS", newState);
                                                                                                                // commit writes synchronously on the calling thread,
                                                                                                                // so the stored value is already updated when
                                                                                                                // reloadGroups runs just below.
                                                                                                                editor.commit();
                                                                                                            }
                                                                                                            // The reload runs even when nothing was changed
                                                                                                            // because the group fragment was absent or detached.
                                                                                                            GroupChatsFragment.reloadGroups();
                                                                                                        }
                                                                                                    };

                                                                                                    labels.add(ChatListFragment.this.getString(R.string.SortByMemberCount));
                                                                                                    actions.add(sortByMembers);
                                                                                                    icons.add(null);

                                                                                                    labels.add(ChatListFragment.this.getString(R.string.SortByCreatedASC));
                                                                                                    actions.add(sortByCreationDateAsc);
                                                                                                    icons.add(null);

                                                                                                    labels.add(ChatListFragment.this.getString(R.string.SortByCreatedDESC));
                                                                                                    actions.add(sortByCreationDateDesc);
                                                                                                    icons.add(null);

                                                                                                    // The fourth label reflects the state at the moment
                                                                                                    // the menu opens: it offers to hide full groups when
                                                                                                    // they are shown, and to show them otherwise,
                                                                                                    // including when no group fragment exists.
                                                                                                    GroupChatsFragment groups = GroupChatsFragment.instance;
                                                                                                    if (groups != null && groups.showFullGroups) {
                                                                                                        labels.add(ChatListFragment.this.getContext().getString(R.string.HideFullGroups));
                                                                                                    } else {
                                                                                                        labels.add(ChatListFragment.this.getContext().getString(R.string.ShowFullGroups));
                                                                                                    }
                                                                                                    actions.add(toggleFullGroups);
                                                                                                    icons.add(null);

                                                                                                    // The menu is built on each click from the lists
                                                                                                    // above and positioned against moreButton before it
                                                                                                    // is shown.
                                                                                                    ChatMessageStyleOptionMenu menu = new ChatMessageStyleOptionMenu(ChatListFragment.this.getActivity(), labels, icons, actions);
                                                                                                    menu.setzePosition(ChatListFragment.this.binding.moreButton);
                                                                                                    menu.createAndShow();
                                                                                                }
                                                                                            });

                                                                                            // Opens the search bar: it shows contentRow and
                                                                                            // grows a circular reveal from radius 0 to
                                                                                            // hypot(width, height / 2) around the right edge's
                                                                                            // midpoint. SearchCloseCallback marks the search
                                                                                            // open and clears the guard when the reveal ends.
                                                                                            binding.menuButton.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    Log.v("DraugasD", "searchBar_Changing_InProgress=" + ChatListFragment.this.searchInProgress);
                                                                                                    // The same guard closeSearch uses, so a tap while
                                                                                                    // either animation runs does nothing.
                                                                                                    if (ChatListFragment.this.searchInProgress) return;
                                                                                                    ChatListFragment.this.searchInProgress = true;
                                                                                                    // The chats fragment's rightRow stays disabled while
                                                                                                    // the search bar is open; closeSearch enables it
                                                                                                    // again.
                                                                                                    ChatListFragment.this.chatsFragment1.binding.rightRow.setEnabled(false);
                                                                                                    SearchCloseCallback searchCloseCallback = new SearchCloseCallback(ChatListFragment.this);
                                                                                                    View viewContentRow = ChatListFragment.this.binding.contentRow;
                                                                                                    // The same geometry as the collapse in closeSearch
                                                                                                    // but reversed. Example: a 1080 by 120 row grows
                                                                                                    // from radius 0 to about 1081.7, which reaches the
                                                                                                    // far left corners.
                                                                                                    int center_x = viewContentRow.getWidth();
                                                                                                    int center_y = viewContentRow.getHeight() / 2;
                                                                                                    Animator anim = ViewAnimationUtils.createCircularReveal(viewContentRow, center_x, center_y, 0f, (float) Math.hypot(center_x, center_y));
                                                                                                    anim.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
                                                                                                    anim.setDuration(450);
                                                                                                    anim.addListener(new CallbackAnimatorListener(ChatListFragment.this, searchCloseCallback));
                                                                                                    // The row is made visible just before start so the
                                                                                                    // clipped reveal is drawn from its first frame.
                                                                                                    viewContentRow.setVisibility(View.VISIBLE);
                                                                                                    anim.start();
                                                                                                    // Focus is requested before showing the keyboard so
                                                                                                    // the soft input attaches to the search field; flag
                                                                                                    // 1 is InputMethodManager.SHOW_IMPLICIT.
                                                                                                    ChatListFragment.this.binding.searchInput.requestFocus();
                                                                                                    InputMethodManager imm = (InputMethodManager) ChatListFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                                    imm.showSoftInput(ChatListFragment.this.binding.searchInput, 1);
                                                                                                }
                                                                                            });

                                                                                            // Closing goes through closeSearch, so it is ignored
                                                                                            // while an open or close animation is running.
                                                                                            binding.iconImage.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    ChatListFragment.this.closeSearch();
                                                                                                }
                                                                                            });

                                                                                            // Opens the chat settings screen with an explicit
                                                                                            // intent built from this fragment's context.
                                                                                            binding.backButton.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    Intent settingsIntent = new Intent(ChatListFragment.this.getContext(), ChatSettings.class);
                                                                                                    ChatListFragment.this.startActivity(settingsIntent);
                                                                                                }
                                                                                            });

                                                                                            // Filters on every keystroke: an empty normalized
                                                                                            // query rebuilds the unfiltered chat list, and a
                                                                                            // non-empty one starts a group name search.
                                                                                            binding.searchInput.addTextChangedListener(new TextWatcher() {
                                                                                                @Override
                                                                                                public void beforeTextChanged(CharSequence chars, int start, int count, int after) {}

                                                                                                @Override
                                                                                                public void onTextChanged(CharSequence chars, int start, int before, int count) {
                                                                                                    // Input arriving before chatsFragment1 is set is
                                                                                                    // ignored, since both branches need it.
                                                                                                    if (ChatListFragment.this.chatsFragment1 == null) return;
                                                                                                    // Lowercased and trimmed so case and surrounding
                                                                                                    // spaces do not count; for example "  Team " becomes
                                                                                                    // "team", and input of only spaces becomes empty.
                                                                                                    String query = chars.toString().toLowerCase().trim();
                                                                                                    if (TextUtils.isEmpty(query)) {
                                                                                                        ChatListFragment.this.chatsFragment1.updateAdapter2();
                                                                                                    } else {
                                                                                                        ChatsFragment chats = ChatListFragment.this.chatsFragment1;
                                                                                                        if (query != null && !TextUtils.isEmpty(query)) {
                                                                                                            String trimmedQuery = query.trim();
                                                                                                            // The searching indicator is shown before any names
                                                                                                            // are reported; hiding it is left to the result
                                                                                                            // handling.
                                                                                                            chats.overlay.binding.searchingIndicator.setVisibility(View.VISIBLE);
                                                                                                            ChatSearchResultCallback resultCallback = new ChatSearchResultCallback(chats);
                                                                                                            List<String> groupIds = chats.chatGroupIds;
                                                                                                            // The shared name cache is created lazily on the
                                                                                                            // first search and then reused across searches.
                                                                                                            if (GroupNameCache.names == null) {
                                                                                                                GroupNameCache.names = new HashMap<>();
                                                                                                            }
                                                                                                            // The static counters are reset for this query
                                                                                                            // before any name is reported: expectedCount is the
                                                                                                            // number of group ids and loadedCount starts at 0.
                                                                                                            // Each keystroke resets them again.
                                                                                                            GroupSearchTask task = new GroupSearchTask(groupIds, trimmedQuery, resultCallback);
                                                                                                            GroupNameCache.expectedCount = groupIds.size();
                                                                                                            GroupNameCache.loadedCount = 0;
                                                                                                            for (String groupId : groupIds) {
                                                                                                                // Each id takes one of three paths. A cached name is
                                                                                                                // reported right away. An uncached ordinary id is
                                                                                                                // loaded from the database and reported later by
                                                                                                                // GroupNameLoader. The uncached global id gets a
                                                                                                                // fixed name in the cache and is then reported right
                                                                                                                // away.
                                                                                                                if (!GroupNameCache.names.containsKey(groupId)) {
                                                                                                                    if (!groupId.equals("GLOBAL_CHAT_ID")) {
                                                                                                                        // Name not cached yet: load it from the database first
                                                                                                                        Home.getRootReference().child("ChatGruppen").child(groupId)
                                                                                                                                .child("Infos").child("Name")
                                                                                                                                .addListenerForSingleValueEvent(new GroupNameLoader(groupId, task));
                                                                                                                        // Skips the immediate report below, because this
                                                                                                                        // name is not in the cache yet.
                                                                                                                        continue;
                                                                                                                    }
                                                                                                                    // The global chat has no database entry to read
                                                                                                                    // here, so its cache entry is a fixed string that
                                                                                                                    // holds both searchable names.
                                                                                                                    GroupNameCache.names.put("GLOBAL_CHAT_ID", "Global Chat Globaler Chat");
                                                                                                                }
                                                                                                                // Reached for every id whose name is already in the
                                                                                                                // cache, including the global one just stored.
                                                                                                                GroupNameCache.onNameAvailable(task);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }

                                                                                                @Override
                                                                                                public void afterTextChanged(Editable editable) {}
                                                                                            });

                                                                                            // Published statically after all the wiring so code
                                                                                            // elsewhere can reach the title view.
                                                                                            titleView = binding.titleText;

                                                                                            // setOnClickListener replaces the listener assigned
                                                                                            // above, so this settings action is the one that
                                                                                            // stays on the button.
                                                                                            binding.backButton.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(View v) {
                                                                                                    Intent settingsIntent = new Intent(ChatListFragment.this.getContext(), ChatSettings.class);
                                                                                                    ChatListFragment.this.startActivity(settingsIntent);
                                                                                                }
                                                                                            });

                                                                                            // Returned only on the path where every lookup
                                                                                            // succeeded; every failure falls through to the
                                                                                            // throw below.
                                                                                            return (View) fifteenthView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name for the message; the
        // lookup chain stops at the first missing view, so that is the one named.
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
