/*
 * Key for an element subtype that stores a safeCast function and a base key. When it is built from
 * another ContextKey, the base is taken from that key, so a chain of derived keys all resolve to
 * the same root key.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public abstract class ContextKey<B extends CoroutineContext.ContextElement, E extends B> implements CoroutineContext.ElementKey<E> {
    public final Function1<CoroutineContext.ContextElement, E> safeCast;
    public final CoroutineContext.ElementKey<?> baseKey;

    public ContextKey(@NotNull CoroutineContext.ElementKey<B> elementKey, @NotNull Function1<? super CoroutineContext.ContextElement, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(elementKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.ContextElement, E>) (Function1) safeCast;
        // Collapses chains: if K1 was built from base B and K2 from K1, then K2.baseKey is B, not
        // K1.
        this.baseKey = elementKey instanceof ContextKey ? ((ContextKey) elementKey).baseKey : elementKey;
    }
}
