package app.models;

/**
 * Divider of the notification list after the last new notification; the label is its text.
 */
public class NewNotificationsHeaderItem extends NotificationItem {
    public NewNotificationsHeaderItem(String label) {
        setText(label);
    }
}
