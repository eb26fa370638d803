package com.evrovan.media.odomamedia.Messages;

import com.google.firebase.database.ValueEventListener;

/**
 * The listener of the chat partner's picture (Users/<uid>/profilePhoto) in MessageActivity. The
 * image router e_2 (kind 10) loads the picture into owner's avatar; the name is the one the router
 * imports.
 */
public abstract class MessageActivity$UserPhotoListener implements ValueEventListener {
    public final MessageActivity owner;

    public MessageActivity$UserPhotoListener(MessageActivity owner) {
        this.owner = owner;
    }
}
