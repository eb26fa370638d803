/*
 * Reads Users/<uid>/profilePhoto once and loads that value into the header image of the owning
 * StoryActivity. The load goes through GlideUsus, with the default profile picture as placeholder.
 */
package com.evrovan.media.odomamedia.Stories;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The story author's profile picture (Users/<uid>/profilePhoto) in the story header.
 */
public class StoryActivity$UserPhotoListener implements ValueEventListener {

    public final StoryActivity this$0;

    public StoryActivity$UserPhotoListener(StoryActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing photo leaves the layout picture in place; the exists check also keeps getValue
        // non-null for the toString below.
        if (!snapshot.exists()) return;
        final String url = snapshot.getValue().toString();
        GlideUsus.execute(this$0, glide -> glide.load(url).placeholder(R.drawable.default_profile_pic).into(this$0.binding.profileImage));
    }

    /**
     * A failed read is ignored, so the header keeps its placeholder.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
