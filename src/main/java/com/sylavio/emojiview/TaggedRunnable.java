/*
 * Wraps one deferred action as a Runnable. Each constructor overload stores its argument as target
 * and records a kind, and run switches on kind to cast target back and invoke the matching call.
 * Kind is fixed per instance, so every run of the same object repeats the same action on the same
 * target. Because the overloads differ only in parameter type, a null argument needs a cast to
 * pick one.
 */
package com.sylavio.emojiview;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.storage.StorageTask;

/**
 * Runs one action on its target; the constructor used picks the action.
 */
public final class TaggedRunnable implements java.lang.Runnable {

    /**
     * Set only by the constructors, to a value from 0 to 10; the Throwable overload sets 8 and the
     * DelayedTask overload sets 9, so kinds do not follow the order the constructors are declared
     * in.
     */
    public final int kind;
    /**
     * Held as Object and cast back in run according to kind, so the pairing of kind and target set
     * by one constructor must be kept together.
     */
    public final java.lang.Object target;

    public TaggedRunnable(AXEmojiManager manager) {
        this.kind = 0;
        this.target = manager;
    }

    public TaggedRunnable(WorkInitializer workInitializer) {
        this.kind = 1;
        this.target = workInitializer;
    }

    public TaggedRunnable(AdsLoader adsLoader) {
        this.kind = 2;
        this.target = adsLoader;
    }

    public TaggedRunnable(DashMediaSource mediaSource) {
        this.kind = 3;
        this.target = mediaSource;
    }

    public TaggedRunnable(SsMediaSource ssMediaSource) {
        this.kind = 4;
        this.target = ssMediaSource;
    }

    public TaggedRunnable(PlayerControlView playerControlView) {
        this.kind = 5;
        this.target = playerControlView;
    }

    public TaggedRunnable(ListenerRegistration registration) {
        this.kind = 6;
        this.target = registration;
    }

    public TaggedRunnable(FirestoreClient client) {
        this.kind = 7;
        this.target = client;
    }

    public TaggedRunnable(AsyncQueue.DelayedTask task) {
        this.kind = 9;
        this.target = task;
    }

    public TaggedRunnable(StorageTask storageTask) {
        this.kind = 10;
        this.target = storageTask;
    }

    public TaggedRunnable(java.lang.Throwable throwable) {
        this.kind = 8;
        this.target = throwable;
    }

    @Override
    public final void run() {
        // Kinds 2, 5 and 6 call an instance method on the target, while the others hand the target
        // to a static method of its own class; only kind 10 reaches the default.
        switch (kind) {
            case 0:
                AXEmojiManager.a((com.sylavio.emojiview.AXEmojiManager) this.target);
                return;
            case 1:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            // Kind 2 calls stop on the stored AdsLoader.
            case 2:
                ((com.google.android.exoplayer2.source.ads.AdsLoader) this.target).stop();
                return;
            case 3:
                com.google.android.exoplayer2.source.dash.DashMediaSource.b((com.google.android.exoplayer2.source.dash.DashMediaSource) this.target);
                return;
            case 4:
                com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.a((com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource) this.target);
                return;
            // Kind 5 calls hide on the stored PlayerControlView.
            case 5:
                ((com.google.android.exoplayer2.ui.PlayerControlView) this.target).hide();
                return;
            // Kind 6 calls remove on the stored ListenerRegistration.
            case 6:
                ((com.google.firebase.firestore.ListenerRegistration) this.target).remove();
                return;
            case 7:
                FirestoreClient.c((FirestoreClient) this.target);
                return;
            // Kind 8 passes the stored Throwable to AsyncQueue.f instead of throwing it here.
            case 8:
                AsyncQueue.f((java.lang.Throwable) this.target);
                return;
            case 9:
                AsyncQueue.DelayedTask.a((com.google.firebase.firestore.util.AsyncQueue.DelayedTask) this.target);
                return;
            // Only the StorageTask constructor sets kind 10, so the default always receives a
            // StorageTask.
            default:
                StorageTask.f((com.google.firebase.storage.StorageTask) this.target);
                return;
        }
    }
}
