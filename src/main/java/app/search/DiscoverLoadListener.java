/*
 * Fills SearchFragment's discover list from a single Realtime Database read: each child key is
 * appended to fragment.discoverItems, then the list is shuffled and discoverAdapter is refreshed.
 * When the snapshot is missing, the list stays empty, or the read is cancelled, the fragment
 * switches to search mode through openSearchMode instead.
 */
package app.search;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

public class DiscoverLoadListener implements ValueEventListener {

    public final SearchFragment fragment;

    public DiscoverLoadListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                String documentId = dataSnapshot.getKey();
                fragment.discoverItems.add(documentId);
            }
            if (!fragment.discoverItems.isEmpty()) {
                Collections.shuffle(fragment.discoverItems);
                fragment.discoverAdapter.notifyDataSetChanged();
                return;
            }
        }
        fragment.openSearchMode();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        fragment.openSearchMode();
    }
}
