/*
 * Keeps the text, timestamp and UID of a last message behind plain getters and setters and serves
 * as the common type for ChatRoomMessage and GroupLastMessage. Both of those override all six
 * accessors with their own fields and call only the empty constructor, so for their instances the
 * fields here are never read or written.
 */
package app.chat;

/**
 * Basisklasse für die Übersicht der verschiedenen Chatregionen und einzelnen {@link ChatRoomMessage Chatraeume}.
 */
public class LastMessageInfo extends ChatItem {
    // ========================================= Start - Attribute
    private String lastMessage;
    /**
     * Object type lets any timestamp value through; nothing here checks or converts it.
     */
    private Object lastMessageTimestamp;
    private String lastMessageUID;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public LastMessageInfo() {
    }

    /**
     * Takes effect only when this class is created directly, since the shown subclasses go through
     * the empty constructor.
     */
    public LastMessageInfo(String lastMessage, Object lastMessageTimestamp, String lastMessageUID) {
        this.lastMessage = lastMessage;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.lastMessageUID = lastMessageUID;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter && Setter
    public String getLastMessage() {
        return lastMessage;
    }

    public Object getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public String getLastMessageUID() {
        return lastMessageUID;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTimestamp(Object lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public void setLastMessageUID(String lastMessageUID) {
        this.lastMessageUID = lastMessageUID;
    }
    // ========================================= End   - Getter && Setter
}
