package app.groupnames;

import java.util.ArrayList;
import java.util.List;

import app.chats.ChatSearchResultCallback;

/**
 * One search over the user's group chats: once every group name is in GroupNameCache, the ids
 * whose name contains the query (both lower-cased) go to the callback.
 */
public class GroupSearchTask implements Runnable {

    private static int lastCreated;

    private final int sequence;
    public final List<String> groupIds;
    public final String query;
    public final ChatSearchResultCallback callback;

    public GroupSearchTask(List<String> groupIds, String query, ChatSearchResultCallback callback) {
        this.sequence = ++lastCreated;
        this.groupIds = new ArrayList<>(groupIds);
        this.query = query.toLowerCase();
        this.callback = callback;
    }

    /** Only the newest search is answered; names still arriving for older ones are ignored. */
    public boolean isLatest() {
        return sequence == lastCreated;
    }

    @Override
    public void run() {
        List<String> matches = new ArrayList<>();
        for (String groupId : groupIds) {
            String name = GroupNameCache.names.get(groupId);
            if (name != null && name.toLowerCase().contains(query)) matches.add(groupId);
        }
        callback.einfachesCallback(matches);
    }
}
