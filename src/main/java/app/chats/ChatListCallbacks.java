package app.chats;

/**
 * What other screens tell the chat list about one of its rows, given by its position in the list:
 * MessageActivity reports the chat it has shown (notifyPosition, position from the extra
 * "chatsFragmentRef_Position"), OptionMenu_GruppenChat a changed pin.
 */
public interface ChatListCallbacks {

    /** Sets the current user's new-message counter of the row to -1, the value of a read chat. */
    void markUnread(int position);

    /** Sets the current user's new-message counter of the row to 0. */
    void markRead(int position);

    void onChatClicked(int position);

    void hideProgress();

    /** The row was pinned or unpinned (pref list KEY_PINNED_CHATS); the list sorts again. */
    void onPinStateChanged(int position);

    /** The chat of this row has been opened and read. */
    void notifyPosition(int position);
}
