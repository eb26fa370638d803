/*
 * Shows an in-memory list in a RecyclerView one page at a time, copying up to itemsPerPage
 * elements per request from bereitsGeladeneListe into the adapter's itemList. A cursor,
 * startIndexBeiLaden, marks the next element to copy. The scroll listener calls getItems when the
 * edge is reached, and getItems allows one request every 2000 ms before handing off to
 * getItems_KeineZuSchnellPruefung. Each page is filtered through the item callbacks, optionally
 * reversed and passed to aendereItemsAbBevorInListe, whose callback inserts it, dispatches a
 * DiffUtil update and releases onScrollLoadingIsBlocked; resetCounter makes the next load start
 * over and clear the list.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.util.Log;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.UtilActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.models.PhotoModel;

public class OnScrollLoadMoreHelper_BereitsGeladeneListe<T> {

    private RecyclerView recyclerView;
    private int itemsPerPage;
    private Activity activity;
    private RecyclerView.Adapter<?> adapter;
    private List<?> itemList;
    private List<String> itemKeyList;
    private boolean scrollIsToTop;
    /**
     * Guards against adding or removing scrollListener twice.
     */
    private boolean istScrollListenerAktiviert;
    /**
     * Index in bereitsGeladeneListe of the next element to copy; 0 marks the next load as the
     * first, which clears itemList.
     */
    private int startIndexBeiLaden;

    // callbacks
    private OnScrollLoadMore_Callbacks_BereitsGeladeneListe callbacks;

    // options
    private boolean addAll_AnPosition0;
    private boolean reverseItems;

    private long lastTimeOnScrollLoaded;
    private long lastTimeCompleteLoad;
    private ScrollView scrollView;
    private boolean onScrollLoadingIsBlocked;

    private List<T> bereitsGeladeneListe;

    public static final long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 2000;

    /**
     * Clears the caller's itemList and attaches scrollListener; no page is copied until getItems
     * is called.
     */
    public OnScrollLoadMoreHelper_BereitsGeladeneListe(List<T> bereitsGeladeneListe, Activity activity, RecyclerView recyclerView, List<?> itemList, RecyclerView.Adapter<?> adapter, int itemsPerPage, OnScrollLoadMore_Callbacks_BereitsGeladeneListe callbacks, boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop) {
        this.startIndexBeiLaden = 0;
        this.istScrollListenerAktiviert = false;

        this.activity = activity;
        this.recyclerView = recyclerView;
        this.itemList = itemList;
        this.adapter = adapter;
        this.callbacks = callbacks;
        this.itemsPerPage = itemsPerPage;
        this.addAll_AnPosition0 = addAll_AnPosition0;
        this.reverseItems = reverseItems;
        this.scrollIsToTop = scrollIsToTop;
        this.bereitsGeladeneListe = bereitsGeladeneListe;

        this.itemList = itemList;
        itemList.clear();
        if (itemKeyList == null) {
            itemKeyList = new ArrayList<>();
        }

        aktiviereScrollListener();
    }

    public void aktiviereScrollListener() {
        if (istScrollListenerAktiviert) {
            return;
        }

        recyclerView.addOnScrollListener(scrollListener);
        istScrollListenerAktiviert = true;
    }

    public void deaktiviereScrollListener() {
        if (!istScrollListenerAktiviert) {
            return;
        }

        recyclerView.removeOnScrollListener(scrollListener);
        istScrollListenerAktiviert = false;
    }

    /**
     * Throttled entry point: returns without loading when called within 2000 ms of the last
     * accepted call.
     */
    public void getItems() {
        if (istAktZuSchnell()) {
            Log.v("DraugasD", "AKT ZU SCHNELL (onScrollHelper)");
            return;
        }

        getItems_KeineZuSchnellPruefung();
    }

    public void getItems_KeineZuSchnellPruefung() {
        if (!callbacks.sollLaden()) {
            return;
        }

        boolean istErstesLaden = (startIndexBeiLaden == 0);

        Log.v("DraugasD", "LAEDT NUN: startIndexBeiLaden=" + startIndexBeiLaden + " von " + bereitsGeladeneListe.size());

        // Once the cursor reaches the end no page is copied, but nachDemLaden still runs, and on a
        // first load itemList is cleared too. Example: with 25 elements and 10 per page the cursor
        // moves 0, 10, 20, 25, and the fourth call ends here with istErstesLaden false.
        if (startIndexBeiLaden >= bereitsGeladeneListe.size()) {
            Log.v("DraugasD", "bereits fertig geladen.....");
            if (istErstesLaden) {
                leereItemListUndBenachrichtige();
            }
            callbacks.nachDemLaden(istErstesLaden);
            return;
        }

        // Not set on the early return above, so scroll loading is blocked only while a page is
        // actually being built.
        onScrollLoadingIsBlocked = true;
        callbacks.vorDemLaden(istErstesLaden);

        if (istErstesLaden) {
            leereItemListUndBenachrichtige();
        }

        List<T> neueItems = new ArrayList<>();

        int startIndex = startIndexBeiLaden;
        for (int i = startIndex; i < startIndex + itemsPerPage; i++) {

            if (!(i < bereitsGeladeneListe.size())) {
                break;
            }

            try {
                T item = bereitsGeladeneListe.get(i);

                if (callbacks.macheMitItemBevorEsInListeKommt(item, neueItems, istErstesLaden)) {
                    neueItems.add(item);
                }

                callbacks.macheMitItemNachdemEsInListeKommt(item, neueItems, istErstesLaden);
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("DraugasD", "OnScrollLoad - Item laden failed: " + e.getMessage());
            }
            // The cursor advances for every element examined, including ones the callback rejects
            // or that throw, so each element is offered once.
            startIndexBeiLaden++;
        }

        if (reverseItems) {
            Collections.reverse(neueItems);
        }

        boolean finalIstErstesLaden = istErstesLaden;
        // itemList is cast to List<PhotoModel> inside this callback, so the adapter's list must
        // hold PhotoModel items for this path.
        StandardEineMethodeCallbackReturn callback = new StandardEineMethodeCallbackReturn<List<PhotoModel>>() {
            @Override
            public void einfachesCallback(List<PhotoModel> newItems_Gecast) {
                List<PhotoModel> itemList_Alt = new ArrayList<>((List<PhotoModel>) itemList);

                if (addAll_AnPosition0) {
                    ((List<PhotoModel>) itemList).addAll(0, newItems_Gecast);
                } else {
                    ((List<PhotoModel>) itemList).addAll(newItems_Gecast);
                }

                try {
                    DiffResultDiffCallback<PhotoModel> theDiffCallback = new DiffResultDiffCallback(itemList, itemList_Alt);
                    DiffUtil.DiffResult theResult = DiffUtil.calculateDiff(theDiffCallback);
                    theResult.dispatchUpdatesTo(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showUpdatingChatFailedToast(activity);
                }

                callbacks.nachDemLaden(finalIstErstesLaden);
                onScrollLoadingIsBlocked = false;
            }
        };
        // The page is inserted only when the callbacks invoke einfachesCallback; until then
        // onScrollLoadingIsBlocked stays true and the scroll listener loads nothing.
        callbacks.aendereItemsAbBevorInListe(neueItems, callback);
    }

    /**
     * Compares items by reference, so only elements that are the same objects in both lists count
     * as unchanged, and newly added ones show up as insertions.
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

    public void resetCounter() {
        startIndexBeiLaden = 0;
    }

    /**
     * Reports the removal of every old position in one range, with the count taken before
     * clearing.
     */
    private void leereItemListUndBenachrichtige() {
        int anzahlAlt = itemList.size();
        itemList.clear();
        adapter.notifyItemRangeRemoved(0, anzahlAlt);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            try {
                if (onScrollLoadingIsBlocked) {
                    return;
                }

                // Requires at least one shown item, so the first page must come from a direct
                // getItems call.
                if (!recyclerView.canScrollVertically(scrollIsToTop ? -1 : 1)
                        && itemList.size() != 0) {

                    getItems();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the time only when the call is accepted, so rejected calls do not extend the wait.
     * Example: with the last accepted call at 5000 ms, a call at 6500 ms is rejected, and one at
     * 7100 ms is accepted and stored.
     */
    public boolean istAktZuSchnell() {
        long anfrageZeit = System.currentTimeMillis();

        boolean istAktZuSchnell__ohneAktualisierungDerZeit = istAktZuSchnell_OhneAktualisierung();

        if (!istAktZuSchnell__ohneAktualisierungDerZeit) {
            lastTimeOnScrollLoaded = anfrageZeit;
        }

        return istAktZuSchnell__ohneAktualisierungDerZeit;
    }

    /**
     * Same check without storing the time, for callers that only want to ask.
     */
    public boolean istAktZuSchnell_OhneAktualisierung() {
        long anfrageZeit = System.currentTimeMillis();

        return (anfrageZeit - lastTimeOnScrollLoaded < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS);
    }
}
