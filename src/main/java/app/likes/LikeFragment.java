/*
 * Shows the current user's received notifications, read from Notifications/<current user id>, in a
 * RecyclerView that an OnScrollLoadMoreHelper fills page by page. The helper calls back into an
 * anonymous OnScrollLoadMore_Callbacks. vorDemLaden resets per-load state. The before-item hook
 * adds day headers and can fold an item into the previous row. The after-item hook sets the item's
 * ID and adds a 'new notifications' divider, and nachDemLaden adds the unseen-count row and
 * settles the progress and empty views. These hooks share döttModDatummm, notificationDate,
 * addedItemCount and olderHeaderAdded, so each item's before-hook must run before its after-hook.
 * The new and last-seen counts come from the constructor or the arguments Bundle; they also set
 * the footer text, and lastSeenCount is written back to the database.
 */
package app.likes;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.LikeNotificationAdapter;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMoreHelper;
import com.evrovan.media.odomamedia.Utils.OnScrollLoadMore_Callbacks;
import com.evrovan.media.odomamedia.Utils.ScrollUsus;
import com.evrovan.media.odomamedia.ui.premium.PremiumAlerts;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.binding.RefreshableListBinding;
import app.db.DbChildPaths;
import app.search.SearchFragment;

import app.models.DateHeaderItem;
import app.models.NewNotificationsHeaderItem;
import app.models.NotificationItem;
import app.models.UnseenCountItem;

public class LikeFragment extends Fragment {

    /**
     * Set in onCreateView; it stays null until then.
     */
    public RefreshableListBinding binding;
    /**
     * notificationDate holds the date of the item being processed; döttModDatummm holds the date
     * of the last added item and is compared day by day to decide whether a new date header is
     * needed.
     */
    public Date notificationDate, döttModDatummm;
    /**
     * The same list object goes to the adapter and to the load helper, so rows the helper adds
     * show in the adapter; nachDemLaden also inserts into it directly.
     */
    public List<NotificationItem> notifications;
    public LikeNotificationAdapter adapter;

    /**
     * Returns whether the list was already at the top, judged before the smooth scroll to zero
     * starts; if the static recyclerView is still null, the exception is caught and true is
     * returned.
     */
    public static boolean scrollToTopIfNeeded() {
        try {
            // No attached children, or a first attached child whose top is at 0, counts as already
            // at the top.
            boolean d = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() == 0;
            ScrollUsus.smoothScrollToZero(recyclerView, false);
            return d;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* -- Binding -- */
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        binding = bind(view);
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a missing key keeps the value the
            // constructor already set.
            newNotificationCount = args.getLong("newNotificationCount", newNotificationCount);
            lastSeenCount = args.getLong("lastSeenCount", lastSeenCount);
        }
        /* -- create and save some list where we save all notifications(<NotificationItem>) in *-- */
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        notifications = new ArrayList<>();
        adapter = new LikeNotificationAdapter(getContext(), notifications);
        binding.recyclerView.setAdapter(adapter);

        /* -- rund um das Laden von den Empfangenen GefällMe-Nachrichten -- */
        OnScrollLoadMore_Callbacks callbacks = new OnScrollLoadMore_Callbacks() {
            @Override
            public void vorDemLaden(boolean istGanzNeuLaden) {
                // The header layout marks a running paging load: onRefresh refuses a swipe refresh
                // while it is visible, and it is hidden again 700 ms after nachDemLaden.
                if (!istGanzNeuLaden) binding.headerLayout.setVisibility(View.VISIBLE);

                // Resetting the counter on a full reload lets the 'new notifications' divider be
                // placed again after the first newNotificationCount items.
                if (istGanzNeuLaden)
                    addedItemCount = 0;
                // This is cleared only on a full reload, so paging loads continue the day grouping.
                if (istGanzNeuLaden)
                    olderHeaderAdded = false;

                // The tenth day ahead is 1000*60*60*24*10 = 864,000,000 ms, which still fits in an
                // int. Because it can never match a real notification's day, the first item of
                // every full reload gets a date header.
                if (istGanzNeuLaden || döttModDatummm == null)
                    döttModDatummm = new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 10);
            }

            @Override
            public boolean macheMitItemBevorEsInListeKommt(long LoadingIndex, DataSnapshot data, List items, boolean istGanzNeuLaden) {
                NotificationItem item = data.getValue(NotificationItem.class);
                // Returning false here drops the item before the header logic, so no date header
                // is added for it either.
                if (item.getTimestamp() == null)
                    return false;
                long timestamp = (Long) item.getTimestamp();
                notificationDate = new Date(timestamp);
                // Formatting both dates as yyyyMMdd compares calendar days in the default time
                // zone, so 23:59 and 00:01 of the next day count as different days.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                if (!df.format(notificationDate).equals(df.format(döttModDatummm)))
                    if (!olderHeaderAdded) {
                        // Each branch moves the item's time forward by whole days and asks whether
                        // that lands on today; for example, an item from yesterday at 10:00 plus
                        // one day is today at 10:00, so it gets the 'yesterday' header.
                        if (DateUtils.isToday(notificationDate.getTime())) {
                            items.add(new DateHeaderItem(getString(R.string.today)));
                        } else if (DateUtils.isToday(notificationDate.getTime() + DateUtils.DAY_IN_MILLIS)) {
                            items.add(new DateHeaderItem(getString(R.string.yesterday)));
                        } else if (DateUtils.isToday(notificationDate.getTime() + 2 * DateUtils.DAY_IN_MILLIS)) {
                            items.add(new DateHeaderItem(String.format(getString(R.string.x_days_ago), 2)));
                        } else if (DateUtils.isToday(notificationDate.getTime() + 3 * DateUtils.DAY_IN_MILLIS)) {
                            items.add(new DateHeaderItem(String.format(getString(R.string.x_days_ago), 3)));
                        } else {
                            // Items four or more days old all share one 'older' header; setting
                            // olderHeaderAdded blocks any further headers until a full reload
                            // clears it.
                            items.add(new DateHeaderItem(getString(R.string.older)));
                            olderHeaderAdded = true;
                        }
                    }

                /* So wird überprüft, ob die Notification in die vorherige zusammengefasst wird.
                 * Nur wenn es keine neuen Benachrichtigungen gibt und die Einstellung in den shared-preferences an ist. */
                if (newNotificationCount <= 0 && items.size() != 0 && PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getBoolean("KEY___COLLAPSE_INAPP_NOTIFICATION", true)) {
                    // Folding only happens when there are no new notifications, the list already
                    // has an entry and the KEY___COLLAPSE_INAPP_NOTIFICATION preference is on,
                    // which it is when unset.
                    NotificationItem letzten_Item = (NotificationItem) items.get(items.size() - 1);

                    // When NotificationItem.areCollapsable accepts the last entry and this one,
                    // the last entry's collapsed count rises by one and false is returned, so this
                    // snapshot gets no row of its own.
                    if (NotificationItem.areCollapsable((NotificationItem) items.get(items.size() - 1), item)) {
                        letzten_Item.getNotificationsCollapsedIntoThisOne_Count();
                        {
                            letzten_Item.setNotificationsCollapsedIntoThisOne_Count(letzten_Item.getNotificationsCollapsedIntoThisOne_Count() + 1);
                            items.set(items.size() - 1, letzten_Item);
                        }
                        letzten_Item.getNotificationsCollapsedIntoThisOne_Count();
                        return false; /* return-false = ignorieren, nicht tun. */
                    }
                }
                return true;
            }

            @Override
            public void macheMitItemNachdemEsInListeKommt(long LoadingIndex, DataSnapshot data, List items, boolean istGanzNeuLaden) {
                /* ----- setzt die NotificationID -----*/
                try {
                    // Only the last entry is touched, and only if it is a NotificationItem; the
                    // snapshot key becomes its notification ID.
                    if (items.get(items.size() - 1) instanceof NotificationItem) {
                        NotificationItem letzter = (NotificationItem) items.get(items.size() - 1);
                        letzter.setNotficationID(data.getKey());
                        items.set(items.size() - 1, letzter);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                /* ---------- Wir zählen die geladenen Einträge mit. -------- */
                /* FALLS die anzahl neuer Benachrichtigungen 0 ist, gibt es keine neuen.
                 * ANDERENFALLS: sobald alle neuen Notifications durch sind, kommt die 'Neue Benachrichtigungen'-Zeile. */
                addedItemCount++;
                // addedItemCount counts rows across pages and is reset only on a full reload; for
                // example, with newNotificationCount 3 the divider is added right after the third
                // item, between new and already seen notifications.
                Log.v("DraugasD", "anzahlNeueBenachrichtigungen: " + newNotificationCount);
                if (newNotificationCount > 0 && addedItemCount == newNotificationCount)
                    items.add(new NewNotificationsHeaderItem(getString(R.string.new_notifications)));

                // Storing this item's date makes the next item's header check compare against it.
                döttModDatummm = notificationDate;
            }

            // Nothing is reset here when a load fails.
            @Override
            public void onFailedLoading() {

            }

            @Override
            public void nachDemLaden(boolean istGanzNeuLaden) {
                /* Wenn ganz neuLaden und Benachrichtigungen vorhanden: oben die Anzahl der neuen einfügen. */
                if (istGanzNeuLaden && notifications.size() > 0) {
                    // On a full reload with at least one item, an UnseenCountItem built from both
                    // counts goes to index 0, above the first date header.
                    notifications.add(0, new UnseenCountItem(lastSeenCount, newNotificationCount));
                }

                binding.progressBar.setVisibility(View.GONE);
                // After a paging load the header layout is hidden through HideLoadingRunnable
                // after 700 ms; a full reload only stops the swipe spinner.
                if (!istGanzNeuLaden)
                    new Handler().postDelayed(new HideLoadingRunnable(LikeFragment.this), 700);
                binding.refreshLayout.setRefreshing(false);

                // contentLayout is visible exactly when the list is empty after a load, which
                // replaces the choice made from lastSeenCount in onCreateView.
                if (notifications.size() == 0) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean sollLaden() {
                // This callback never holds loading back.
                return true;
            }
        };
        /* ... Machwe den loadMoreHelper ... */
        loadMoreHelper = new OnScrollLoadMoreHelper(
                getActivity(),
                binding.recyclerView,
                notifications,
                adapter,
                Home.getRootReference().child("Notifications").child(Home.getCurrentUserId()),
                30, false, callbacks, false, false, false, NotificationItem.class, false, true);
        // Starts the first load at once, so the callbacks must already be in place.
        loadMoreHelper.getItems();

        /* -- Have a 'swipe down to refresh' layout thing -- */
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadMoreHelper != null) {
                    // A visible header layout means a paging load is running, so the refresh is
                    // refused and the spinner stopped.
                    if (binding.headerLayout.getVisibility() == View.VISIBLE) {
                        Log.v("DraugasD", "swipeToRefresh: wird nicht akt, da bereits anderer vorgang in prozess");
                        binding.refreshLayout.setRefreshing(false);
                        return;
                    }
                    binding.refreshLayout.setRefreshing(true);
                    // getItems_GanzNeuLaden reports whether a full reload was started; when it
                    // returns false, the spinner switched on just above is turned off again.
                    boolean neuLadenErlaubt = loadMoreHelper.getItems_GanzNeuLaden();
                    if (!neuLadenErlaubt) {
                        Log.v("DraugasD", "swipeToRefresh: zu schnell/oft, wird nicht akt.");
                        binding.refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        /* Die RecyclerView, die bei 'Scroll to Top' hochgesetzt wird. */
        recyclerView = binding.recyclerView;

        // Opening this screen clears Home.notifyBadgeCount.
        Home.notifyBadgeCount = 0;
        // The banner is loaded only for users who are not premium.
        if (!PremiumAlerts.isUserPremium(getActivity())) {
            UtilActivity.loadBanner(getActivity(), binding.bannerContainer);
        }

        // Tapping the title scrolls the list back to the first position.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollUsus.smoothScrollToZero(binding.recyclerView, false);
            }
        });

        /* ------------------------------------------- */
        /* Zuletzt gesehene Anzahl speichern  */
        /* ------------------------------------------- */
        DbChildPaths.withUserChild(Home.getRootReference().child("UserEigenschaftenspeicher"), "LastNotifiesSeenCount").setValue(lastSeenCount);

        /* ------------------------------- */
        /* Ganz unten: Aufzählen, was neu */
        /* ------------------------------- */
        binding.footerLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bouncer3));
        // Footer text: a count of 1 picks the singular string, any higher count the plural, and
        // zero or less shows the up-to-date message.
        if (newNotificationCount > 0) {
            binding.imageView.setImageResource(R.drawable.ic_love);
            binding.emptyText.setText(newNotificationCount + " " + getString(newNotificationCount == 1 ? R.string.new_notification_ONE___small : R.string.new_notifications___small));
        } else {
            binding.emptyText.setText(getString(R.string.youre_up_to_date));
            binding.imageView.setImageResource(R.drawable.ic_good);
        }
        // With no previously seen notifications, contentLayout shows at once and the footer and
        // progress are hidden; otherwise the footer shows while loading, and nachDemLaden later
        // sets contentLayout from the list size.
        if (lastSeenCount <= 0) {
            binding.contentLayout.setVisibility(View.VISIBLE); binding.footerLayout.setVisibility(View.GONE); binding.progressBar.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.GONE); binding.footerLayout.setVisibility(View.VISIBLE);
        }

        // Clicking contentLayout opens SearchFragment over android.R.id.content through
        // Home.instance's fragment manager; addToBackStack lets Back remove it again with the exit
        // animation.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment newFragment = new SearchFragment();
                FragmentTransaction transaction = Home.instance.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in_hochschieb_search, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb_search);
                transaction.add(android.R.id.content, newFragment, SearchFragment.class.getName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return view;
    }

    /* Sucht die Views aus fragment_like heraus; fehlt eine, wird ihre ID gemeldet. */
    private static RefreshableListBinding bind(View view) {
        // id is set before each lookup, so when a break leaves the labeled block it still holds
        // the ID of the first missing view, which goes into the exception message.
        int id;
        missingId:
        {
            id = R.id.FragmentLike_linearlayout;
            RelativeLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) break missingId;
            id = R.id.FragmentLike_toolbar;
            AppBarLayout toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;
            id = R.id.ProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;
            id = R.id.adView;
            MaxAdView adView = ViewBindings.findChildViewById(view, id);
            if (adView == null) break missingId;
            id = R.id.adViewOld;
            LinearLayout adViewOld = ViewBindings.findChildViewById(view, id);
            if (adViewOld == null) break missingId;
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(view, id);
            if (bannerContainer == null) break missingId;
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(view, id);
            if (header == null) break missingId;
            id = R.id.initImageLoadingBottom;
            LinearLayout initImageLoadingBottom = ViewBindings.findChildViewById(view, id);
            if (initImageLoadingBottom == null) break missingId;
            id = R.id.not_notifies_all_empty;
            LinearLayout notNotifiesAllEmpty = ViewBindings.findChildViewById(view, id);
            if (notNotifiesAllEmpty == null) break missingId;
            id = R.id.quickinfo_likefragment;
            LinearLayout quickInfo = ViewBindings.findChildViewById(view, id);
            if (quickInfo == null) break missingId;
            id = R.id.quickinfo_likefragment_img;
            ImageView quickInfoImage = ViewBindings.findChildViewById(view, id);
            if (quickInfoImage == null) break missingId;
            id = R.id.quickinfo_likefragment_text;
            TextView quickInfoText = ViewBindings.findChildViewById(view, id);
            if (quickInfoText == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) break missingId;
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(view, id);
            if (swipeContainer == null) break missingId;
            // The arguments must follow RefreshableListBinding's constructor order; the root is
            // cast to RelativeLayout, so the layout root must be one.
            return new RefreshableListBinding((RelativeLayout) view, linearLayout, toolbar, progressBar, adView,
                    adViewOld, bannerContainer, header, initImageLoadingBottom, notNotifiesAllEmpty,
                    quickInfo, quickInfoImage, quickInfoText, list, swipeContainer);
        }
        // Reached only through a break out of the labeled block.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /* ============================== */
    /* Some Values, from Constructor */
    /* ============================== */
    public long newNotificationCount, lastSeenCount;
    /**
     * The counts are kept in fields and in the arguments Bundle, so an instance recreated through
     * the no-arg constructor reads them back from its arguments.
     */
    public LikeFragment(long newNotifiesCount, long notifiesLastSeen) {
        super();
        Bundle args = new Bundle();
        args.putLong("newNotificationCount", newNotifiesCount);
        args.putLong("lastSeenCount", notifiesLastSeen);
        this.setArguments(args);
        newNotificationCount = newNotifiesCount;
        lastSeenCount = notifiesLastSeen;
    }
    /**
     * No-arg constructor for when Android recreates the fragment; the counts stay 0 until
     * onCreateView reads them from the arguments.
     */
    public LikeFragment() { super(); }

    /**
     * Static and shared by all instances: it holds the list of the most recently created view, is
     * what scrollToTopIfNeeded works on, and is null until the first onCreateView.
     */
    public static RecyclerView recyclerView;

    /* ---------- Anzahl der geladenen Einträge; ob 'Älter' schon eingefügt ist. -------- */
    public long addedItemCount = 0; public boolean olderHeaderAdded = false;

    /* ---------------------------- */
    /* .. Das Ladeding von unten .. */
    /* ---------------------------- */
    public OnScrollLoadMoreHelper loadMoreHelper;
}
