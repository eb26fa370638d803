/*
 * Lists discoverable group chats from Firestore in a RecyclerView backed by GroupDiscoverAdapter.
 * onCreateView builds the binding and stores itself in the static instance. It then reads the sort
 * order, the show-full-groups flag and the muted IDs from preferences, applies an optional
 * background and calls loadGroups. loadGroups queries by sortOrder and showFullGroups, drops muted
 * groups and refills groupItems in place. setSortOrder only stores the order, so a later
 * reloadGroups applies it, and a scroll listener hides the top row on downward scrolls.
 */
package app.chats;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.LinearLayoutManagerWrapper;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.intern.ImageSaver;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.GroupInfo;
import app.chat4.GroupDiscoverAdapter;
import app.ui.binding.AdListBinding;

public class GroupChatsFragment extends Fragment {
    public AdListBinding binding;
    public List<GroupInfo> groupItems;
    public GroupDiscoverAdapter groupAdapter;
    /**
     * Set to the most recently created instance in onCreateView. The static helpers return without
     * action when it is null or has no activity.
     */
    public static GroupChatsFragment instance;

    /**
     * IDs read from the MutedGroupIDs preference; groups whose ID is in this list are left out of
     * every load.
     */
    public ArrayList<String> mutedGroupIds;

    /**
     * Time of the last show or hide of the top row, not of the last scroll event, used to keep
     * toggles more than 500 ms apart.
     */
    public long lastScrollTime = 0;

    /**
     * Holds the stored preference plus one after onCreateView, or the value passed to
     * setSortOrder. loadGroups passes it through EnumCodes.ordinalOf to choose the query order.
     */
    public int sortOrder;

    /**
     * When false and the order is by member count, groups with 1000 or more members are filtered
     * out of the query.
     */
    public boolean showFullGroups;

    /**
     * Tracks whether the top row is shown, so each direction starts its animation only once per
     * change.
     */
    public boolean controlsVisible = true;




    // überspringt das nächste Scroll-Ereignis
    public boolean skipNextScroll = false;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public GroupChatsFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatgruppen, container, false);

        // Views suchen, fehlt eine, wird mit ihrer ID abgebrochen
        MaxAdView adView = ViewBindings.findChildViewById(view, R.id.adView);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adView)));
        }
        LinearLayout adViewOld = ViewBindings.findChildViewById(view, R.id.adViewOld);
        if (adViewOld == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adViewOld)));
        }
        FrameLayout bannerContainer = ViewBindings.findChildViewById(view, R.id.bannerContainer);
        if (bannerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bannerContainer)));
        }
        ImageView chatBackgroundImage = ViewBindings.findChildViewById(view, R.id.chatBackgroundImage);
        if (chatBackgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chatBackgroundImage)));
        }
        RelativeLayout extraButtonsClickWrapper = ViewBindings.findChildViewById(view, R.id.extraButtons_ClickWrapper);
        if (extraButtonsClickWrapper == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.extraButtons_ClickWrapper)));
        }
        LinearLayout newGroupButton = ViewBindings.findChildViewById(view, R.id.newGroupButton);
        if (newGroupButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.newGroupButton)));
        }
        ImageView newGroupImg = ViewBindings.findChildViewById(view, R.id.newGroup_img);
        if (newGroupImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.newGroup_img)));
        }
        LinearLayout noChatsYetWrapper = ViewBindings.findChildViewById(view, R.id.nochatsyet_wrapper);
        if (noChatsYetWrapper == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nochatsyet_wrapper)));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBar)));
        }
        RecyclerView groupRecyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (groupRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        }

        RelativeLayout rootLayout = (RelativeLayout) view;
        binding = new AdListBinding(rootLayout, adView, adViewOld, bannerContainer, chatBackgroundImage,
                extraButtonsClickWrapper, newGroupButton, newGroupImg, noChatsYetWrapper, progressBar, groupRecyclerView);

        instance = this;

        // A new list on each view creation; the adapter is built on this object, and loadGroups
        // refills it in place.
        groupItems = new ArrayList<>();

        RecyclerView recyclerView = binding.adList;
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());

        recyclerView.setLayoutManager(layoutManager);
        groupAdapter = new GroupDiscoverAdapter((AppCompatActivity) getActivity(), groupItems);
        recyclerView.setAdapter(groupAdapter);

        SharedPreferences seep = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        int order_by = seep.getInt("KEY___CHATGROUPS_ORDER_BY", 0);
        // Any stored value outside 0..2 falls back to 0, so sortOrder below is 1, 2 or 3; e.g. a
        // stored 2 gives 3.
        if (order_by != 0 && order_by != 1 && order_by != 2) {
            order_by = 0;
        }
        // ab jetzt 1 addieren
        sortOrder = order_by + 1;







        SharedPreferences seep2 = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        showFullGroups = seep2.getBoolean("KEY___SHOW_FULL_GROUPS", false);


        mutedGroupIds = ListPersist.getStringArrayPref(getContext(), "MutedGroupIDs");


        try {
            // The background stays hidden unless the flag is set and the bitmap loads; a null
            // bitmap or any exception leaves it GONE.
            boolean istSetBGImg = seep.getBoolean("KEY___BOOL_SET_CHATUEBERSICHT_BG", false);
            if (istSetBGImg) {
                Bitmap bitmap = new ImageSaver(getContext()).setFileName("chat_img_bg_saving.png").setDirectoryName("images").load();
                if (bitmap != null) {
                    binding.iconImage.setImageBitmap(bitmap);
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


        // The Firestore query is asynchronous, so its result is handled after onCreateView has
        // returned.
        loadGroups();


        binding.topRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras mark this launch as a group creation started from the group tab.
                Intent intent = new Intent(getContext(), CreateGroup1.class);
                intent.putExtra("istCreate", true);
                intent.putExtra("isCreateFromGroupTab", true);
                GroupChatsFragment.this.startActivity(intent);
            }
        });


        // anonym.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    long currentTime = System.currentTimeMillis();


                    Animation slideDown = null;
                    Animation fadeOut = null;

                    super.onScrolled(recyclerView, dx, dy);

                    // A set skip flag swallows this one event without toggling the row or touching
                    // lastScrollTime.
                    if (skipNextScroll) {
                        skipNextScroll = false;
                    } else {


                        // dy > 0 is a downward scroll. A dy of zero or less takes the show branch.
                        if (dy > 0) {
                            // Hides only if the row is visible and the last toggle was over 500 ms
                            // ago; e.g. with lastScrollTime 1000, an event at 1300 returns early
                            // and one at 1600 hides the row.
                            if (currentTime - lastScrollTime > 500 && controlsVisible) {
                                controlsVisible = false;
                                // A view animation only changes drawing, so the faded row would
                                // still take taps without this.
                                binding.topRow.setClickable(false);
                                fadeOut = AnimationUtils.loadAnimation(getContext(), com.thefinestartist.helpers.R.anim.fade_out_fast);
                                // fillAfter keeps the animation's end state once it finishes;
                                // otherwise the row would snap back to fully shown.
                                fadeOut.setFillAfter(true);
                                binding.topRow.startAnimation(fadeOut);
                            } else {
                                return;
                            }
                        } else {
                            if (currentTime - lastScrollTime > 500 && !controlsVisible) {
                                controlsVisible = true;
                                binding.topRow.setClickable(true);
                                slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_rev);
                                slideDown.setFillAfter(true);
                                binding.topRow.startAnimation(slideDown);
                            } else {
                                return;
                            }
                        }

                        // Updated only when a toggle ran, because the early returns skip it, so
                        // the 500 ms spacing counts from the last toggle.
                        lastScrollTime = currentTime;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        return rootLayout;
    }



    /**
     * Reloads through the latest instance. Nothing happens when no view has been created or that
     * instance has no activity.
     */
    public static void reloadGroups() {
        if (instance == null || instance.getActivity() == null) return;
        instance.loadGroups();
    }



    public void loadGroups() {
        // Returns without querying when TimeLimits refuses this action key with the 1000 argument,
        // and callers get no signal that the load was skipped.
        if (!TimeLimits.isActionAllowed(getActivity(), "IS_LOADING_CHATGRUPPENFRAGMENT", 1000)) {
            return;
        }

        // Results collect here and replace groupItems only on success, so a failed load keeps the
        // previous list.
        List<GroupInfo> loadedGroupItems = new ArrayList<>();

        CollectionReference groupRef = Home.getFirestoreTestCollection().document("Discover").collection("GroupChats");
        Query query = groupRef;

        boolean orderByMemberCount = true;

        // 0: nach Mitgliederzahl, 1: älteste zuerst, 2: neueste zuerst
        switch (com.bumptech.glide.EnumCodes.ordinalOf(sortOrder)) {
            case 0:
                orderByMemberCount = true;
                query = query.orderBy("memberCount", Query.Direction.DESCENDING);
                break;
            case 1:
                orderByMemberCount = false;
                query = query.orderBy("timestamp", Query.Direction.ASCENDING);
                break;
            case 2:
                orderByMemberCount = false;
                query = query.orderBy("timestamp", Query.Direction.DESCENDING);
                break;
            default:
                orderByMemberCount = true;
                query = query.orderBy("memberCount", Query.Direction.DESCENDING);
                break;
        }

        // The member-count filter is added only with member-count ordering. With either timestamp
        // order, full groups stay in whatever showFullGroups says.
        if (!showFullGroups && orderByMemberCount) {
            // nur Gruppen mit unter 1000 Mitgliedern
            query = query.whereLessThan("memberCount", 1000);
        }

        // At most 100 documents are fetched. Muted groups are removed afterwards, so fewer than
        // 100 may be shown.
        query.limit(100).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        GroupInfo info = document.toObject(GroupInfo.class);
                        if (mutedGroupIds.contains(info.getGroupID())) continue;
                        loadedGroupItems.add(info);
                    }
                    // The loading bar is hidden only on success; after a failure it keeps its
                    // state.
                    binding.loadingBar.setVisibility(View.GONE);
                    // Clearing and refilling keeps the list object the adapter was built with.
                    groupItems.clear();
                    groupItems.addAll(loadedGroupItems);
                    groupAdapter.notifyDataSetChanged();

                    // bottomRow is shown when no groups remain after the muted filter, including
                    // when every fetched group was muted.
                    if (groupItems.isEmpty()) {
                        binding.bottomRow.setVisibility(View.VISIBLE);
                    } else {
                        binding.bottomRow.setVisibility(View.GONE);
                    }
                } else {
                    // The toast needs an activity, which is null once the fragment is detached.
                    if (getActivity()!=null) {
                        UtilActivity.showErrorToast(getActivity());
                    }
                }
            }
        });
    }


    /**
     * Stores order in the instance and persists a value limited to 0..2. It does not query, so the
     * list changes only when loadGroups runs again.
     */
    public static void setSortOrder(int order) {
        if (instance == null || instance.getActivity() == null) return;

        // umwandeln, damit nur clear werte hat
        int order1 = 0;
        // The switch result only decides the persisted value; any result outside 0..2 stores 0.
        switch (com.bumptech.glide.EnumCodes.ordinalOf(order)) {
            case 0:
                order1 = 0;
                break;
            case 1:
                order1 = 1;
                break;
            case 2:
                order1 = 2;
                break;
            default:
                order1 = 0;
                break;
        }

        // The field gets order exactly as passed, not the limited value written to preferences.
        instance.sortOrder = order;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(instance.getActivity().getApplicationContext()).edit();
        editor.putInt("KEY___CHATGROUPS_ORDER_BY", order1);

        editor.commit(); // wichtig hier .commit und nicht .apply, damit dann der Vorgang sicher ist und immer richtig abgespeichert wird
    }
}
