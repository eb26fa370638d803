package com.evrovan.media.odomamedia.Utils.firebase;

/**
 * Turns a Firebase push key into one that sorts the other way round. Push keys are made of the
 * 64 characters below (in ascending order) and grow with time, so replacing each character by its
 * mirror in this alphabet makes newer keys sort first: lists read with orderByKey (notifications,
 * chat messages, mod actions) then start with the newest entry. Characters outside the alphabet
 * are kept as they are.
 */
public class InvertiereKey {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    public static String invertiereKey(String pushKey) {
        StringBuilder inverted = new StringBuilder(pushKey.length());
        for (int i = 0; i < pushKey.length(); i++) {
            char c = pushKey.charAt(i);
            int index = PUSH_CHARS.indexOf(c);
            inverted.append(index < 0 ? c : PUSH_CHARS.charAt(PUSH_CHARS.length() - 1 - index));
        }
        return inverted.toString();
    }
}
