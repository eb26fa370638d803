/*
 * Handles the single-value read of one user's profilePhoto node for a DiscoverAdapter row and
 * loads the image into that row's CircleImageView through GlideUsus. It keeps the adapter, holder
 * and uid from when the read was issued, and on reply compares that uid with the holder's boundUid
 * before touching the view.
 */
package com.evrovan.media.odomamedia.Utils;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.j_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.truthsocialmedia.R;

class ProfileImageListener implements ValueEventListener {

    private final DiscoverAdapter adapter;
    private final DiscoverAdapter.ViewHolder holder;
    private final String uid;

    ProfileImageListener(DiscoverAdapter adapter, DiscoverAdapter.ViewHolder holder, String uid) {
        this.adapter = adapter;
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A holder rebound to another user meanwhile keeps that user's photo.
        if (!uid.equals(holder.boundUid)) return;
        // Any exception from building or running the load is printed and swallowed, leaving the
        // image view as it was.
        try {
            GlideUsus.execute(adapter.context,
                    glide -> ((RequestBuilder) j_2.a(dataSnapshot, glide, R.drawable.default_profile_pic))
                            .into(holder.profileimage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
