package app.chat;

/**
 * Overview of one chat between two users. The constructor always stores the pair in lexicographic
 * order, so the same two users give the same userID1/userID2 no matter which order the caller
 * uses.
 */
public class ChatOverview extends ChatItem {
    // ========================================= Start - Attribute
    private String lastMessage;
    /**
     * Unread counts, one for each side of the pair.
     */
    private int countNewMessagesUser1;
    private int countNewMessagesUser2;
    private boolean lastMessageFromUser1;
    /**
     * Kept as Object and never interpreted here.
     */
    private Object lastMessageTimestamp;
    private String userID1;
    private String userID2;
    private boolean lastMessageSeenByUser1;
    private boolean lastMessageSeenByUser2;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public ChatOverview() {
    }

    public ChatOverview(String userID1, String userID2, boolean lastMessageSeenByUser1,
                        boolean lastMessageSeenByUser2, String lastMessage, boolean lastMessageFromUser1,
                        Object lastMessageTimestamp, int countNewMessagesUser1,
                        int countNewMessagesUser2, String uebersichtID) {
        // String.compareTo is case-sensitive and throws NullPointerException on a null ID. Equal
        // IDs take the else branch. Example: ("bob", "alice") stores userID1 = "alice" and userID2
        // = "bob".
        if (userID1.compareTo(userID2) < 0 ) {
            this.userID1 = userID1;
            this.userID2 = userID2;
        } else {
            this.userID1 = userID2;
            this.userID2 = userID1;
        }
        this.lastMessageSeenByUser1 = lastMessageSeenByUser1;
        this.lastMessageSeenByUser2 = lastMessageSeenByUser2;
        this.lastMessage = lastMessage;
        this.lastMessageFromUser1 = lastMessageFromUser1;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.countNewMessagesUser1 = countNewMessagesUser1;
        this.countNewMessagesUser2 = countNewMessagesUser2;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Getter und Setter
    public int getCountNewMessagesUser1() {
        return countNewMessagesUser1;
    }

    public void setCountNewMessagesUser1(int countNewMessagesUser1) {
        this.countNewMessagesUser1 = countNewMessagesUser1;
    }

    public int getCountNewMessagesUser2() {
        return countNewMessagesUser2;
    }

    public void setCountNewMessagesUser2(int countNewMessagesUser2) {
        this.countNewMessagesUser2 = countNewMessagesUser2;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isLastMessageFromUser1() {
        return lastMessageFromUser1;
    }

    public void setLastMessageFromUser1(boolean lastMessageFromUser1) {
        this.lastMessageFromUser1 = lastMessageFromUser1;
    }

    public Object getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(Object lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public String getUserID1() {
        return userID1;
    }

    /**
     * Setters store the value without reordering. getUebersichtID sorts again, so userID1 = "bob"
     * with userID2 = "alice" still gives "alice_bob".
     */
    public void setUserID1(String userID1) {
        this.userID1 = userID1;
    }

    public String getUserID2() {
        return userID2;
    }

    public void setUserID2(String userID2) {
        this.userID2 = userID2;
    }

    public boolean isLastMessageSeenByUser1() {
        return lastMessageSeenByUser1;
    }

    public void setLastMessageSeenByUser1(boolean lastMessageSeenByUser1) {
        this.lastMessageSeenByUser1 = lastMessageSeenByUser1;
    }

    public boolean isLastMessageSeenByUser2() {
        return lastMessageSeenByUser2;
    }

    public void setLastMessageSeenByUser2(boolean lastMessageSeenByUser2) {
        this.lastMessageSeenByUser2 = lastMessageSeenByUser2;
    }
    // ========================================= End   - Getter und Setter
    // ========================================= Start - Eigene Methoden
    public static String getUebersichtID(ChatOverview c) {
        // Sortiert die UserIDs alphabetisch und verbindet diese mit einem Trenner,
        // um diese als ID der ChatOverview zu nutzen.
        if (c.getUserID1().compareTo(c.getUserID2()) < 0)
            return c.getUserID1() + "_" + c.getUserID2();
        else return c.getUserID2() + "_" + c.getUserID1();
    }
    // ========================================= End   - Eigene Methoden
}
