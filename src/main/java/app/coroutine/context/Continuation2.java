/*
 * Callback that exposes a context and resumes with a single untyped result object.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

public interface Continuation2<T> {
    @NotNull
    CoroutineContext getContext();

    void resumeWith(@NotNull Object obj);
}
