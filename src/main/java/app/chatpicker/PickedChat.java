package app.chatpicker;

import app.chat.ChatItem;

/**
 * The chat chosen in the chat picker: its id (the global chat id, a direct chat's "uid1_uid2"
 * or a group id) and its list entry.
 */
public class PickedChat {
    private final String id;
    private final ChatItem chatUebersichtBasisklasse;

    public PickedChat(String id, ChatItem chatUebersichtBasisklasse) {
        this.id = id;
        this.chatUebersichtBasisklasse = chatUebersichtBasisklasse;
    }

    public String getId() {
        return id;
    }

    public ChatItem getChatUebersichtBasisklasse() {
        return chatUebersichtBasisklasse;
    }
}
