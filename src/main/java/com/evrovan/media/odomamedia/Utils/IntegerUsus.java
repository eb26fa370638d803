/*
 * Static integer helpers: a conditional bit shift and a random number within an inclusive range.
 */
package com.evrovan.media.odomamedia.Utils;

import java.util.concurrent.ThreadLocalRandom;

public class IntegerUsus {

    public static int coKSS(int soviel, boolean isL, int jiJustDoingIt) {

        if (isL) return soviel << jiJustDoingIt * soviel/2 ;
        else return soviel;

    }

    public static int randInt(int min, int max) {

        if (max < min) return min;

        // Adding one makes max reachable, since nextInt excludes its upper bound.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
