package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Runs a Glide load only while its context can still show it. Glide.with throws for a destroyed
 * activity, and callbacks from the database often arrive after the screen is gone, so every image
 * load of the app goes through execute.
 */
public class GlideUsus {

    public interface Interface {
        void doIfValidContext(RequestManager requestManager);
    }

    /**
     * Does nothing when the context is null (a fragment that is no longer attached) or belongs to
     * an activity that is finishing or destroyed.
     */
    public static void execute(Context context, Interface task) {
        if (context == null) return;
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        task.doIfValidContext(Glide.with(context));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
