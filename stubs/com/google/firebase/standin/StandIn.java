// Stands in for Firebase: shared plumbing of the Firebase stand-ins in stubs/ (not a Firebase
// API). Firebase answers on the main thread after the call has returned; so do the stand-ins.
package com.google.firebase.standin;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StandIn {

    private StandIn() {
    }

    /** Runs r on the main looper, after the current call has returned. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A task that succeeds with result on the main looper. */
    public static <T> Task<T> succeed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(result));
        return source.getTask();
    }

    /** A task that fails with e on the main looper. */
    public static <T> Task<T> fail(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setException(e));
        return source.getTask();
    }

    /** The running application, or null outside an app. */
    public static Context appContext() {
        return ActivityThread.currentApplication();
    }
}
