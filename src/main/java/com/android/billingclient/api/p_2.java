package com.android.billingclient.api;

import com.google.firebase.database.ServerValue;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;

import app.chat.SenderChatMessage;

/**
 * App code, despite the package (not Play Billing): the hints "<user> joined" (a) and
 * "<user> left" (b) that a group chat shows. Each is a chat message whose hint code
 * ("1%&%<username>" joined, "2%&%<username>" left) the chat renders as a hint line, written
 * under an inverted push key like every chat message. Callers check the group's
 * HideJoinedLeftHints first.
 */
public class p_2 {

    public static void a(String groupId) {
        postHint(groupId, "1%&%" + Home.getMyUsername());
    }

    public static void b(String groupId) {
        postHint(groupId, "2%&%" + Home.getMyUsername());
    }

    private static void postHint(String groupId, String hintCode) {
        SenderChatMessage hint = new SenderChatMessage(
                "", "", ServerValue.TIMESTAMP,
                "", "", Home.getCurrentUserId(),
                0L, 0L, false, false,
                "", "", hintCode);
        String key = InvertiereKey.invertiereKey(Home.getRootReference().child("Chats").push().getKey());
        Home.getRootReference().child("Chats").child(groupId).child(key).setValue(hint);
    }
}
