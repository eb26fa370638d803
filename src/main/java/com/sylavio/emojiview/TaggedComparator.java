/*
 * Puts fourteen preset orderings behind one raw Comparator. On each compare call, the int kind
 * given to the constructor picks which type both arguments are cast to and which library
 * comparison runs. Instances hold no state but kind, so the static ones can be reused across any
 * number of sorts. Both arguments must be of the type their kind expects, or the cast throws
 * ClassCastException.
 */
package com.sylavio.emojiview;

import com.sylavio.emojiview.emoji.Emoji;
import com.sylavio.emojiview.shared.RecentEmojiManager;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Util;

import java.io.File;
import java.util.Comparator;

/**
 * Each instance applies one ordering, selected by the index it was created with.
 */
public final class TaggedComparator implements Comparator {

    public static final TaggedComparator emojiStringOrder = new TaggedComparator(0);

    public static final TaggedComparator recentEmojiOrder = new TaggedComparator(1);

    public static final TaggedComparator cacheSpanLruOrder = new TaggedComparator(2);

    public static final TaggedComparator crashlyticsAttributeOrder = new TaggedComparator(3);

    public static final TaggedComparator fileNameOrder = new TaggedComparator(4);

    public static final TaggedComparator fileModifiedOrder = new TaggedComparator(5);

    public static final TaggedComparator byteArrayOrder = new TaggedComparator(6);

    public static final TaggedComparator documentOrder = new TaggedComparator(7);

    public static final TaggedComparator documentKeyOrder = new TaggedComparator(8);

    public static final TaggedComparator fieldIndexOrder = new TaggedComparator(9);

    public static final TaggedComparator indexOffsetOrder = new TaggedComparator(10);

    public static final TaggedComparator delayedTaskOrder = new TaggedComparator(11);

    public static final TaggedComparator comparableOrder = new TaggedComparator(12);

    public static final TaggedComparator naturalOrder = new TaggedComparator(13);

    /**
     * Read on every compare; a kind outside 0 to 12 falls to the default natural ordering, the
     * same as kind 12.
     */
    public final int kind;

    public TaggedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(java.lang.Object a, java.lang.Object b) {
        // Kind 12 and the default both cast to Comparable and call compareTo, so comparableOrder
        // and naturalOrder order identically; for example naturalOrder.compare("a", "b") returns a
        // negative value, as String.compareTo does.
        switch (kind) {
            case 0:
                return AXEmojiManager.e((java.lang.String) a, (java.lang.String) b);
            case 1:
                return RecentEmojiManager.a((Emoji) a, (Emoji) b);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) a, (CacheSpan) b);
            case 3:
                return SessionReportingCoordinator.b((CrashlyticsReport.CustomAttribute) a, (CrashlyticsReport.CustomAttribute) b);
            case 4:
                return CrashlyticsReportPersistence.a((File) a, (File) b);
            case 5:
                return CrashlyticsReportPersistence.c((File) a, (File) b);
            case 6:
                // Kind 6 compares the contents of byte arrays through Firestore's
                // Util.compareByteArrays rather than comparing references.
                return Util.compareByteArrays((byte[]) a, (byte[]) b);
            case 7:
                // Kind 7 is the only branch routed through a private helper instead of calling its
                // delegate inline.
                return compareDocuments(a, b);
            case 8:
                // Kind 8 uses DocumentKey's own compareTo, so the first argument must not be null.
                return ((DocumentKey) a).compareTo((DocumentKey) b);
            case 9:
                return FieldIndex.a((FieldIndex) a, (FieldIndex) b);
            case 10:
                return FieldIndex.IndexOffset.a((MutableDocument) a, (MutableDocument) b);
            case 11:
                return AsyncQueue.c((AsyncQueue.DelayedTask) a, (AsyncQueue.DelayedTask) b);
            case 12:
                return ((java.lang.Comparable) a).compareTo((java.lang.Comparable) b);
            default:
                return ((java.lang.Comparable) a).compareTo((java.lang.Comparable) b);
        }
    }

    /**
     * Casts both values to Document and defers to a_2.a in the Firestore model package.
     */
    private int compareDocuments(java.lang.Object a, java.lang.Object b) {
        return com.google.firebase.firestore.model.a_2.a((Document) a, (Document) b);
    }
}
