package com.evrovan.media.odomamedia.Utils;

import java.util.List;

/**
 * The caller's part in OnScrollLoadMoreHelper_BereitsGeladeneListe, which pages through a list
 * that is already in memory (e.g. post ids). aendereItemsAbBevorInListe turns a page of such
 * items into what the list shows and must hand the result to the callback: until it does, the
 * page is not shown and loading on scroll stays blocked.
 */
public interface OnScrollLoadMore_Callbacks_BereitsGeladeneListe<T> {

    boolean sollLaden();

    void vorDemLaden(boolean istErstesLaden);

    void nachDemLaden(boolean istErstesLaden);

    /** True lets the item into the page; false skips it. */
    boolean macheMitItemBevorEsInListeKommt(T item, List<T> neueItems, boolean istErstesLaden);

    void macheMitItemNachdemEsInListeKommt(T item, List<T> neueItems, boolean istErstesLaden);

    void aendereItemsAbBevorInListe(List<T> neueItems, StandardEineMethodeCallbackReturn callback);
}
