/*
 * Reads the signed-in user's record once as a UserModel and loads its profile photo into the
 * profile image of the owning ViewComments screen. The load goes through GlideUsus, so it is
 * skipped when the screen is already finishing or destroyed. The default profile picture shows
 * while the photo loads.
 */
package com.evrovan.media.odomamedia.Profile;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.truthsocialmedia.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.models.UserModel;

/**
 * My user data (Users/<me>): my profile picture beside the comment box.
 */
public class ViewComments$UserInfoListener implements ValueEventListener {

    /**
     * The screen whose binding receives the picture; it is set once, in the constructor.
     */
    public final ViewComments this$0;

    public ViewComments$UserInfoListener(ViewComments activity) {
        this.this$0 = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        final UserModel user = snapshot.getValue(UserModel.class);
        // A missing record or a record without a photo leaves the image view as the layout draws
        // it.
        if (user == null || user.getProfilePhoto() == null) return;
        GlideUsus.execute(this$0, glide -> glide.load(user.getProfilePhoto()).placeholder(R.drawable.default_profile_pic).into(this$0.binding.profileImage));
    }

    /**
     * A failed read is ignored, so the image also keeps its layout picture then.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
