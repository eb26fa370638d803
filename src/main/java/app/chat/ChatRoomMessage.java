/*
 * Stores the last message of one chat room together with the region it belongs to, keeping its own
 * copies of the text, timestamp and UID. The overridden accessors read and write these copies, so
 * the same-named fields in LastMessageInfo stay at their defaults for these instances.
 */
package app.chat;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

/**
 * Letzte Nachricht eines Chatraums in {@link MessageActivity}; ohne Angabe gilt der globale Chat.
 */
public class ChatRoomMessage extends LastMessageInfo {
    private String lastMessage;
    private Object lastMessageTimestamp;
    private String lastMessageUID;
    private MessageActivity.ChatRegion chatRoom;


    public ChatRoomMessage() {
    }

    /**
     * Values are not passed to the LastMessageInfo constructor; the implicit super() call leaves
     * the base fields null.
     */
    public ChatRoomMessage(String lastMessage, Object lastMessageTimestamp,
                           String lastMessageUID, MessageActivity.ChatRegion chatRoom) {
        this.lastMessage = lastMessage;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.lastMessageUID = lastMessageUID;

        this.chatRoom = chatRoom;
        // Only this constructor swaps null for GLOBAL; the empty constructor and setChatRoom(null)
        // can still leave chatRoom null, so readers of getChatRoom must allow for it.
        if (this.chatRoom == null) {
            this.chatRoom = MessageActivity.ChatRegion.GLOBAL;
        }
    }

    public MessageActivity.ChatRegion getChatRoom() {
        return chatRoom;
    }

    // ========================================= Start - Getter && Setter
    @Override
    public String getLastMessage() {
        return lastMessage;
    }

    @Override
    public Object getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    @Override
    public String getLastMessageUID() {
        return lastMessageUID;
    }

    public void setChatRoom(MessageActivity.ChatRegion chatRoom) {
        this.chatRoom = chatRoom;
    }

    @Override
    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public void setLastMessageTimestamp(Object lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    @Override
    public void setLastMessageUID(String lastMessageUID) {
        this.lastMessageUID = lastMessageUID;
    }
    // ========================================= End - Getter && Setter
}
