/*
 * Handles a one-time read of a member's profilePhoto value. When the value exists, its string form
 * and the row holder are wrapped in an e_2 instance and handed to GlideUsus.execute with the
 * adapter's context. A missing value or a cancelled read changes nothing in the row.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

public class ProfilePhotoListener implements ValueEventListener {
    public final MemberListAdapter adapter;
    public final MemberListAdapter.MemberViewHolder holder;

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

    public ProfilePhotoListener(MemberListAdapter adapter, MemberListAdapter.MemberViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Any stored value is turned into text with toString before loading.
            final String profilePhoto = (String) snapshot.getValue().toString();

            GlideUsus.execute(adapter.context,
                    new e_2(profilePhoto, holder)
                            );
        }
    }
}
