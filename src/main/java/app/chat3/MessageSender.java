package app.chat3;

import android.app.Activity;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import app.chat.ChatMessage;

/**
 * Private chats: their id, and sending a message from outside MessageActivity (the quick message
 * on a profile), written the way MessageActivity writes a private message.
 */
public class MessageSender {

    /**
     * The id of the private chat of two users: both uids in ascending order joined by "_" (as
     * ChatOverview.getUebersichtID). The first of them is "user1" of the chat.
     */
    public static String chatIdFor(String uidA, String uidB) {
        if (uidA.compareTo(uidB) < 0) return uidA + "_" + uidB;
        return uidB + "_" + uidA;
    }

    /**
     * Sends the input's text to toUid, unless the text is empty, there is no network or toUid has
     * blocked the sender. imageURL and replyMessage may be null.
     */
    public static void sendMessage(EditText input, Activity activity, String toUid, String imageURL, String replyMessage,
                                   MessageSendCallback callback) {
        String message = StringFormatStuff.prepareForPublish(input.getText().toString().trim());
        String myUid = Home.getCurrentUserId();
        if (myUid == null || (message.isEmpty() && (imageURL == null || imageURL.isEmpty()))) {
            callback.onFailed();
            return;
        }
        if (!Home.isNetworkAvailable(activity)) {
            Home.showNoNetworkDialog(activity);
            callback.onFailed();
            return;
        }
        DatabaseReference root = Home.getRootReference();
        root.child("BlockedUsers").child(toUid).child(myUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    UtilActivity.showPlainToast(activity, activity.getString(R.string.you_are_blocked));
                    callback.onFailed();
                    return;
                }
                boolean isCurrentUserFirst = myUid.compareTo(toUid) < 0;
                String chatId = chatIdFor(myUid, toUid);
                String msgID = InvertiereKey.invertiereKey(root.child("Chats").push().getKey());
                ChatMessage chatMessage = new ChatMessage(msgID, message, ServerValue.TIMESTAMP,
                        replyMessage == null ? "" : replyMessage, imageURL == null ? "" : imageURL,
                        isCurrentUserFirst, 0L, 0L, false, false, "", "", "");
                root.child("Chats").child(chatId).child(msgID).setValue(chatMessage);

                HashMap<String, Object> notificationData = new HashMap<>();
                notificationData.put("messageID", msgID);
                Home.getFirestoreTestCollection().document("Triggers").collection("PushNotifies")
                        .document("PrivateChat").collection(toUid).document(chatId).set(notificationData);

                root.child("Chats_AnzahlNeue").child(toUid).child(chatId).setValue(true);
                toggleNewMessageIndicator(toUid);

                String lastMessage = message.isEmpty() ? activity.getString(R.string.photo_message_preview) : message;
                root.child("ChatUebersicht").child(chatId).child("lastMessageFromUser1").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot lastFromUser1) {
                        writeOverview(lastFromUser1, isCurrentUserFirst, chatId, lastMessage, myUid, toUid);
                        long now = System.currentTimeMillis();
                        root.child("ChatUebersichtListe").child(myUid).child(chatId).setValue(-now);
                        root.child("ChatUebersichtListe").child(toUid).child(chatId).setValue(-now);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });

                if (callback.isQuickMessage()) input.setText("");
                callback.onSent();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                callback.onFailed();
            }
        });
    }

    /**
     * Writes a private chat's overview entry ChatUebersicht/<chatId> after a message of myUid.
     * lastFromUser1 is the entry's lastMessageFromUser1 before this message. The receiver's
     * new-message counter (-1 read, n for n + 1 new messages) goes up by one when the previous
     * message was the sender's too, and starts at 0 otherwise, since the receiver wrote last.
     */
    public static void writeOverview(DataSnapshot lastFromUser1, boolean isCurrentUserFirst, String chatId,
                                     String lastMessage, String myUid, String otherUid) {
        DatabaseReference overview = Home.getRootReference().child("ChatUebersicht").child(chatId);
        boolean previousWasMine = lastFromUser1.exists()
                && Boolean.valueOf(isCurrentUserFirst).equals(lastFromUser1.getValue(Boolean.class));
        String me = isCurrentUserFirst ? "User1" : "User2";
        String other = isCurrentUserFirst ? "User2" : "User1";

        overview.child("userID1").setValue(isCurrentUserFirst ? myUid : otherUid);
        overview.child("userID2").setValue(isCurrentUserFirst ? otherUid : myUid);
        overview.child("lastMessage").setValue(lastMessage);
        overview.child("lastMessageTimestamp").setValue(ServerValue.TIMESTAMP);
        overview.child("lastMessageFromUser1").setValue(isCurrentUserFirst);
        overview.child("lastMessageSeenBy" + me).setValue(true);
        overview.child("lastMessageSeenBy" + other).setValue(false);
        overview.child("countNewMessages" + me).setValue(-1);
        if (previousWasMine) overview.child("countNewMessages" + other).setValue(ServerValue.increment(1L));
        else overview.child("countNewMessages" + other).setValue(0);
    }

    /** Flips Chat_NeueNachrichtIndikator/<uid>, which the receiver's app watches for new messages. */
    public static void toggleNewMessageIndicator(String uid) {
        DatabaseReference indicator = Home.getRootReference().child("Chat_NeueNachrichtIndikator").child(uid);
        indicator.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                boolean current = true;
                if (snapshot.exists()) current = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
                indicator.setValue(!current);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
