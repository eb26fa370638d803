/*
 * Decides whether a newly sent message looks like spam, using process-wide static lists of the
 * last 20 messages and their send times. Each call first stores the text and the current time. It
 * then reports spam if 17 or more entries are buffered and the oldest is under a minute old, or if
 * at least 9 earlier messages from the last four minutes score 0.5 or more in
 * StringUsus.similarity against the newest one.
 */
package com.evrovan.media.odomamedia.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpamErkenner {

    public static final int ANZ_ZWISCHEN_SPEICHER = 20;
    public static final int ANZ_MAX_PRO_MINUTE = 17, ANZ_MIND_AEHNLICHE_NACHRICHTEN_FUER_SPAM = 9;
    public static final long MINUTE_IN_MILLIS = 60*1000;
    public static final double MIND_GRENZWERT_FUER_AEHNLICHKEIT = 0.5;

    /**
     * Runs parallel to listeZeitstempel: both lists are filled together and trimmed at the same
     * size, so index i in one matches index i in the other.
     */
    private static List<String> listeMsgs;
    private static List<Long> listeZeitstempel;




    private static void addMsg(String str) {
        if (listeMsgs == null) {
            listeMsgs = new ArrayList<>();
        }
        // Drops the oldest entry once 20 are held, so the list never grows past
        // ANZ_ZWISCHEN_SPEICHER.
        if (listeMsgs.size() >= ANZ_ZWISCHEN_SPEICHER) {
            listeMsgs.remove(0);
        }
        listeMsgs.add(str);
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



    public static boolean fuegeHinzuUndPruefeSpam(String newString) {
        long currentTimeMillis = System.currentTimeMillis();

        addMsg(newString);
        addZeitstempel(currentTimeMillis);

        boolean spam_durch_haeufigkeit = pruefeIstSpamDurch_Haeufigkeit();
        boolean spam_durch_aehnlichkeit = pruefeIstSpamDurch_Aehnlichkeit();

        return (spam_durch_aehnlichkeit || spam_durch_haeufigkeit);
    }

    private static boolean pruefeIstSpamDurch_Aehnlichkeit() {
        if (listeMsgs == null || listeMsgs.size() == 0) return false;

        // pruefe ob letzte x Nachrichten aehnlich sind
        int anz_aehnlich_count = 0;
        String letzteMsg = listeMsgs.get(listeMsgs.size() - 1);
        // The newest message sits at the last index and is left out of its own comparison, so at
        // most 19 entries can be counted.
        for (int i = 0; i < listeMsgs.size() - 1; i++) {
            long currentTimeMillis = System.currentTimeMillis();

            String zuPruefendeMsg = listeMsgs.get(i);
            double aehnlichkeit = StringUsus.similarity(zuPruefendeMsg, letzteMsg);

            // pruefe ob die Msgs innerhalb der letzten 4 Minuten geschrieben wurden
            boolean binninnerhalbvonteuereminute = currentTimeMillis - listeZeitstempel.get(i) < 4 * MINUTE_IN_MILLIS;

            if (aehnlichkeit >= MIND_GRENZWERT_FUER_AEHNLICHKEIT && binninnerhalbvonteuereminute) {
                anz_aehnlich_count++;
            }
        }
        System.out.println("aehnlichkeits count: " + anz_aehnlich_count);

        return anz_aehnlich_count >= ANZ_MIND_AEHNLICHE_NACHRICHTEN_FUER_SPAM;
    }

    private static boolean pruefeIstSpamDurch_Haeufigkeit() {
        if (listeMsgs == null || listeMsgs.size() < ANZ_MAX_PRO_MINUTE) return false;

        // Index 0 is the oldest buffered time. With 17 entries this means 17 messages in under
        // 60000 ms; once the buffer is full, all 20 must fall within that minute.
        long zeitIntervall = System.currentTimeMillis() - listeZeitstempel.get(0);
        return (zeitIntervall < MINUTE_IN_MILLIS);
    }

}
