/*
 * Checks that randInt draws from an inclusive range: 500 draws of randInt(1, 3) must hit 1, 2 and
 * 3. It also checks that a reversed range such as (7, 2) returns its first argument.
 */
package com.evrovan.media.odomamedia.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class IntegerUsusTest {

    @Test
    public void randIntReachesBothBoundsAndAReversedRangeGivesMin() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            int r = IntegerUsus.randInt(1, 3);
            assertTrue(r >= 1 && r <= 3);
            seen.add(r);
        }
        assertEquals(3, seen.size());
        assertEquals(7, IntegerUsus.randInt(7, 2));
    }
}
