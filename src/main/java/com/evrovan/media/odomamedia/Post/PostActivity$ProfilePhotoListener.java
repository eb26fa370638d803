/*
 * Reads the current user's profile picture value once and shows it in the post screen's round
 * avatar view. A missing value leaves the view as it is, and a failed read is ignored.
 */
package com.evrovan.media.odomamedia.Post;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * My profile picture (Users/<me>/profilePhoto) beside the new post.
 */
public class PostActivity$ProfilePhotoListener implements ValueEventListener {

    public final PostActivity this$0;

    public PostActivity$ProfilePhotoListener(PostActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (!snapshot.exists()) return;
        final Object url = snapshot.getValue();
        // The value is passed to Glide untyped, and the default picture stands in until the load
        // finishes.
        GlideUsus.execute(this$0, glide -> glide.load(url).placeholder(R.drawable.default_profile_pic).into(this$0.binding.profile_user));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
