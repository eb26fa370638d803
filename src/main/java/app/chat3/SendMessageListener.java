/*
 * Runs once MessageActivity has read a private chat's previous lastMessageFromUser1. It passes
 * that snapshot and the values captured at construction to MessageSender.writeOverview. Then it
 * has the activity renew both users' chat-list entries. The snapshot must come from a read made
 * before this message's overview write, because writeOverview uses it to decide the receiver's
 * counter.
 */
package app.chat3;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * After MessageActivity sent a private message: receives the chat's previous
 * lastMessageFromUser1, writes the overview entry (MessageSender.writeOverview) and puts the chat
 * on top of both users' chat lists.
 */
public class SendMessageListener implements ValueEventListener {
    public final MessageActivity activity;
    public final boolean isCurrentUserFirst;
    public final String chatId;
    public final String lastMessage;
    public final String imageURL;
    public final String myUid;
    public final String otherUid;

    public SendMessageListener(MessageActivity activity, boolean isCurrentUserFirst, String chatId, String lastMessage,
                               String imageURL, String myUid, String otherUid) {
        this.activity = activity;
        this.isCurrentUserFirst = isCurrentUserFirst;
        this.chatId = chatId;
        this.lastMessage = lastMessage;
        this.imageURL = imageURL;
        this.myUid = myUid;
        this.otherUid = otherUid;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Example: isCurrentUserFirst is true and the snapshot says user1 wrote last, so the
        // receiver's counter goes up by one. Otherwise the counter is set to 0.
        MessageSender.writeOverview(snapshot, isCurrentUserFirst, chatId, lastMessage, myUid, otherUid);
        activity.updateChatListTimestamp(myUid, otherUid);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
