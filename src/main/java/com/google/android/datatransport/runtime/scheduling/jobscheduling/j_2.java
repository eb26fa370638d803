package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;

/**
 * The app's Glide step for a photo URL read from the database (Users/&lt;uid&gt;/profilePhoto): the
 * request for the snapshot's value with the given placeholder; the caller adds the target.
 */
public final class j_2 {

    public static RequestBuilder<Drawable> a(DataSnapshot snapshot, RequestManager requestManager, int placeholderRes) {
        return requestManager.load(String.valueOf(snapshot.getValue())).placeholder(placeholderRes);
    }
}
