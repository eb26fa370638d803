/*
 * Loads a Firebase Realtime Database query page by page, ordered by key, into a list the caller
 * owns, and refreshes either a RecyclerView adapter or an ArrayAdapter when the user scrolls to
 * the end of a NestedScrollView or RecyclerView. The scroll listeners call the public getItems(),
 * which is throttled by time and passes the last key read as a cursor to the private
 * getItems(String). That method builds a startAt/limitToFirst query and a listener that filters
 * and converts each child, lets the callbacks accept or reject it, then appends or prepends the
 * page and notifies the adapter. The flag onScrollLoadingIsBlocked is shared between the scroll
 * listeners and the load. With immerListener, the first page uses a persistent listener, and any
 * later change it reports triggers a full reload.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T is the list's item type and V is the class passed to getValue; V extends T so that a
 * deserialized value can go into List<T>.
 */
public class OnScrollLoadMoreHelper<T, V extends T> {

  /**
   * Minimum gap in milliseconds between two accepted getItems() calls; for example, an accepted
   * call at 5000 refuses every call before 6400.
   */
  public final static long MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS = 1400;

  public final static long MIND_ZEIT_ZWISCHEN_KOMPLETTNEU_LOADS = 4000;

  private List<T> itemList;

  /* Nur ein Adapter sollte gesetzt sein. Ein weiteres Adapter wird benötigt, wenn z. B. ein ListAdapter (alle Adapter sind ArrayAdapter, die benutzen scheinea notifyDataSetChanged(), und wenn z. B. noch RecyclerViewAdapter genutzt wird, sollte man dort ein Adapter(RecyclerView.Adapter) setzen (wo der ArrayAdpater auf null bleibt.) */
  private ArrayAdapter<?> adapter_ArrayAdapter;
  /**
   * When set, this adapter is checked before adapter_ArrayAdapter in every notify branch, and it
   * is the only one that receives DiffUtil updates.
   */
  private RecyclerView.Adapter<?> adapter;

  private Query referenceFromWhereToLoad;
  private OnScrollLoadMore_Callbacks callbacks;
  private int itemsPerPage;
  private boolean immerListener;
  /**
   * Holds the persistent listener and its query so that entferneImmerListener can detach it before
   * a new first load attaches another one.
   */
  private ImmerListener_Reference_Paar immerListener_Reference_Paar;
  /* Wenn das Neuste oben stehen soll */
  private boolean addAll_AnPosition0, reverseItems;
  private boolean scrollIsToTop;
  /**
   * Keys as read from the database, in query order and not reversed. Its last entry is the cursor
   * for the next page.
   */
  private List<String> itemKeyList;
  private boolean ladeKeysStattValues; /* klappt nur wenn typeof T=String */
  public final Class<V> typeParameterClass;

  private NestedScrollView scrollView;
  private RecyclerView recyclerView;
  private boolean istScrollListenerAktiviert = false;
  private Activity activity;
  /**
   * Keys skipped while a page is read; null skips none. A skipped key can still become the cursor
   * through letzterKey.
   */
  private List<String> notLoadTheseKeys;
  private boolean onScrollLoadingIsBlocked;
  private long lastTimeCompleteLoad;
  private long lastTimeOnScrollLoaded;

  /**
   * Variant for a NestedScrollView with an ArrayAdapter. No page is loaded here, and the scroll
   * listeners only load while itemList is non-empty, so the caller must request the first page
   * through getItems() or getItems_GanzNeuLaden().
   */
  public OnScrollLoadMoreHelper(Activity activity, NestedScrollView scrollView, List<T> itemList, ArrayAdapter<?> adapter, Query referenceFromWhereToLoad, int itemsPerPage,
      boolean immerListener, OnScrollLoadMore_Callbacks callbacks, boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop,
      Class<V> typeParameterClass, boolean ladeKeysStattValues, boolean clearItems) {
    this.activity = activity;

    this.scrollView = scrollView;
    this.itemList = itemList;
    this.adapter_ArrayAdapter = adapter;
    this.referenceFromWhereToLoad = referenceFromWhereToLoad;
    this.callbacks = callbacks;
    this.itemsPerPage = itemsPerPage;
    this.immerListener = immerListener;
    this.addAll_AnPosition0 = addAll_AnPosition0;
    this.reverseItems = reverseItems;
    this.scrollIsToTop = scrollIsToTop;
    this.ladeKeysStattValues = ladeKeysStattValues;
    this.typeParameterClass = typeParameterClass;


    this.itemList = itemList;





    if (itemKeyList == null) {
      itemKeyList = new ArrayList<>();
    }

    if (clearItems) {
      this.itemList.clear();
    }

    aktiviereScrollListener();
  }

  /**
   * Variant for a RecyclerView. Its adapter gets DiffUtil updates on follow-up pages, and, as in
   * the other constructor, the first page has to be requested explicitly.
   */
  public OnScrollLoadMoreHelper(Activity activity, RecyclerView recyclerView, List<T> itemList, RecyclerView.Adapter<?> adapter, Query referenceFromWhereToLoad, int itemsPerPage,
      boolean immerListener, OnScrollLoadMore_Callbacks callbacks, boolean addAll_AnPosition0, boolean reverseItems, boolean scrollIsToTop,
      Class<V> typeParameterClass, boolean ladeKeysStattValues, boolean clearItems) {
    this.activity = activity;

    this.recyclerView = recyclerView;
    this.itemList = itemList;
    this.adapter = adapter;
    this.referenceFromWhereToLoad = referenceFromWhereToLoad;
    this.callbacks = callbacks;
    this.itemsPerPage = itemsPerPage;
    this.immerListener = immerListener;
    this.addAll_AnPosition0 = addAll_AnPosition0;
    this.reverseItems = reverseItems;
    this.scrollIsToTop = scrollIsToTop;
    this.ladeKeysStattValues = ladeKeysStattValues;
    this.typeParameterClass = typeParameterClass;


    this.itemList = itemList;





    if (itemKeyList == null) {
      itemKeyList = new ArrayList<>();
    }

    if (clearItems) {
      this.itemList.clear();
    }

    aktiviereScrollListener();
  }


  /**
   * itemKey null means a first load. Because startAt is inclusive, a follow-up page returns the
   * cursor row again, so it yields at most itemsPerPage-1 new items. Example: itemsPerPage 10 and
   * keys k01 to k25 give k01 to k10 first; next, startAt k10 returns k10 to k19, k10 is skipped,
   * and 9 are new.
   */
  private void getItems(String itemKey) {
    /* callback */
    if (!callbacks.sollLaden()) {
      return; }
    final boolean istErstesLaden = itemKey == null;
    // While this flag is set, scroll events start no further page. It is cleared at the end of
    // onDataChange, or in onCancelled.
    onScrollLoadingIsBlocked = true;
    callbacks.vorDemLaden(istErstesLaden);

    Query referenceQuery = referenceFromWhereToLoad.orderByKey();
    if(!istErstesLaden) {
      referenceQuery = referenceQuery.startAt(itemKey); /* startAt schließt itemKey ein, es wird unten übersprungen */
    }
    referenceQuery = referenceQuery.limitToFirst(itemsPerPage);
    ValueEventListener valueEventListener = new ValueEventListener() {
      // Only the persistent listener of a first load can fire more than once; a single-value
      // listener fires once, so for it this is false.
      final boolean initBeiNeuemLaden = immerListener && istErstesLaden;
      boolean init = true;
      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {
        // Unblocks scrolling; the list and the keys stay as they were.
        onScrollLoadingIsBlocked = false;
        callbacks.onFailedLoading();
      }

      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The first call of a persistent listener is the initial page. Any later call means the
        // data changed, so everything is cleared and loaded again from the start. That reload is
        // started directly, without the throttle in getItems().
        if(initBeiNeuemLaden && !init) { // Dauerhafter Listener hat Änderungen gemeldet: alles neu laden
            itemList.clear();
            itemKeyList.clear();
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            } else if (adapter_ArrayAdapter != null) {
              adapter_ArrayAdapter.notifyDataSetChanged();
            }
            getItems(null); // mit null
          return;
        }
        init = false;


        ArrayList<T> pseudoNewList = new ArrayList<>();
        ArrayList<String> loadedItemKeyList = new ArrayList<>();
        String letzterKey = null;
        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
          try {
            final String key = postSnapshot.getKey();
            letzterKey = key;
            final boolean keyEqualsItemKey = key.equals(itemKey);
            if(!istErstesLaden && keyEqualsItemKey) {
              continue; }
            if(notLoadTheseKeys != null && notLoadTheseKeys.contains(key)) {
              continue; }


            final T item = ladeKeysStattValues ? (T) key : postSnapshot.getValue(typeParameterClass);
            // The child count minus the repeated cursor row on follow-up pages; it still counts
            // keys dropped by notLoadTheseKeys. Example: 10 children on a follow-up page give 9.
            final long for1_size = istErstesLaden ? dataSnapshot.getChildrenCount() : (dataSnapshot.getChildrenCount()-1);

            // A false return from the callback drops the item. An exception from one child is
            // caught below, so the rest of the page still loads.
            if (callbacks.macheMitItemBevorEsInListeKommt((long) for1_size, postSnapshot, pseudoNewList, istErstesLaden)) {
              pseudoNewList.add(item);
              loadedItemKeyList.add(key);
            }
            callbacks.macheMitItemNachdemEsInListeKommt((long) for1_size, postSnapshot, pseudoNewList, istErstesLaden);
          } catch (Exception e) {
            e.printStackTrace();
            Log.v("DraugasD", "OnScrollLoad: Item laden failed: " + e.getMessage());
          }
        }
        // Accepted keys come first. Then the last raw key is added if it is not already last, so
        // the cursor moves past rows that were rejected, excluded or failed. Example: page k10 to
        // k19 with k19 rejected leaves k18 last, so k19 is appended. A page holding only the
        // cursor row adds nothing.
        itemKeyList.addAll(loadedItemKeyList);
        if (letzterKey != null && !letzterKey.equals(itemKeyList.isEmpty() ? null : itemKeyList.get(itemKeyList.size() - 1))) {
          itemKeyList.add(letzterKey);
        }


        // Only the new page is reversed; items already in the list keep their order.
        if (reverseItems) {
          Collections.reverse(pseudoNewList);
        }

        // A copy taken before itemList is changed in place; DiffUtil needs the old state to
        // compute insertions.
        ArrayList<T> oldList = new ArrayList<>(itemList);
        if (addAll_AnPosition0) {
          itemList.addAll(0, pseudoNewList);
        } else {
          itemList.addAll(pseudoNewList);
        }



        try {
          // A first load, including a reload by the persistent listener, always refreshes the
          // adapter in full.
          if(istErstesLaden) {
            /* include: initBeiNeuemLaden */
            if(adapter != null) {
              adapter.notifyDataSetChanged();
            } else if (adapter_ArrayAdapter != null) {
              adapter_ArrayAdapter.notifyDataSetChanged();
            }
          } else {
            /* Man kalkuliert die Unterschiede, damit nur die neuen Views hinzugefügt und nicht alle Views neu geladen werden. */
            if (adapter != null) {
              // The callback compares by identity; items already present are the same instances
              // and new ones are not, so the result dispatches only insertions.
              androidx.recyclerview.widget.DiffUtil.DiffResult result = androidx.recyclerview.widget.DiffUtil.calculateDiff(new DiffResultDiffCallback(itemList, oldList));
              result.dispatchUpdatesTo(adapter);
            } else if (adapter_ArrayAdapter != null) {
              adapter_ArrayAdapter.notifyDataSetChanged();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          UtilActivity.showUpdatingChatFailedToast(activity);
        }


        callbacks.nachDemLaden(istErstesLaden);
        onScrollLoadingIsBlocked = false;
      }
    };

    // The old persistent listener is detached first, so each helper keeps at most one attached
    // through this path.
    if(immerListener && istErstesLaden) {
      entferneImmerListener();
      referenceQuery.addValueEventListener(valueEventListener);
      immerListener_Reference_Paar = new ImmerListener_Reference_Paar(valueEventListener, referenceQuery);
    } else {
      referenceQuery.addListenerForSingleValueEvent(valueEventListener);
    }
  }

  /**
   * Idempotent. If a scrollView is present it is used, otherwise the recyclerView.
   */
  public void aktiviereScrollListener() {
    if(istScrollListenerAktiviert) {
      return;
    }
    if(scrollView != null) {
      scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener_ScrollView);
    } else if(recyclerView != null) {
      recyclerView.addOnScrollListener(scrollListener);
    }
    istScrollListenerAktiviert = true;
  }

  public void deaktiviereScrollListener() {
    if(!istScrollListenerAktiviert) {
      return;
    }
    if(scrollView != null) {
      scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener_ScrollView);
    } else if(recyclerView != null) {
      recyclerView.removeOnScrollListener(scrollListener);
    }
    istScrollListenerAktiviert = false;
  }

  /**
   * Detaches the persistent listener if one was attached. The pair is kept, so gibImmerListener
   * still returns it afterwards.
   */
  public void entferneImmerListener() {
    if(immerListener_Reference_Paar != null) {
      immerListener_Reference_Paar.getReference().removeEventListener(immerListener_Reference_Paar.getValueEventListener());
    }
  }

  /**
   * Refused silently when throttled. Otherwise istAktZuSchnell has already stored the new
   * timestamp.
   */
  public void getItems() {
    if(istAktZuSchnell()) {
      return;
    }
    // The cursor is the last key that was read from the query. itemKeyList keeps query order
    // even when items are reversed or prepended, so its last entry is the highest key loaded so
    // far.
    final String itemKey = itemKeyList.size() > 0 ? itemKeyList.get(itemKeyList.size() - 1) : null;
    getItems(itemKey);
  }

  /* return false, wenn zu schnell nach dem letzten Laden */
  public boolean getItems_GanzNeuLaden() {
    if(istAktZuSchnell()) {
      return false;
    }
    itemList.clear();
    itemKeyList.clear();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    } else if (adapter_ArrayAdapter != null) {
      adapter_ArrayAdapter.notifyDataSetChanged();
    }
    getItems(null);
    return true;
  }

  public ImmerListener_Reference_Paar gibImmerListener() {
    return immerListener_Reference_Paar;
  }

  /**
   * Checks and records in one step. Example: last accepted at 5000; a call at 6000 gives a gap of
   * 1000 < 1400 and is refused without changing the timestamp; a call at 6400 is accepted and
   * stores 6400. Refused calls therefore do not extend the wait.
   */
  public boolean istAktZuSchnell() {
    final long momentaneActivityTimeStamp = System.currentTimeMillis();
    final boolean zuSchnell = istAktZuSchnell_OhneAktualisierung();
    if(!zuSchnell) {
      lastTimeOnScrollLoaded = momentaneActivityTimeStamp;
    }
    return zuSchnell;
  }

  /**
   * Same test as istAktZuSchnell, but it never stores a timestamp.
   */
  public boolean istAktZuSchnell_OhneAktualisierung() {
    return (System.currentTimeMillis() - lastTimeOnScrollLoaded) < MIND_ZEIT_ZWISCHEN_ONSCROLL_LOADS;
  }

  /**
   * Runs on every scroll change of the NestedScrollView. It loads once the view can no longer
   * scroll in the loading direction, that is, at the top or bottom edge.
   */
  public ViewTreeObserver.OnScrollChangedListener scrollListener_ScrollView = new ViewTreeObserver.OnScrollChangedListener() {
    @Override
    public void onScrollChanged() {
      int scrollX = scrollView.getScrollX();
      int scrollY = scrollView.getScrollY();

      try {
        if(onScrollLoadingIsBlocked) {
          return;
        }
        // -1 checks the top edge for top-directed loading, 1 checks the bottom edge.
        final int scrollDirection = scrollIsToTop ? -1 : 1;
        if (!scrollView.canScrollVertically(scrollDirection) && itemList.size() != 0) {
          getItems();
          }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Reacts only to changes of the scroll state, not to each scrolled pixel, so the edge check runs
   * when scrolling starts, settles or stops.
   */
  public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);

      try {
        if(onScrollLoadingIsBlocked) {
          return;
        }
        final int scrollDirection = scrollIsToTop ? -1 : 1;
        if (!recyclerView.canScrollVertically(scrollDirection) && itemList.size() != 0) {
          getItems();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Compares the list after a page was added (neu) with the copy taken before (alt).
   */
  public static class DiffResultDiffCallback<T> extends androidx.recyclerview.widget.DiffUtil.Callback {
    public List<T> neu;
    public List<T> alt;

    public DiffResultDiffCallback(List<T> neu, List<T> alt) {
      this.neu = neu;
      this.alt = alt;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // Identity comparison, as in areItemsTheSame, so a change made inside an existing instance
      // is never reported as changed content.
      return alt.get(oldItemPosition) == neu.get(newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return alt.get(oldItemPosition) == neu.get(newItemPosition);
    }


    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      // The default payload is null, which makes changed items rebind in full.
      return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getOldListSize() {
      return alt.size();
    }

    @Override
    public int getNewListSize() {
      return neu.size();
    }
  }

  /**
   * Because this adapter is checked first, setting it makes it receive notifications even when an
   * ArrayAdapter was given to the constructor.
   */
  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    this.adapter = adapter;
  }

  /**
   * The list is kept by reference, so changes the caller makes later affect the following pages.
   */
  public void setNotLoadTheseKeys(List<String> notLoadTheseKeys) {
    this.notLoadTheseKeys = notLoadTheseKeys;
  }

}
