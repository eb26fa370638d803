/*
 * Checks ListPersist, which keeps string lists as JSON under a key in the default shared
 * preferences, using Robolectric's application context.
 */
package com.evrovan.media.odomamedia.Utils.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListPersistTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recentQueriesKeepTheNewestFirstWithoutDuplicates() {
        // Saving cats again moves it to the front instead of adding a second entry, so the list
        // reads newest first.
        ListPersist.speicherQuery("cats", context, "q");
        ListPersist.speicherQuery("dogs", context, "q");
        ListPersist.speicherQuery("cats", context, "q");

        assertEquals(Arrays.asList("cats", "dogs"), ListPersist.getStringArrayPref(context, "q"));
    }

    @Test
    public void removeQueryStartsWithRemovesOnlyTheFirstMatch() {
        ListPersist.setStringArrayPref(context, "m", new ArrayList<>(Arrays.asList("u1_a", "u2", "u1_b")));

        // Only u1_a, the first entry starting with u1, is removed and u1_b stays; a prefix that no
        // entry starts with returns false.
        assertTrue(ListPersist.removeQueryStartsWith("u1", context, "m"));
        assertEquals(Arrays.asList("u2", "u1_b"), ListPersist.getStringArrayPref(context, "m"));
        assertFalse(ListPersist.removeQueryStartsWith("x", context, "m"));
    }

    @Test
    public void anEmptyListRemovesTheKeyAndBadJsonReadsAsEmpty() {
        ListPersist.setStringArrayPref(context, "e", new ArrayList<>(Arrays.asList("a")));
        // Storing an empty list deletes the key rather than saving an empty array.
        ListPersist.setStringArrayPref(context, "e", new ArrayList<>());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("e"));

        // A stored value that is not JSON reads back as an empty list instead of throwing.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("e", "not json").commit();
        assertTrue(ListPersist.getStringArrayPref(context, "e").isEmpty());
    }
}
