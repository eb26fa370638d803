package app.chatitems;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

/**
 * Conversation row that shows the date of the messages after it.
 */
public class DateBanner extends ChatBasisklasse {
    private final String date;
    /**
     * Time in ms of the day shown; also the row's stable id.
     */
    private final long timestamp;

    public DateBanner(String date, long timestamp) {
        this.date = date;
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
