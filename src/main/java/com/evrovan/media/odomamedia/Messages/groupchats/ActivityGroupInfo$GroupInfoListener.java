package com.evrovan.media.odomamedia.Messages.groupchats;

import com.google.firebase.database.ValueEventListener;

/**
 * The listener of the group's picture (Infos/Bild) in ActivityGroupInfo.loadImage. The image
 * router g_2 (kind 17) loads owner's groupImageUrl into its group image; the name is the one the
 * router imports.
 */
public abstract class ActivityGroupInfo$GroupInfoListener implements ValueEventListener {
    public final ActivityGroupInfo owner;

    public ActivityGroupInfo$GroupInfoListener(ActivityGroupInfo owner) {
        this.owner = owner;
    }
}
