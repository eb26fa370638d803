package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

/**
 * The caller's part in OnScrollLoadMoreHelper2's child-listener paging. Each item arrives with
 * how it came in (first page, new item, page loaded on scroll) and the lists of items and keys.
 */
public interface OnScrollLoadMore_CallbacksNeu {

    boolean sollLaden();

    void vorDemLaden(boolean istErstesLaden);

    void onFailedLoading();

    /** True lets the item into the list; false skips it. */
    boolean macheMitItemBevorEsInListeKommt(DataSnapshot snapshot, OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG art,
                                            List items, List keys, boolean nichtDieErsteLadung);

    void macheMitItemNachdemEsInListeKommt(DataSnapshot snapshot, OnScrollLoadMoreHelper2.NEUES_ITEM_EINFUEGE_CHARAKTERISIERUNG art,
                                           List items, List keys);

    void nachDemLaden(boolean vorherNochKeinItem, List items, List keys, boolean nichtDieErsteLadung);
}
