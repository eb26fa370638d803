/*
 * Stores four arguments and a kind, so that one of three static calls can be handed to anything
 * that runs a Runnable: DefaultScheduler.a for kind 0, MediaSourceEventListener.EventDispatcher.b
 * for kind 1 and FirestoreClient.h for kind 2. Each constructor sets kind and the four fields. run
 * casts the fields back and passes all four on in constructor order.
 */
package app.dispatch;

import android.content.Context;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.core.FirestoreClient;

public final class ScheduledRunnable implements Runnable {

    /**
     * Fixed by the constructor; the constructors appear in the order 0, 2, 1, but each one sets
     * its own value.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScheduledRunnable(DefaultScheduler first, TransportContext second, TransportScheduleCallback third, EventInternal fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ScheduledRunnable(FirestoreClient first, TaskCompletionSource second, Context third, FirebaseFirestoreSettings fourth) {
        // Kind 2 has no case label in run and reaches FirestoreClient.h through default.
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ScheduledRunnable(MediaSourceEventListener.EventDispatcher first, MediaSourceEventListener second, MediaSource.MediaPeriodId third, MediaSourceEventListener.MediaLoadData fourth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The static calls return nothing that run uses, so each case ends right after its call.
        switch (this.kind) {
            case 0:
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.third;
                DefaultScheduler.a(defaultScheduler, transportContext, transportScheduleCallback, (EventInternal) this.fourth);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener.EventDispatcher.b(eventDispatcher, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaSourceEventListener.MediaLoadData) this.fourth);
                return;
            default:
                // Any kind other than 0 or 1 lands here, so only kind 2 instances fit the
                // FirestoreClient cast.
                FirestoreClient firestoreClient = (FirestoreClient) this.first;
                FirestoreClient.h(firestoreClient, (TaskCompletionSource) this.second, (Context) this.third, (FirebaseFirestoreSettings) this.fourth);
                return;
        }
    }
}
