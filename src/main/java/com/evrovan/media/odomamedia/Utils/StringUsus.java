package com.evrovan.media.odomamedia.Utils;

/**
 * Text measures used by the spam checks (SpamErkenner*) and the chat.
 */
public class StringUsus {

    /**
     * How alike two texts are, from 0 (nothing in common) to 1 (the same text, ignoring case):
     * the share of the longer text that need not be changed to turn it into the shorter one
     * (1 - edit distance / length of the longer text). Two empty texts count as the same.
     */
    public static double similarity(String s1, String s2) {
        String longer = s1.toLowerCase(), shorter = s2.toLowerCase();
        if (longer.length() < shorter.length()) {
            String t = longer;
            longer = shorter;
            shorter = t;
        }
        if (longer.length() == 0) return 1.0;
        return (longer.length() - editDistance(longer, shorter)) / (double) longer.length();
    }

    /** Levenshtein distance: the fewest single-character insertions, deletions and replacements. */
    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int replace = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(replace, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] t = previous;
            previous = current;
            current = t;
        }
        return previous[b.length()];
    }

    /**
     * True when the text holds at least one emoji and nothing else but emoji and blanks: the chat
     * shows such messages in large type. Symbols, flags, skin tones, keycaps and the joiners and
     * selectors that build emoji sequences count as emoji; letters and digits do not.
     */
    public static boolean isEmoji(String text) {
        if (text == null) return false;
        boolean hasEmoji = false;
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp)) continue;
            if (Character.getType(cp) == Character.OTHER_SYMBOL || isKeycapBase(text, cp, i)) {
                hasEmoji = true;
            } else if (!isEmojiJoinerOrModifier(cp)) {
                return false;
            }
        }
        return hasEmoji;
    }

    /** 0-9, # or * followed (maybe after a variation selector) by the keycap mark, as in 1\uFE0F\u20E3. */
    private static boolean isKeycapBase(String text, int cp, int next) {
        if (!((cp >= '0' && cp <= '9') || cp == '#' || cp == '*')) return false;
        if (next < text.length() && text.charAt(next) == 0xFE0F) next++;
        return next < text.length() && text.charAt(next) == 0x20E3;
    }

    private static boolean isEmojiJoinerOrModifier(int cp) {
        return cp == 0x200D                       // zero width joiner
                || (cp >= 0xFE00 && cp <= 0xFE0F) // variation selectors
                || cp == 0x20E3                   // combining enclosing keycap
                || (cp >= 0x1F3FB && cp <= 0x1F3FF) // skin tones
                || (cp >= 0xE0020 && cp <= 0xE007F); // tag characters (subdivision flags)
    }
}
