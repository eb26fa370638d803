/*
 * Checks the chat spam check SpamErkenner.fuegeHinzuUndPruefeSpam, which keeps static lists of
 * messages and their timestamps. Ten messages 60 percent alike within four minutes are spam, and
 * so are seventeen messages of any kind within a minute. The helpers here are shared with the
 * posts test: they null the static lists by reflection and shift a stored timestamp into the past.
 */
package com.evrovan.media.odomamedia.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SpamErkennerTest {

    /** Ten-character texts: variant i shares "aaaaaa" with every other variant (similarity 0.6). */
    static String variant(int i) {
        // The 40 characters give ten disjoint four-character tails, so i runs from 0 to 9; any two
        // variants share only the six a's, 6 of 10.
        String chars = "bcdefghijklmnopqrstuvwxyz0123456789!?#%&";
        return "aaaaaa" + chars.substring(4 * i, 4 * i + 4);
    }

    /** Texts with no character in common. */
    static String unrelated(int i) {
        // i up to 16 yields the letters b to r, each repeated ten times, so no two of these
        // messages share a character.
        return String.valueOf((char) ('b' + i)).repeat(10);
    }

    /**
     * Nulling both fields empties the history; the tests rely on the class starting over from
     * null.
     */
    static void reset(Class<?> c, String listField) throws Exception {
        set(c, listField, null);
        set(c, "listeZeitstempel", null);
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @SuppressWarnings("unchecked")
    static void ageTimestamp(Class<?> c, int index, long ms) throws Exception {
        Field f = c.getDeclaredField("listeZeitstempel");
        f.setAccessible(true);
        List<Long> times = (List<Long>) f.get(null);
        times.set(index, times.get(index) - ms);
    }

    @Before
    public void clearHistory() throws Exception {
        reset(SpamErkenner.class, "listeMsgs");
    }

    @Test
    public void tenSimilarMessagesAreSpamNineAreNot() {
        for (int i = 0; i < 9; i++) assertFalse(SpamErkenner.fuegeHinzuUndPruefeSpam(variant(i)));
        // aaaaaaaaaa is 60 percent alike to each of the nine variants, which makes ten.
        assertTrue(SpamErkenner.fuegeHinzuUndPruefeSpam("aaaaaaaaaa"));
    }

    @Test
    public void similarMessagesOlderThanFourMinutesDoNotCount() throws Exception {
        for (int i = 0; i < 9; i++) SpamErkenner.fuegeHinzuUndPruefeSpam(variant(i));
        // Four minutes and a second back drops the first variant out of the window, so nine
        // remain, not ten.
        ageTimestamp(SpamErkenner.class, 0, 4 * 60_000L + 1000);
        assertFalse(SpamErkenner.fuegeHinzuUndPruefeSpam("aaaaaaaaaa"));
    }

    @Test
    public void seventeenVariedMessagesWithinAMinuteAreSpam() {
        for (int i = 0; i < 16; i++) assertFalse(SpamErkenner.fuegeHinzuUndPruefeSpam(unrelated(i)));
        assertTrue(SpamErkenner.fuegeHinzuUndPruefeSpam(unrelated(16)));
    }

    @Test
    public void seventeenMessagesOverMoreThanAMinuteAreNotSpam() throws Exception {
        for (int i = 0; i < 16; i++) SpamErkenner.fuegeHinzuUndPruefeSpam(unrelated(i));
        // Sixty-one seconds back leaves fifteen messages plus the new one, sixteen within the
        // minute.
        ageTimestamp(SpamErkenner.class, 0, 61_000L);
        assertFalse(SpamErkenner.fuegeHinzuUndPruefeSpam(unrelated(16)));
    }
}
