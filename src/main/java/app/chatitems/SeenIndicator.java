package app.chatitems;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

/**
 * Conversation row under the last message once the other user has seen it.
 */
public class SeenIndicator extends ChatBasisklasse {
    public SeenIndicator() {
    }
}
