/*
 * Checks the post spam check: fuegeHinzuUndPruefeSpam adds each post to a static history and flags
 * spam once eight posts at least 70 percent alike fall within two hours. The @Before reset clears
 * the history and timestamps between tests.
 */
package com.evrovan.media.odomamedia.Utils;

import static com.evrovan.media.odomamedia.Utils.SpamErkennerTest.ageTimestamp;
import static com.evrovan.media.odomamedia.Utils.SpamErkennerTest.reset;
import static com.evrovan.media.odomamedia.Utils.SpamErkennerTest.variant;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class SpamErkennerPostsTest {

    @Before
    public void clearHistory() throws Exception {
        reset(SpamErkennerPosts.class, "listePosts");
    }

    @Test
    public void eightNearIdenticalPostsAreSpamSevenAreNot() {
        // The posts differ only in their last digit, so any pair is 19 of 20 characters alike; the
        // eighth post is the first one flagged.
        for (int i = 0; i < 7; i++) assertFalse(SpamErkennerPosts.fuegeHinzuUndPruefeSpam("my same post number " + i));
        assertTrue(SpamErkennerPosts.fuegeHinzuUndPruefeSpam("my same post number 7"));
    }

    @Test
    public void postsBelowSeventyPercentAlikeDoNotCount() {
        // Each pair is 60 % alike: enough for chat messages, not for posts.
        for (int i = 0; i < 9; i++) assertFalse(SpamErkennerPosts.fuegeHinzuUndPruefeSpam(variant(i)));
    }

    @Test
    public void similarPostsOlderThanTwoHoursDoNotCount() throws Exception {
        for (int i = 0; i < 7; i++) SpamErkennerPosts.fuegeHinzuUndPruefeSpam("my same post number " + i);
        // Pushing the first post back two hours and a second leaves six similar posts plus the new
        // one: seven, one short of spam.
        ageTimestamp(SpamErkennerPosts.class, 0, 120 * 60_000L + 1000);
        assertFalse(SpamErkennerPosts.fuegeHinzuUndPruefeSpam("my same post number 7"));
    }
}
