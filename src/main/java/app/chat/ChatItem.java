package app.chat;

/**
 * Base of the entries of the chat lists: {@link ChatOverview} (direct chats) and
 * {@link LastMessageInfo} (chat rooms and groups).
 */
public abstract class ChatItem {
    public ChatItem() {
    }
}
