package com.evrovan.media.odomamedia.Messages.groupchats;

import com.google.firebase.database.ValueEventListener;

/**
 * The listener of the group's picture (Infos/Bild) in ActivityGroupInfo.loadImage, under the name
 * the image router g_2 (kind 17, out of the build) imports for it.
 */
public abstract class ActivityGroupInfo$GroupInfoListener implements ValueEventListener {
    public final ActivityGroupInfo owner;

    public ActivityGroupInfo$GroupInfoListener(ActivityGroupInfo owner) {
        this.owner = owner;
    }
}
