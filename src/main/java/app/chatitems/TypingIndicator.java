package app.chatitems;

import com.evrovan.media.odomamedia.models.ChatBasisklasse;

/**
 * Conversation row at the end while the other user is typing.
 */
public class TypingIndicator extends ChatBasisklasse {
    public TypingIndicator() {
    }
}
