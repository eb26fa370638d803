package app.models;

/**
 * Day header of the notification list ("today", "yesterday", ...); the label is its text.
 */
public class DateHeaderItem extends NotificationItem {
    public DateHeaderItem(String label) {
        setText(label);
    }
}
