/*
 * Singleton context with no elements, acting as the identity for plus. fold returns the initial
 * value untouched, get always returns null, minusKey returns this, and plus returns the other
 * context. Other code tests for emptiness by comparing with INSTANCE using ==.
 */
package app.coroutine.context;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {
    /**
     * Compared by identity in CombineContexts and plusContext, so emptiness checks hold only for
     * this instance.
     */
    @NotNull
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // app.coroutine.context.CoroutineContext
    public <R> R fold(R r, @NotNull Function2<? super R, ? super CoroutineContext.ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return r;
    }

    @Override // app.coroutine.context.CoroutineContext
    @Nullable
    public <E extends CoroutineContext.ContextElement> E get(@NotNull CoroutineContext.ElementKey<E> elementKey) {
        Intrinsics.checkNotNullParameter(elementKey, "key");
        return null;
    }

    /**
     * Constant hash; equals is not overridden, so equality is by identity.
     */
    public int hashCode() {
        return 0;
    }

    @Override // app.coroutine.context.CoroutineContext
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.ElementKey<?> elementKey) {
        Intrinsics.checkNotNullParameter(elementKey, "key");
        return this;
    }

    @Override // app.coroutine.context.CoroutineContext
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    @NotNull
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
