package app.chats;

/**
 * The chat list's own row operations (ChatsFragment), by position in its lists.
 */
public interface ProfileItemModel {

    /** Marks the row read: the current user's counter becomes -1 and the row is loaded again. */
    void markItemRead(int index);

    /** Reads the pinned chats again and sorts the list pinned first. */
    void refreshPinnedItem(int index);

    void onSearchClosed();

    /** Sets the current user's new-message counter of the row to 0. */
    void clearNewMessages(int index);
}
