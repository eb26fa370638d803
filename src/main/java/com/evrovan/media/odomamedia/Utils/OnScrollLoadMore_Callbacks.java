package com.evrovan.media.odomamedia.Utils;

import com.google.firebase.database.DataSnapshot;

import java.util.List;

/**
 * The caller's part in OnScrollLoadMoreHelper's paged loading: whether to load at all, what to do
 * before and after a page, and a say over each loaded item (count = children of the page).
 */
public abstract class OnScrollLoadMore_Callbacks {

    /** False stops the load before anything happens. */
    public abstract boolean sollLaden();

    public abstract void vorDemLaden(boolean istErstesLaden);

    public abstract void nachDemLaden(boolean istErstesLaden);

    public abstract void onFailedLoading();

    /** True lets the item into the list; false skips it. */
    public abstract boolean macheMitItemBevorEsInListeKommt(long count, DataSnapshot snapshot, List items, boolean istErstesLaden);

    public abstract void macheMitItemNachdemEsInListeKommt(long count, DataSnapshot snapshot, List items, boolean istErstesLaden);
}
