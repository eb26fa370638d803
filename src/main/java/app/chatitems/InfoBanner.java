package app.chatitems;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

/**
 * Conversation row with a notice, e.g. "3 new messages".
 */
public class InfoBanner extends ChatBasisklasse {
    private final String text;

    public InfoBanner(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
