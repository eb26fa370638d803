package com.evrovan.media.odomamedia.Utils;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.j_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.truthsocialmedia.R;

/**
 * Puts one row's profile photo into that row's image view. The adapter is kept only to reach its
 * context.
 */
class ProfileImageListener implements ValueEventListener {

    private final DiscoverAdapter adapter;
    private final DiscoverAdapter.ViewHolder holder;

    ProfileImageListener(DiscoverAdapter adapter, DiscoverAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Any exception while loading is printed and dropped, so the image keeps whatever it
        // showed before.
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
