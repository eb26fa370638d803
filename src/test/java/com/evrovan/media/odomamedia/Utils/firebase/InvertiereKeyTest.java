/*
 * Checks that invertiereKey reverses the sort order of push keys so newer keys sort first. It also
 * checks that inverting twice gives the key back and that "-0" maps to "zy".
 */
package com.evrovan.media.odomamedia.Utils.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InvertiereKeyTest {

    @Test
    public void newerPushKeysSortFirstAfterInverting() {
        String older = "-NqZ8x1aBcDeFgHiJkLm", newer = "-NqZ8y_0zZyXwVuTsRqP";
        assertTrue(older.compareTo(newer) < 0);
        assertTrue(InvertiereKey.invertiereKey(newer).compareTo(InvertiereKey.invertiereKey(older)) < 0);
        assertEquals(older, InvertiereKey.invertiereKey(InvertiereKey.invertiereKey(older)));
        assertEquals("zy", InvertiereKey.invertiereKey("-0"));
    }
}
