/*
 * Binds a group row's profile image from a one-time read of its URL. The URL, or null when none is
 * stored, goes both to a GlideImageCallback run through GlideUsus.execute and to an
 * ImageClickListener set on the image view. A cancelled read leaves the row unchanged.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

public class ValueBindListener implements ValueEventListener {
    private final GroupDiscoverAdapter.GroupViewHolder holder;
    private final GroupDiscoverAdapter adapter;

    public ValueBindListener(GroupDiscoverAdapter adapter, GroupDiscoverAdapter.GroupViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Stays null when the snapshot does not exist, and is passed on as null.
        String url = null;
        if (snapshot.exists()) {
            url = snapshot.getValue().toString();
        }

        final String imageUrl = url;

        final String urlFinal = url;
        // The last argument, 0, is passed as it stands.
        GlideUsus.execute(adapter.activity, new GlideImageCallback(urlFinal, holder, 0));

        holder.profileImageView.setOnClickListener(new ImageClickListener(adapter, imageUrl, urlFinal));
    }

    public void onCancelled(@NonNull DatabaseError error) {
    }
}
