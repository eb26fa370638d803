package app.chats;

import android.view.View;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallbackReturn;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatItem;

/**
 * Receives the chats whose group name matches the search and shows only those, in the order of
 * the full list, until the search is closed (closeSearch restores the list with updateAdapter2).
 */
public class ChatSearchResultCallback extends StandardEineMethodeCallbackReturn<List<String>> {
    public final ChatsFragment fragment;

    public ChatSearchResultCallback(ChatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void einfachesCallback(List<String> matchingIds) {
        ChatListFragment hub = fragment.overlay;
        if (hub != null) hub.binding.searchingIndicator.setVisibility(View.GONE);
        // A result that arrives after the search bar was closed is dropped.
        if (hub == null || !(hub.searchOpen || hub.searchInProgress)) return;
        List<String> ids = new ArrayList<>();
        List<Long> timestamps = new ArrayList<>();
        List<Boolean> flags = new ArrayList<>();
        List<ChatItem> items = new ArrayList<>();
        for (int i = 0; i < fragment.newChatIds.size(); i++) {
            if (!matchingIds.contains(fragment.newChatIds.get(i))) continue;
            ids.add(fragment.newChatIds.get(i));
            timestamps.add(fragment.newTimestamps.get(i));
            flags.add(fragment.newUnreadFlags.get(i));
            items.add(fragment.newChatItems.get(i));
        }
        fragment.chatIds.clear();
        fragment.chatIds.addAll(ids);
        fragment.lastTimestamps.clear();
        fragment.lastTimestamps.addAll(timestamps);
        fragment.unreadFlags.clear();
        fragment.unreadFlags.addAll(flags);
        fragment.chatItems.clear();
        fragment.chatItems.addAll(items);
        try {
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.updateEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
            if (fragment.getActivity() != null) UtilActivity.showUpdatingChatFailedToast(fragment.getActivity());
        }
    }
}
