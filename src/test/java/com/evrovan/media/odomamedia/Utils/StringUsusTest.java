/*
 * Pins StringUsus.similarity as the share of the longer text that the two texts keep in common,
 * ignoring case, and isEmoji as true only for text made of emoji.
 */
package com.evrovan.media.odomamedia.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUsusTest {

    @Test
    public void similarityIsTheShareOfTheLongerTextThatStays() {
        assertEquals(1.0, StringUsus.similarity("Buy Now", "buy now"), 1e-9);
        // One differing character in ten gives 0.9, "ab" keeps two of the four characters of
        // "abcd" for 0.5, and two empty texts count as identical at 1.0.
        assertEquals(0.9, StringUsus.similarity("aaaaaaaaaa", "aaaaaaaaab"), 1e-9);
        assertEquals(0.5, StringUsus.similarity("abcd", "ab"), 1e-9);
        assertEquals(0.0, StringUsus.similarity("aaaa", "bbbb"), 1e-9);
        assertEquals(1.0, StringUsus.similarity("", ""), 1e-9);
    }

    @Test
    public void onlyEmojiTextIsEmoji() {
        assertTrue(StringUsus.isEmoji("\uD83D\uDE00 \uD83D\uDC4D\uD83C\uDFFD"));
        assertTrue(StringUsus.isEmoji("1\uFE0F\u20E3"));
        // Text that mixes letters with emoji is not emoji; neither are plain digits or a lone
        // space.
        assertFalse(StringUsus.isEmoji("hi \uD83D\uDE00"));
        assertFalse(StringUsus.isEmoji("12"));
        assertFalse(StringUsus.isEmoji(" "));
    }
}
