package com.evrovan.media.odomamedia.Messages;

import com.google.firebase.database.ValueEventListener;

/**
 * The listener of a group chat's picture (ChatGruppen/<id>/Infos/Bild) in MessageActivity. The
 * image router e_2 (kind 9) loads the picture into owner's avatar; the name is the one the router
 * imports.
 */
public abstract class MessageActivity$GroupPhotoListener implements ValueEventListener {
    public final MessageActivity owner;

    public MessageActivity$GroupPhotoListener(MessageActivity owner) {
        this.owner = owner;
    }
}
