/*
 * Pairs a fixed integer id `a` with a target object `b` so one class can serve ten callback
 * interfaces at once. These cover media seeking, track selection, download requirements and DRM
 * events, plus Firebase tasks, token listeners, Glide image loads and activity results.
 * Constructors are not written in id order, but each assigns a distinct id from 0 to 25. Methods
 * that switch on `a` send unlisted ids to a default branch, and methods with no switch assume the
 * one id built for them. An instance must therefore only be passed to an interface whose method
 * handles its id.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.net.Uri;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.exoplayer2.util.FlacStreamMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Messages.groupchats.ActivityGroupInfo$GroupInfoListener;
import com.evrovan.media.odomamedia.Messages.groupchats.CreateGroup1;
import com.evrovan.media.odomamedia.Profile.EditProfile$ProfileLoader$ProfileListener;
import com.evrovan.media.odomamedia.Stories.AddStoryActivity;
import com.evrovan.media.odomamedia.Utils.ActivityWithImageLoading;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusNeu;
import com.evrovan.media.odomamedia.Utils.LikeNotificationAdapter;
import com.evrovan.media.odomamedia.reportcenter.ViewMessageReport;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.truthsocialmedia.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.concurrent.CountDownLatch;

// Second router for callbacks to existing methods
public final class g_2 implements
        SynchronizationGuard.CriticalSection,
        BinarySearchSeeker.SeekTimestampConverter,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        RequirementsWatcher.Listener,
        EventDispatcher.Event,
        Deferred.DeferredHandler,
        Continuation,
        GlideUsus.Interface,
        ActivityResultCallback,
        AppCheckTokenListener {
    // id selecting which callback this instance routes to
    public final int a;
    // object the callback is routed to
    public final Object b;

    /**
     * Id 21 is handled by case 21 of `doIfValidContext`.
     */
    public g_2(Uri uri) {
        this.a = 21;
        this.b = uri;
    }

    /**
     * Id 23 is handled by case 23 of `doIfValidContext`.
     */
    public g_2(ImageView imgView) {
        this.a = 23;
        this.b = imgView;
    }

    /**
     * Id 1 has no case of its own; `execute` reaches it through its default branch.
     */
    public g_2(WorkInitializer initializer) {
        this.a = 1;
        this.b = initializer;
    }

    /**
     * Id 0 is the explicit case in `execute`.
     */
    public g_2(ClientHealthMetricsStore metricsStore) {
        this.a = 0;
        this.b = metricsStore;
    }

    /**
     * Id 2 is used only by `sendTo`, which ignores the id.
     */
    public g_2(DefaultDrmSessionManager.MissingSchemeDataException error) {
        this.a = 2;
        this.b = error;
    }

    /**
     * Id 4 is used only by `onRequirementsStateChanged`.
     */
    public g_2(DownloadManager manager) {
        this.a = 4;
        this.b = manager;
    }

    /**
     * Id 5 is used only by `createAdaptiveTrackSelection`.
     */
    public g_2(FixedTrackSelection.Factory factory) {
        this.a = 5;
        this.b = factory;
    }

    /**
     * Id 3 is used only by `timeUsToTargetTime`.
     */
    public g_2(FlacStreamMetadata metadata) {
        this.a = 3;
        this.b = metadata;
    }

    /**
     * Id 15 has no case in `then` and is handled by its default branch.
     */
    public g_2(TaskCompletionSource source) {
        this.a = 15;
        this.b = source;
    }

    /**
     * Id 6 is the explicit case in `handle`.
     */
    public g_2(CrashlyticsNativeComponentDeferredProxy proxy) {
        this.a = 6;
        this.b = proxy;
    }

    public g_2(SessionReportingCoordinator coordinator) {
        this.a = 7;
        this.b = coordinator;
    }

    /**
     * Id 9 reaches `handle` through its default branch.
     */
    public g_2(AndroidAppCheckTokenProvider tokenProvider) {
        this.a = 9;
        this.b = tokenProvider;
    }

    /**
     * Id 10 in `then` passes this `DocumentReference` to the static helper on
     * `CollectionReference`.
     */
    public g_2(DocumentReference docRef) {
        this.a = 10;
        this.b = docRef;
    }

    public g_2(FirebaseFirestore firestore) {
        this.a = 11;
        this.b = firestore;
    }

    public g_2(Query query) {
        this.a = 12;
        this.b = query;
    }

    /**
     * Id 13 is used only by `onAppCheckTokenChanged`.
     */
    public g_2(FirebaseAppCheckTokenProvider cloudTokenProvider) {
        this.a = 13;
        this.b = cloudTokenProvider;
    }

    public g_2(Datastore ds) {
        this.a = 14;
        this.b = ds;
    }

    public g_2(MessageActivity act) {
        this.a = 16;
        this.b = act;
    }

    public g_2(ActivityGroupInfo$GroupInfoListener cinfo) {
        this.a = 17;
        this.b = cinfo;
    }

    public g_2(CreateGroup1 cg) {
        this.a = 18;
        this.b = cg;
    }

    public g_2(EditProfile$ProfileLoader$ProfileListener pe) {
        this.a = 19;
        this.b = pe;
    }

    public g_2(AddStoryActivity asa) {
        this.a = 20;
        this.b = asa;
    }

    /**
     * Id 22 is the explicit case in `onActivityResult`.
     */
    public g_2(ImageLoadingUsusNeu ils) {
        this.a = 22;
        this.b = ils;
    }

    /**
     * Id 24 has no case in `doIfValidContext` and is served by its default branch.
     */
    public g_2(ViewMessageReport vmr) {
        this.a = 24;
        this.b = vmr;
    }

    /**
     * Id 25 reaches `onActivityResult` through its default branch.
     */
    public g_2(FullscreenImageFragment fif) {
        this.a = 25;
        this.b = fif;
    }

    /**
     * Id 8 is matched by case 8 of `then`, which hands the latch and the task to the static helper
     * on `Utils`.
     */
    public g_2(CountDownLatch latch) {
        this.a = 8;
        this.b = latch;
    }

    // Listener/Dispatch
    @Override public void onRequirementsStateChanged(RequirementsWatcher rw, int reqs) {
        // The watcher and its requirement flags are passed on to the manager's static helper; only
        // an id-4 instance holds a manager in `b`.
        DownloadManager manager = (DownloadManager)b;
        DownloadManager.a(manager, rw, reqs);
    }
    @Override public long timeUsToTargetTime(long u) {
        // Maps a seek time in microseconds to a sample number from the stream's sample rate, which
        // the binary-search seeker then uses as its target. At 44,100 Hz, for example, 500,000 µs
        // maps to sample 22,050.
        FlacStreamMetadata sm = (FlacStreamMetadata)b;
        return sm.getSampleNumber(u);
    }
    @Override public void sendTo(Object l) {
        // The stored exception is the event payload, and `l` is whichever listener the dispatcher
        // is delivering to at that moment, cast to the DRM session listener type.
        DefaultDrmSessionManager.b((DefaultDrmSessionManager.MissingSchemeDataException)b, (DefaultDrmSessionEventListener)l);
    }

    @Override public TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition d) {
        FixedTrackSelection.Factory f = (FixedTrackSelection.Factory)b;
        // Needs an id-5 instance. The factory and definition go to the factory's static helper,
        // and its result is returned as the selection.
        return FixedTrackSelection.Factory.a(f, d);
    }
    @Override public Object execute() {
        // Id 0 loads client metrics from the store; any other id expects `b` to be a
        // `WorkInitializer`, which only id 1 provides.
        switch(a) {
            case 0: // metrics store
                ClientHealthMetricsStore clientStore = ((ClientHealthMetricsStore)b);
                return clientStore.loadClientMetrics();
            default: {
                WorkInitializer ws = (WorkInitializer)b;
                return WorkInitializer.a(ws);
            }
        }
    }

    @Override public void handle(Provider p) {
        // Id 6 goes to the Crashlytics proxy, and every other id expects an
        // `AndroidAppCheckTokenProvider`, as built with id 9.
        switch(a) {
            case 6:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy)b, p);
                break;
            default:
                AndroidAppCheckTokenProvider.d((AndroidAppCheckTokenProvider)b, p);
                break;
        }
    }

    @Override public void onAppCheckTokenChanged(AppCheckTokenResult result) {
        // The id is not checked, so only an instance built with id 13 holds the provider this cast
        // expects.
        FirebaseAppCheckTokenProvider.c((FirebaseAppCheckTokenProvider)b, result);
    }

    @Override public Object then(Task task) {
        // Ids 7, 8, 10, 11, 12 and 14 have their own cases. Any other id reaches the default
        // branch, which expects the `TaskCompletionSource` stored by id 15.
        switch(a) {
            case 7: return SessionReportingCoordinator.a((SessionReportingCoordinator)b, task);
            case 8: return Utils.c((CountDownLatch)b, task);
            case 10: return CollectionReference.d((DocumentReference)b, task);
            case 11: return FirebaseFirestore.a((FirebaseFirestore)b, task);
            case 12: return Query.b((Query)b, task);
            case 14: return Datastore.a((Datastore)b, task);
            default: return AsyncQueue.a((TaskCompletionSource)b, task);
        }
    }

    @Override public void onActivityResult(Object result) {
        // The `Boolean` result goes to the image-loading helper for id 22; any other id expects a
        // `FullscreenImageFragment`, as built with id 25.
        switch(a) {
            case 22:
                ImageLoadingUsusNeu.onResult((ImageLoadingUsusNeu)b, (Boolean)result);
                break;
            default:
                FullscreenImageFragment.onResult((FullscreenImageFragment)b, (Boolean)result);
                break;
        }
    }

    @Override public void doIfValidContext(RequestManager rm) {
        switch(a) {
            case 16: {
                MessageActivity act = (MessageActivity)b;
                // The raw resource loads into the activity's typing-indicator view.
                rm.load(R.raw.istyping).into(act.binding.typingIndicator);
                break;
            }
            case 17: {
                // The group URL and the target view are both read through `cinfo.owner` when the
                // callback runs, so a URL changed after construction is the one loaded. The
                // default group picture shows until then.
                ActivityGroupInfo$GroupInfoListener cinfo = (ActivityGroupInfo$GroupInfoListener)b;
                ((RequestBuilder) rm.load(cinfo.owner.groupImageUrl).placeholder(R.drawable.default_group_pic)).into(cinfo.owner.binding.groupImage);
                break;
            }
            case 18: {
                // `photoUrl` is read at callback time, not when this instance was built.
                CreateGroup1 cg = (CreateGroup1)b;
                ((RequestBuilder) rm.load(cg.photoUrl).placeholder(R.drawable.default_group_pic)).into(cg.binding.groupImage);
                break;
            }
            case 19: {
                // The photo and the target view are both reached through `pe.parent.owner` at
                // callback time, and the default profile picture shows until the photo loads.
                EditProfile$ProfileLoader$ProfileListener pe = (EditProfile$ProfileLoader$ProfileListener)b;
                ((RequestBuilder) rm.load(pe.parent.owner.profileHelper.getProfilePhoto())
                        .placeholder(R.drawable.default_profile_pic)).into(pe.parent.owner.profileBinding.profileImage);
                break;
            }
            case 20: {
                // With disk caching off and the memory cache skipped, Glide reads `imageUri`
                // afresh on every call instead of reusing an earlier decoded copy.
                AddStoryActivity asa = (AddStoryActivity)b;
                ((RequestBuilder) ((RequestBuilder) rm.load(asa.imageUri).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(asa.binding.imageView);
                break;
            }
            case 21: {
                // The stored URI and the request manager go to a static helper on
                // `ActivityWithImageLoading`.
                ActivityWithImageLoading.loadImageUri((Uri)b, rm);
                break;
            }
            case 23: {
                // The stored view and the request manager go to the adapter's static helper.
                LikeNotificationAdapter.loadImageInto((ImageView)b, rm);
                break;
            }
            default: {
                ViewMessageReport vmr = (ViewMessageReport)b;
                // The default profile picture loads into the profile image inside the report's
                // reported-content layout.
                rm.load(R.drawable.default_profile_pic).into(vmr.binding.reportedContent.profileImage);
                break;
            }
        }
    }
}
