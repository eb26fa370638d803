/*
 * Lets one class stand in for many callback interfaces by pairing a fixed integer id `a` with a
 * target object `b`. Each constructor picks the id from the argument type, and that id decides
 * which branch an interface method takes. Methods that switch on `a` send ids they do not list to
 * a default branch. Methods with no switch cast `b` to one type and work only for the single id
 * built for them. An instance should only be registered where its id is handled, because the id
 * never changes after construction.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo_GlobalChat;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Utils.ActivityWithImageLoading;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.media.odomamedia.Utils.LikeNotificationAdapter;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.media.odomamedia.ui.OptionMenu1;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import app.chat4.ChatMessageAdapter;

// Simple class for routing callbacks to existing methods
public final class f_2 implements
        SynchronizationGuard.CriticalSection,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        AnalyticsEventLogger,
        Deferred.DeferredHandler,
        Continuation,
        GlideUsus.Interface,
        ActivityResultCallback {
    // id selecting which callback this instance routes to
    public final int a;
    // object the callback is routed to
    public final Object b;

    /**
     * Id 0 is used only by `execute`, which casts `b` to `EventStore` without reading the id.
     */
    public f_2(EventStore storeContext) {
        this.a = 0;
        this.b = storeContext;
    }
    /**
     * Id 1 serves `createAdaptiveTrackSelection`, the only method that reads `b` as a
     * `RandomTrackSelection.Factory`.
     */
    public f_2(RandomTrackSelection.Factory factoryInstance) {
        this.a = 1;
        this.b = factoryInstance;
    }
    /**
     * Id 2 is read only by `logEvent`.
     */
    public f_2(AnalyticsDeferredProxy proxyLogger) {
        this.a = 2;
        this.b = proxyLogger;
    }
    /**
     * Ids 3, 6 and 7 are the ones `handle` can cast correctly: 3 and 6 have their own cases and 7
     * lands in its default branch.
     */
    public f_2(AndroidAuthTokenProvider tokenProvider) {
        this.a = 3;
        this.b = tokenProvider;
    }
    /**
     * Ids 4, 5 and 8 go to `then`, where 4 and 5 have explicit cases and 8 is the default.
     */
    public f_2(DocumentReference docRef) {
        this.a = 4;
        this.b = docRef;
    }
    public f_2(Transaction txn) {
        this.a = 5;
        this.b = txn;
    }



    public f_2(FirebaseAppCheckTokenProvider cloudTokenProvider) {
        this.a = 6;
        this.b = cloudTokenProvider;
    }

    public f_2(FirebaseAuthCredentialsProvider authCreds) {
        this.a = 7;
        this.b = authCreds;
    }

    public f_2(com.google.firebase.firestore.core.Transaction innerTxn) {
        this.a = 8;
        this.b = innerTxn;
    }


    /**
     * Ids 9 to 12 and 14 to 16 go to `doIfValidContext`, and 16 is reached through its default
     * branch.
     */
    public f_2(ChatMessageAdapter.MessageViewHolder holder) {
        this.a = 9;
        this.b = holder;
    }
    public f_2(MessageActivity act) {
        this.a = 10;
        this.b = act;
    }
    public f_2(ActivityGroupInfo_GlobalChat globalAct) {
        this.a = 11;
        this.b = globalAct;
    }
    public f_2(EditProfile profileEdit) {
        this.a = 12;
        this.b = profileEdit;
    }
    /**
     * Ids 13 and 17 go to `onActivityResult`; 13 has its own case and 17 falls to the default.
     */
    public f_2(ActivityWithImageLoading imageLoader) {
        this.a = 13;
        this.b = imageLoader;
    }
    public f_2(Uri viewerUri) {
        this.a = 14;
        this.b = viewerUri;
    }
    public f_2(ImageView imgView) {
        this.a = 15;
        this.b = imgView;
    }
    public f_2(FullscreenImageFragment fullImgFrag) {
        this.a = 16;
        this.b = fullImgFrag;
    }
    public f_2(OptionMenu1 menu) {
        this.a = 17;
        this.b = menu;
    }

    // Main Override Plumbing
    // Deferred.DeferredHandler
    @Override public void handle(Provider p) {
        // Any id other than 3 or 6 reaches the default branch, which expects `b` to be a
        // `FirebaseAuthCredentialsProvider`. An instance built with id 0, for example, would throw
        // `ClassCastException` here.
        switch(a) {
            case 3: AndroidAuthTokenProvider.a((AndroidAuthTokenProvider)b, p); break;
            case 6: FirebaseAppCheckTokenProvider.b((FirebaseAppCheckTokenProvider)b, p); break;
            default: FirebaseAuthCredentialsProvider.b((FirebaseAuthCredentialsProvider)b, p); break;
        }
    }
    // SynchronizationGuard
    @Override
    public Object execute() {
        // The id is not checked, so this path needs an instance built with id 0.
        EventStore store = (EventStore)b;
        return store.cleanUp();
    }
    // TrackSelection
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition dp) {
        // This works only for id 1. The definition goes to the factory unchanged; the factory
        // hands an adaptive definition to its own random-selection lambda.
        RandomTrackSelection.Factory factory = (RandomTrackSelection.Factory)b;
        // The single definition is wrapped in a one-element array, and element 0 of the result is
        // the selection made for it. The other three arguments are passed as null.
        return factory.createTrackSelections(new ExoTrackSelection.Definition[] {dp}, null, null, null)[0];
    }
    // AnalyticsEventLogging
    @Override
    public void logEvent(String evtData, Bundle data) {
        // The event name and its parameter bundle are passed to the proxy's static helper as they
        // are; only an id-2 instance holds a proxy in `b`.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy)b;
        AnalyticsDeferredProxy.b(proxy, evtData, data);
    }
    // Continuation (Task)
    @Override
    public Object then(Task task) {
        // The default label comes first, but Java still matches ids 4 and 5 to their own cases, so
        // only the remaining ids (meant for id 8) reach the default.
        switch(a) {
            default: return com.google.firebase.firestore.core.Transaction.b((com.google.firebase.firestore.core.Transaction)b, task); // core firestore Transaction, not the public one
            case 4: return DocumentReference.c((DocumentReference)b, task);
            case 5: return Transaction.a((Transaction)b, task);
        }
    }
    // GlideUsus
    @Override public void doIfValidContext(RequestManager rm) {
        // Ids 9 to 15 are matched by their own cases even though the default label is written
        // before some of them. Only unlisted ids, meant for 16, load the fullscreen image.
        switch(a) {
            case 14: ImageLoadingUsusNeu.applyUriToImageView((Uri)b, rm); break;
            case 15: LikeNotificationAdapter.loadImageInto((ImageView)b, rm); break;
            default: FullscreenImageFragment.loadFullImage((FullscreenImageFragment)b, rm); break;
            case 9: ChatMessageAdapter.MessageViewHolder holder = (ChatMessageAdapter.MessageViewHolder)b;
                // The target view is read from the holder each time the callback runs, so a
                // recycled holder gets the default picture in its current view.
                rm.load(R.drawable.default_profile_pic).into(holder.userImage);
                break;
            // The logo loads into the avatar view, and the profile-picture placeholder shows until
            // the logo is ready. The `RequestBuilder` cast only restores the builder type returned
            // by `placeholder`.
            case 10: MessageActivity act = (MessageActivity)b;
                ((RequestBuilder) rm.load(R.drawable.applogo).placeholder(R.drawable.default_profile_pic)).into(act.binding.userAvatar);
                break;
            case 11: ActivityGroupInfo_GlobalChat glob = (ActivityGroupInfo_GlobalChat)b;
                // Unlike case 10, this load has no placeholder, so the group image view stays as
                // it was until the logo arrives.
                rm.load(R.drawable.applogo).into(glob.binding.groupImage);
                break;
            // The photo is read from the screen's loaded user when this callback runs, not when
            // the instance was built.
            case 12: EditProfile pe = (EditProfile)b;
                ((RequestBuilder) rm.load(pe.user.getProfilePhoto())
                        .placeholder(R.drawable.default_profile_pic)).into(pe.binding.photoView);
                break;
        }
    }
    // ActivityResultCallback
    @Override
    public void onActivityResult(Object result) {
        // The result is cast to `Boolean`, as a permission request returns. Id 13 goes to the
        // image-loading activity, and any other id treats `b` as an `OptionMenu1`.
        switch (a) {
            case 13: {
                ((ActivityWithImageLoading)b).onPermissionResult((Boolean)result); break;
            }
            default: {
                ((OptionMenu1) b).handlePermissionResult((Boolean)result);
                break;
            }
        }
    }
}
