package app.models;

/**
 * Top row of the notification list with the counts of seen and new notifications.
 */
public class UnseenCountItem extends NotificationItem {
    private final long lastSeenCount;
    private final long newNotificationCount;

    public UnseenCountItem(long lastSeenCount, long newNotificationCount) {
        this.lastSeenCount = lastSeenCount;
        this.newNotificationCount = newNotificationCount;
    }

    public long getLastSeenCount() {
        return lastSeenCount;
    }

    public long getNewNotificationCount() {
        return newNotificationCount;
    }
}
