package app.groupnames;

import java.util.Map;

/**
 * Group names for the chat search, kept across searches (group id to name, "" for a chat without
 * a group name). The search counts the names it waits for: expectedCount is set per search,
 * loadedCount counts the names that have arrived.
 */
public class GroupNameCache {

    public static Map<String, String> names;
    public static int expectedCount;
    public static int loadedCount;

    /**
     * One more name of the search is available, from the cache or just loaded. When all have
     * arrived, the search runs. A name that belongs to an older search is not counted.
     */
    public static void onNameAvailable(GroupSearchTask task) {
        if (!task.isLatest()) return;
        loadedCount++;
        if (loadedCount == expectedCount) task.run();
    }
}
