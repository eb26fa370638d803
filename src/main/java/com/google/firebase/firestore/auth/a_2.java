package com.google.firebase.firestore.auth;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

import app.chat4.ChatOverviewAdapter2;

/**
 * App code, despite the package (not Firestore): loads a drawable (the app logo, the global chat's
 * picture) into a row of the chat picker.
 */
public final class a_2 implements GlideUsus.Interface {
    public final int drawableRes;
    public final ChatOverviewAdapter2.ChatViewHolder holder;

    public a_2(int drawableRes, ChatOverviewAdapter2.ChatViewHolder holder) {
        this.drawableRes = drawableRes;
        this.holder = holder;
    }

    @Override
    public void doIfValidContext(RequestManager requestManager) {
        requestManager.load(drawableRes).into(holder.profileImage);
    }
}
