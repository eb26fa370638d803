package app.models;

import java.util.Objects;

/**
 * An in-app notification, stored at Notifications/&lt;receiverUid&gt;/&lt;key&gt;. The property names
 * are the database keys; notificationID and the collapsed count are only kept in the list.
 * The header rows of the notification list are subclasses, so the list holds one type.
 */
public class NotificationItem {
    // ========================================= Start - Attribute
    /**
     * Uid of the user who caused the notification.
     */
    private String userID;
    private String text;
    /**
     * Empty when the notification concerns no post (e.g. a new follower).
     */
    private String postID;
    private boolean postRelated;
    /**
     * ServerValue.TIMESTAMP when written, the time in ms (Long) when read.
     */
    private Object timestamp;
    /**
     * The negated send time, so that an ascending order lists the newest first.
     */
    private long negTimestamp;

    private String notificationID;
    private int notificationsCollapsedIntoThisOne_Count;
    // ========================================= End   - Attribute
    // ========================================= Start - Konstruktoren
    public NotificationItem() {
    }

    public NotificationItem(String userID, String text, String postID, boolean postRelated,
                            Object timestamp, long negTimestamp) {
        this.userID = userID;
        this.text = text;
        this.postID = postID;
        this.postRelated = postRelated;
        this.timestamp = timestamp;
        this.negTimestamp = negTimestamp;
    }
    // ========================================= End   - Konstruktoren
    // ========================================= Start - Eigene Methoden
    /**
     * Whether b can be folded into a, the row shown before it: both are notifications (no header
     * rows) about the same post with the same text, e.g. several likes of one post.
     */
    public static boolean areCollapsable(NotificationItem a, NotificationItem b) {
        if (a == null || b == null) return false;
        if (a.getClass() != NotificationItem.class || b.getClass() != NotificationItem.class) return false;
        return a.postRelated && b.postRelated
                && a.postID != null && !a.postID.isEmpty()
                && a.postID.equals(b.postID)
                && Objects.equals(a.text, b.text);
    }
    // ========================================= End   - Eigene Methoden
    // ========================================= Start - Getter und Setter
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public boolean isPostRelated() {
        return postRelated;
    }

    public void setPostRelated(boolean postRelated) {
        this.postRelated = postRelated;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public long getNegTimestamp() {
        return negTimestamp;
    }

    public void setNegTimestamp(long negTimestamp) {
        this.negTimestamp = negTimestamp;
    }

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotficationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public int getNotificationsCollapsedIntoThisOne_Count() {
        return notificationsCollapsedIntoThisOne_Count;
    }

    public void setNotificationsCollapsedIntoThisOne_Count(int count) {
        this.notificationsCollapsedIntoThisOne_Count = count;
    }
    // ========================================= End   - Getter und Setter
}
