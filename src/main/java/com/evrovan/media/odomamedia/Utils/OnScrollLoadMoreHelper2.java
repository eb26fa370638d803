/*
 * Loads a Firebase Realtime Database query into a RecyclerView one page at a time. It keeps
 * itemList and a parallel key list in step and pushes each change to the adapter through DiffUtil.
 * The constructor clears both lists and attaches scrollListener. The public getItems() picks the
 * key to resume from, and the private getItems(String) registers a ChildEventListener on a
 * key-ordered, size-limited query. Nothing but entferneImmerListener removes these listeners, so
 * later adds, changes and removals on any loaded page keep updating the lists;
 * onScrollLoadingIsBlocked is shared with the scroll listener so that no scroll-triggered page is
 * requested while one is being handled.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.evrovan.media.odomamedia.UtilActivity;

import java.util.ArrayList;
import java.util.List;

public class OnScrollLoadMoreHelper2<T, V extends T> {

    private RecyclerView recyclerView;
    private Query referenceFromWhereToLoad;
    private int itemsPerPage;
    private Activity activity;
    private RecyclerView.Adapter<?> adapter;
    private List<T> itemList;
    /**
     * Holds the database key of the item at the same index in itemList; onChildChanged and
     * onChildRemoved find positions through it, so both lists must always be changed together at
     * the same index.
     */
    private List<String> itemKeyList;
    private boolean scrollIsToTop;
    /**
     * Selects the ONSCROLL insertion case in onChildAdded and is reset to false as soon as an
     * ONSCROLL item has been inserted.
     */
    private boolean istOnScroll;

    // typ
    public final Class<V> typeParameterClass;
    
    // callbacks
    private OnScrollLoadMore_CallbacksNeu callbacks;

    // options
    private boolean addAll_AnPosition0_Init;
    private boolean addAll_AnPosition0_NeueItemsHinzuDynamisch;
    private boolean addAll_AnPosition0_OnScroll;

    /**
     * Time in milliseconds of the last scroll-triggered page request; it starts at 0, so the first
     * request is not throttled.
     */
    private long lastTimeOnScrollLoaded;
    private long lastTimeCompleteLoad;
    /**
     * True while a page request is being handled; the scroll listener ignores every event while it
     * is set.
     */
    private boolean onScrollLoadingIsBlocked;

    /**
     * Minimum gap in milliseconds between two scroll-triggered page requests.
     */
    public static final long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 1400;
    public static final long MIND_ZEIT_ZWISCHEN_KOMPLETTNEU_LOADS = 5000;

    // Listeners
    private List<ImmerListener_Reference_Paar_ChildEventListener> immerListener_Reference_Paar_Liste;
    /**
     * Stays -1 until the first listener is created, then holds that listener's hashCode so
     * onChildAdded can tell the first page's listener from later ones.
     */
    private int ersterChildListenerHash = -1;

    // fixes
    public static final String INVALIDER_KEY = "INVALIDER_KEY";
    /**
     * Key whose next onChildChanged updates the list but skips the adapter dispatch; it is cleared
     * after that one use.
     */
    private String tempString_BugFix;

    /**
     * Clears the caller's itemList in place, so the adapter's list starts empty, and attaches
     * scrollListener; nothing is loaded until getItems is called.
     */
    public OnScrollLoadMoreHelper2(Activity activity, RecyclerView recyclerView, List<T> itemList, RecyclerView.Adapter<?> adapter, Query referenceFromWhereToLoad, int itemsPerPage, OnScrollLoadMore_CallbacksNeu callbacks, boolean addAll_AnPosition0_Init, boolean addAll_AnPosition0_NeueItemsHinzuDynamisch, boolean addAll_AnPosition0_OnScroll, boolean scrollIsToTop, Class<V> typeParameterClass) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemList = itemList;
        this.adapter = adapter;
        this.referenceFromWhereToLoad = referenceFromWhereToLoad;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.addAll_AnPosition0_Init = addAll_AnPosition0_Init;
        this.addAll_AnPosition0_NeueItemsHinzuDynamisch = addAll_AnPosition0_NeueItemsHinzuDynamisch;
        this.addAll_AnPosition0_OnScroll = addAll_AnPosition0_OnScroll;
        this.scrollIsToTop = scrollIsToTop;
        this.typeParameterClass = typeParameterClass;

        this.itemList = itemList;
        itemList.clear();
        if (itemKeyList == null) {
            itemKeyList = new ArrayList<>();
        }
        itemKeyList.clear();

        recyclerView.addOnScrollListener(scrollListener);

        immerListener_Reference_Paar_Liste = new ArrayList<>();
    }

    /**
     * Registers one listener for the next page; firstItemKey is null for the first page, otherwise
     * it is the loaded key to continue from.
     */
    private void getItems(final String firstItemKey) {
        if (!callbacks.sollLaden()) {
            return;
        }

        // This is cleared at the end of a fully handled onChildAdded, or in onCancelled. An
        // exception, or a page whose only child is firstItemKey leaves scroll loading blocked.
        onScrollLoadingIsBlocked = true;

        // Whether this is the first page is judged by itemList, not by firstItemKey, so an emptied
        // list restarts from the top of the key order.
        final boolean istErstesLaden = itemList.isEmpty();
        callbacks.vorDemLaden(istErstesLaden);

        Query query;

        if (istErstesLaden) {
            query = referenceFromWhereToLoad.orderByKey().limitToFirst(itemsPerPage);
        } else {
            // startAt is inclusive, so the page holds the anchor child itself and at most
            // itemsPerPage - 1 new ones: with itemsPerPage 10 and anchor k5 the query returns k5
            // to k14, k5 is skipped below and nine are added.
            query = referenceFromWhereToLoad.orderByKey().startAt(firstItemKey).limitToFirst(itemsPerPage);
        }

        ChildEventListener listener = new ChildEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                onScrollLoadingIsBlocked = false;
                callbacks.onFailedLoading();
            }

            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                // Copy taken before any change so DiffUtil can compare the list before and after
                // this child.
                List<T> itemList_Alt = new ArrayList<>(itemList);

                boolean vorherNochkeinItem = itemList.isEmpty();

                try {
                    String key = dataSnapshot.getKey();

                    if (firstItemKey != null) {
                        if (key.equals(firstItemKey)) { // 1st item is already in my list
                            return;
                        }
                    }

                    T item = dataSnapshot.getValue(typeParameterClass);

                    NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG charakterisierung;
                    // s is the key of the preceding child in query order; null means this child
                    // sorts first and is classed NEU, while any other child is INIT.
                    if (istOnScroll) {
                        charakterisierung = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.ONSCROLL;
                    } else {
                        if (s == null) {
                            charakterisierung = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.NEU;
                        } else {
                            charakterisierung = NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG.INIT;
                        }
                    }

                    // Inside the listener, this is the listener itself, so the flag is false only
                    // for children delivered to the first listener this helper created.
                    boolean dasIstNichtDie1stenLadung = (this.hashCode() != ersterChildListenerHash);

                    // The callback decides whether the item is inserted; it receives the live
                    // lists and may change them itself, and the diff below reports whatever they
                    // hold afterwards.
                    if (callbacks.macheMitItemBevorEsInListeKommt(dataSnapshot, charakterisierung,  itemList, itemKeyList, dasIstNichtDie1stenLadung)) {
                        switch (charakterisierung) {
                            case ONSCROLL:
                                istOnScroll = false;

                                if (addAll_AnPosition0_OnScroll) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, key);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(key);
                                }

                                break;
                            case NEU:
                                if (addAll_AnPosition0_NeueItemsHinzuDynamisch) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, key);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(key);
                                }

                                break;
                            case INIT:
                                if (addAll_AnPosition0_Init) {
                                    itemList.add(0, item);
                                    itemKeyList.add(0, key);
                                } else {
                                    itemList.add(item);
                                    itemKeyList.add(key);
                                }

                                break;
                        }
                    }

                    callbacks.macheMitItemNachdemEsInListeKommt(dataSnapshot, charakterisierung, itemList, itemKeyList);

                    try {
                        // Runs once per child, so a page of n children produces n separate diff
                        // dispatches.
                        DiffResultDiffCallback<T> theDiffCallback = new DiffResultDiffCallback(itemList, itemList_Alt);
                        DiffUtil.DiffResult theResult = DiffUtil.calculateDiff(theDiffCallback);
                        theResult.dispatchUpdatesTo(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilActivity.showUpdatingChatFailedToast(activity);
                    }

                    callbacks.nachDemLaden(vorherNochkeinItem, itemList, itemKeyList, dasIstNichtDie1stenLadung);
                    onScrollLoadingIsBlocked = false;

                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                try {

                    List<T> itemList_Alt = new ArrayList<>(itemList);

                    String key = dataSnapshot.getKey();
                    T newItem = dataSnapshot.getValue(typeParameterClass);

                    // Replaces the item in place at the index of its key; a key that is not loaded
                    // leaves the list unchanged. Because the diff compares by identity, the new
                    // object reaches the adapter as a removal plus an insertion rather than a
                    // change.
                    for (int i = 0; i < itemKeyList.size(); i++) {
                        if (itemKeyList.get(i).equals(key)) {
                            itemList.set(i, newItem);
                            break;
                        }
                    }

                    // The list already holds the new item at this point; only the adapter
                    // notification is skipped.
                    if (tempString_BugFix != null) {
                        if (tempString_BugFix.equals(key)) {
                            tempString_BugFix = null;
                            return;
                        }
                    }

                    DiffResultDiffCallback<T> theDiffCallback = new DiffResultDiffCallback(itemList, itemList_Alt);
                    DiffUtil.DiffResult theResult = DiffUtil.calculateDiff(theDiffCallback);
                    theResult.dispatchUpdatesTo(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                try {
                    List<T> itemList_Alt = new ArrayList<>(itemList);

                    String key = dataSnapshot.getKey();

                    // Removes the same index from both lists to keep them aligned.
                    for (int i = 0; i < itemKeyList.size(); i++) {
                        if (itemKeyList.get(i).equals(key)) {
                            itemList.remove(i);
                            itemKeyList.remove(i);
                            break;
                        }
                    }

                    DiffResultDiffCallback<T> theDiffCallback = new DiffResultDiffCallback(itemList, itemList_Alt);
                    DiffUtil.DiffResult theResult = DiffUtil.calculateDiff(theDiffCallback);
                    theResult.dispatchUpdatesTo(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }
        };

        // Only the first listener ever created is recorded; later calls leave the hash unchanged.
        if (ersterChildListenerHash == -1) {
            ersterChildListenerHash = listener.hashCode();
        }
        // The listener is kept in immerListener_Reference_Paar_Liste and stays attached after its
        // page has loaded, so each call adds one more live listener.
        query.addChildEventListener(listener);
        ImmerListener_Reference_Paar_ChildEventListener paar = new ImmerListener_Reference_Paar_ChildEventListener(listener, query);
        immerListener_Reference_Paar_Liste.add(paar);
    }

    /**
     * Matches items by reference for both identity and content, so an item counts as unchanged
     * only if the very same object sits in both lists; the payload is the DiffUtil default.
     */
    public static class DiffResultDiffCallback<T> extends DiffUtil.Callback {

        public List<T> neu;
        public List<T> alt;

        public DiffResultDiffCallback(List<T> neu, List<T> alt) {
            this.neu = neu;
            this.alt = alt;
        }

        @Override
        public int getOldListSize() {
            return alt.size();
        }

        @Override
        public int getNewListSize() {
            return neu.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return (alt.get(oldItemPosition) == neu.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return (alt.get(oldItemPosition) == neu.get(newItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }

    /**
     * These public helpers each change only one of the two lists; callers must pair addToList with
     * addToKeyList, and the two removals, at the same position, or key lookups in onChildChanged
     * and onChildRemoved hit the wrong item.
     */
    public void addToKeyList(String element, boolean anPosition0) {
        if (anPosition0) {
            itemKeyList.add(0, element);
        } else {
            itemKeyList.add(element);
        }
    }

    public void addToList(T element, boolean anPosition0) {
        if (anPosition0) {
            itemList.add(0, element);
        } else {
            itemList.add(element);
        }
    }

    public void removeFromList(int index) {
        itemList.remove(index);
    }

    public void removeFromKeyList(int index) {
        itemKeyList.remove(index);
    }

    /**
     * Detaches each listener registered by getItems; the pairs stay in the list, so calling this
     * again repeats the removals.
     */
    public void entferneImmerListener() {
        if (immerListener_Reference_Paar_Liste != null) {
            for (int i = 0; i < immerListener_Reference_Paar_Liste.size(); i++) {
                ImmerListener_Reference_Paar_ChildEventListener paar = immerListener_Reference_Paar_Liste.get(i);
                paar.getReference().removeEventListener(paar.getValueEventListener());
            }
        }
    }

    /**
     * Takes the resume key from the end where paged items are inserted: the front when
     * addAll_AnPosition0_OnScroll is set, otherwise the back. INVALIDER_KEY entries are skipped,
     * so back scanning over [k3, INVALIDER_KEY] takes k3. If every key is invalid, the loop ends
     * holding INVALIDER_KEY and passes it on.
     */
    public void getItems() {
        String firstItemKey = null;

        // sucht den ersten gueltigen Key, ab dem weitergeladen wird
        if (itemKeyList.size() > 0) {
            if (addAll_AnPosition0_OnScroll) {
                int index = 0;
                while ((firstItemKey == null || firstItemKey.equals(INVALIDER_KEY)) && (itemKeyList.size() > index)) {
                    firstItemKey = itemKeyList.get(index);
                    index++;
                }
            } else {
                int index = itemKeyList.size()-1;
                while ((firstItemKey == null || firstItemKey.equals(INVALIDER_KEY)) && (index >= 0)) {
                    firstItemKey = itemKeyList.get(index);
                    index--;
                }
            }
        }

        getItems(firstItemKey);
    }

    /**
     * Scroll-triggered path; it behaves exactly like getItems().
     */
    public void getItemsOnScroll() {
        getItems();
    }

    public List<ImmerListener_Reference_Paar_ChildEventListener> gibImmerListenerListe() {
        return immerListener_Reference_Paar_Liste;
    }

    public void setTemporaryString_ForBugFixes(String txt) {
        this.tempString_BugFix = txt;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            try {
                if (onScrollLoadingIsBlocked) {
                    return;
                }

                // Direction -1 asks whether the list can still scroll up and 1 whether it can
                // scroll down; a load starts only at that edge and only with at least one item
                // shown, so the first page must come from a direct getItems call.
                if (!recyclerView.canScrollVertically(scrollIsToTop ? -1 : 1)
                        && itemList.size() != 0) {

                    // Example: a load at 10000 ms holds off further scroll loads until 11400 ms,
                    // and an event at 11000 ms returns without storing its time.
                    long anfrageZeit = System.currentTimeMillis();

                    // zu kurz nach dem letzten Nachladen
                    if (anfrageZeit - lastTimeOnScrollLoaded < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS) {
                        return;
                    }

                    // The time is stored before loading, so a request that fails still counts
                    // toward the gap.
                    lastTimeOnScrollLoaded = anfrageZeit;
                    getItemsOnScroll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to the item callbacks to say which path delivered a child.
     */
    public enum NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG {
        @Deprecated
        ONSCROLL, NEU, INIT
    }
}
