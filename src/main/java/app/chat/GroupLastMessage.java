/*
 * Records the last message of a group under its group ID. It shadows the three fields of
 * LastMessageInfo with its own copies and overrides every inherited accessor to use them, so code
 * holding it as a LastMessageInfo still gets this group's values.
 */
package app.chat;

public class GroupLastMessage extends LastMessageInfo {
    // ========================================= Start - Attribute
    private String groupID;
    private String lastMessage;
    /**
     * Typed as Object, so any timestamp value is stored unchecked.
     */
    private Object lastMessageTimestamp;
    private String lastMessageUID;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public GroupLastMessage() {
    }

    /**
     * Arguments are stored only in this class's fields; the implicit super() call leaves the base
     * class's copies null.
     */
    public GroupLastMessage(String groupID, String lastMessage, Object lastMessageTimestamp, String lastMessageUID) {
        this.groupID = groupID;
        this.lastMessage = lastMessage;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.lastMessageUID = lastMessageUID;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Geerbte Methoden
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
    // ========================================= End   - Geerbte Methoden
    // ========================================= Start - Getter && Setter
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
    // ========================================= End   - Getter && Setter
}
