/*
 * First step of the private-chat picture lookup. Once the BilderSkaliert read for userId answers,
 * it starts a one-shot read of Users/<userId>/profilePhoto and hands the first snapshot to
 * ProfilePhotoCheckListener, which loads the image into the same holder. The second read starts
 * whether or not the first node exists, and a cancelled first read ends the chain with the image
 * unchanged.
 */
package app.chat4;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

public class ProfilePhotoListener implements ValueEventListener {
    public final ChatOverviewAdapter2 adapter;
    public final String userId;
    public final ChatOverviewAdapter2.ChatViewHolder holder;

    public ProfilePhotoListener(ChatOverviewAdapter2 adapter, String userId, ChatOverviewAdapter2.ChatViewHolder holder) {
        this.adapter = adapter;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        ValueEventListener getPictureListener = new ProfilePhotoCheckListener(this, dataSnapshot);

        Home.getRootReference().child("Users").child(userId).child("profilePhoto").addListenerForSingleValueEvent(getPictureListener);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
