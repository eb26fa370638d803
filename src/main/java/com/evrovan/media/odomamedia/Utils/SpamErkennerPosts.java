/*
 * Flags a new post as spam by keeping the last 20 post texts and their times in static parallel
 * lists that are shared by every caller. fuegeHinzuUndPruefeSpam stores the post before testing
 * it. It returns true when 17 or more are buffered and the oldest is under a minute old, or when
 * at least 7 earlier posts from the last 120 minutes score 0.7 or more in StringUsus.similarity
 * against the new post.
 */
package com.evrovan.media.odomamedia.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpamErkennerPosts {

    public static final int ANZ_ZWISCHEN_SPEICHER = 20;
    public static final int ANZ_MAX_PRO_MINUTE = 17, ANZ_MIND_AEHNLICHE_NACHRICHTEN_FUER_SPAM = 7;
    public static final long MINUTE_IN_MILLIS = 60*1000;
    public static final double MIND_GRENZWERT_FUER_AEHNLICHKEIT = 0.7;

    /**
     * Kept in step with listeZeitstempel, so index i in both lists describes the same post. This
     * state lasts as long as the class stays loaded.
     */
    private static List<String> listePosts;
    private static List<Long> listeZeitstempel;




    private static void addPost(String str) {
        if (listePosts == null) {
            listePosts = new ArrayList<>();
        }
        if (listePosts.size() >= ANZ_ZWISCHEN_SPEICHER) {
            listePosts.remove(0);
        }
        listePosts.add(str);
    }

    private static void addZeitstempel(long ms) {
        if (listeZeitstempel == null) {
            listeZeitstempel = new ArrayList<>();
        }
        if (listeZeitstempel.size() >= ANZ_ZWISCHEN_SPEICHER) {
            listeZeitstempel.remove(0);
        }
        listeZeitstempel.add(ms);
    }



    /**
     * Both checks run on every call. Because the post is already stored, it counts toward the rate
     * and is the reference text for the similarity check.
     */
    public static boolean fuegeHinzuUndPruefeSpam(String newString) {
        long currentTimeMillis = System.currentTimeMillis();

        addPost(newString);
        addZeitstempel(currentTimeMillis);

        boolean spam_durch_haeufigkeit = pruefeIstSpamDurch_Haeufigkeit();
        boolean spam_durch_aehnlichkeit = pruefeIstSpamDurch_Aehnlichkeit();

        return (spam_durch_aehnlichkeit || spam_durch_haeufigkeit);
    }

    private static boolean pruefeIstSpamDurch_Aehnlichkeit() {
        if (listePosts == null || listePosts.size() == 0) return false;

        // pruefe ob letzte x Nachrichten aehnlich sind
        int anz_aehnlich_count = 0;
        String letzteMsg = listePosts.get(listePosts.size() - 1);
        for (int i = 0; i < listePosts.size() - 1; i++) {
            long currentTimeMillis = System.currentTimeMillis();

            String zuPruefendeMsg = listePosts.get(i);
            double aehnlichkeit = StringUsus.similarity(zuPruefendeMsg, letzteMsg);

            // pruefe ob die Msgs innerhalb der letzten 120 Minuten geschrieben wurden
            boolean binninnerhalbvonteuereminute = currentTimeMillis - listeZeitstempel.get(i) < 120 * MINUTE_IN_MILLIS;

            // Example: a similar post stored 119 minutes ago still counts, but one stored 121
            // minutes ago does not.
            if (aehnlichkeit >= MIND_GRENZWERT_FUER_AEHNLICHKEIT && binninnerhalbvonteuereminute) {
                anz_aehnlich_count++;
            }
        }

        return anz_aehnlich_count >= ANZ_MIND_AEHNLICHE_NACHRICHTEN_FUER_SPAM;
    }

    private static boolean pruefeIstSpamDurch_Haeufigkeit() {
        if (listePosts == null || listePosts.size() < ANZ_MAX_PRO_MINUTE) return false;

        // Rate check: with 17 buffered posts, the oldest must be under 60000 ms old; once 20 are
        // held, all 20 must fall within that minute.
        long zeitIntervall = System.currentTimeMillis() - listeZeitstempel.get(0);
        return (zeitIntervall < MINUTE_IN_MILLIS);
    }

}
