/*
 * Marks the fragment's search bar as open and releases its transition guard; it runs when the
 * opening reveal animation ends.
 */
package app.chats;

import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;

public class SearchCloseCallback extends StandardEineMethodeCallback {
    public final ChatListFragment chatListFragment;

    public SearchCloseCallback(ChatListFragment eineChat) {
        this.chatListFragment = eineChat;
    }

    @Override
    public void einfachesCallback() {
        this.chatListFragment.searchOpen = true;
        this.chatListFragment.searchInProgress = false;
    }
}
