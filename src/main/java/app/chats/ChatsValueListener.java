/*
 * Handles the one-time result of the chat overview read: each child's key becomes a chat ID and
 * its value a timestamp, appended to the fragment's four parallel lists with a false flag and a
 * null item. The combined lists, including any global entry added earlier, are sorted ascending by
 * timestamp through one index permutation and then refreshed in the adapter. A failure in either
 * step shows a toast when the fragment still has an activity.
 */
package app.chats;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import java.util.Arrays;

public class ChatsValueListener implements ValueEventListener {
    public final ChatOverviewFragment fragment;

    public ChatsValueListener(ChatOverviewFragment chatOverviewFragment) {
        this.fragment = chatOverviewFragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        for (DataSnapshot chatIdSnapshot : snapshot.getChildren()) {
            String chatId = chatIdSnapshot.getKey();
            // Each child's value is expected to be a number, since it is unboxed into a primitive
            // long.
            long timestamp = chatIdSnapshot.getValue(Long.class);
            fragment.chatIds.add(chatId);
            fragment.timestamps.add(timestamp);
            fragment.selectedFlags.add(false);
            fragment.chatItems.add(null);
        }

        // Sortiere die Listen aufsteigend nach Timestamp
        Integer[] indices = new Integer[fragment.chatIds.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        // sortiere rein nur indizes und nicht elemente, effizienter
        Arrays.sort(indices, new TimestampComparator(fragment));
        // reorder Elemente nach sortierten indizes
        fragment.reorder(indices, fragment.chatIds);
        fragment.reorder(indices, fragment.timestamps);
        fragment.reorder(indices, fragment.selectedFlags);
        fragment.reorder(indices, fragment.chatItems);

        try {
            fragment.adapter.notifyDataSetChanged();

            if (fragment.adapter.items.size() == 0) {
                fragment.adapter.headerView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the header's layout space when there are items.
                fragment.adapter.headerView.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (fragment.getActivity() != null) {
                UtilActivity.showUpdatingChatFailedToast(fragment.getActivity());  // getActivity() holt sich die aktivität der aufrufenden fragment
            }
        }


    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        if (fragment.getActivity() != null) {
            // getString is reached only while an activity is present, because it needs an attached
            // fragment.
            UtilActivity.showPlainToast(fragment.getActivity(), fragment.getString(R.string.loading_failed));
        }
    }
}
