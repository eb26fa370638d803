package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play Core's Task (Play Core is not served here). The in-app update stand-in answers
 * at once, so a task here is always complete and successful. Listeners are called on the main
 * thread, as Play Core does.
 */
public class Task<ResultT> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResultT result;

    private Task(ResultT result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        MAIN.post(() -> listener.onSuccess(result));
        return this;
    }

    /** The task never fails, so the listener is never called. */
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }
}
