/*
 * Context element that can wrap a continuation and later release the wrapped one, looked up
 * through the singleton InterceptorKey.KEY. ZERO is always 0 and is set through createZero when
 * the interface is initialized; CombineContexts reads it before touching the key.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

public interface ContinuationInterceptor extends CoroutineContext.ContextElement {
    static final int ZERO = createZero();

    static int createZero() {
        return 0;
    }

    @NotNull
    <T> Continuation2<T> interceptContinuation(@NotNull Continuation2<? super T> continuation);

    void releaseInterceptedContinuation(@NotNull Continuation2<?> continuation);

    /**
     * Single shared key; lookups rely on KEY being this same instance, since the class does not
     * override equals.
     */
    final class InterceptorKey implements CoroutineContext.ElementKey<ContinuationInterceptor> {
        public static final InterceptorKey KEY = new InterceptorKey();
    }
}
