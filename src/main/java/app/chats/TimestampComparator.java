/*
 * Orders Integer indices by the values at those positions in the fragment's timestamps list,
 * ascending, so ChatsValueListener can sort an index array and apply it to all parallel lists.
 */
package app.chats;

import java.util.Comparator;

public class TimestampComparator implements Comparator {
    public final ChatOverviewFragment fragment;

    public TimestampComparator(ChatOverviewFragment chatOverviewFragment) {
        this.fragment = chatOverviewFragment;
    }
    @Override
    public int compare(Object o1, Object o2) {
        // Vergleichsmethode für den Timestamp
        Integer index1 = (Integer) o1;
        Integer index2 = (Integer) o2;

        // Vergleiche die Indizes basierend auf dem Timestamp
        long timestamp1 = fragment.timestamps.get(index1);
        long timestamp2 = fragment.timestamps.get(index2);

        // The sign of the difference gives -1, 1 or 0; e.g. 50 against 100 gives -50, so -1.
        long differenz = timestamp1 - timestamp2;

        if (differenz < 0) {
            return -1;
        }
        if (differenz > 0) {
            return 1;
        }
        return 0;
    }
}
