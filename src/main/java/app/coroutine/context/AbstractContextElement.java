/*
 * Base for a context element that is also a one-element context under a fixed key. Every
 * CoroutineContext operation delegates to ContextElementDefaults. As a result, get and minusKey
 * react only to a key equal to this element's key, fold applies the operation once to this
 * element, and plus merges through CombineContexts.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.ContextElement {

    /**
     * Fixed at construction and compared with equals by get and minusKey.
     */
    @NotNull
    private final CoroutineContext.ElementKey<?> key;

    public AbstractContextElement(@NotNull CoroutineContext.ElementKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R r, @NotNull Function2<? super R, ? super CoroutineContext.ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Applies the operation exactly once, e.g. fold(0, op) returns op(0, this).
        return ContextElement.ContextElementDefaults.foldElement(this, r, operation);
    }

    @Override
    @Nullable
    public <E extends CoroutineContext.ContextElement> E get(@NotNull CoroutineContext.ElementKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns this element for an equal key, otherwise null.
        return ContextElement.ContextElementDefaults.getElement(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext.ElementKey<?> getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.ElementKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Yields EmptyContext.INSTANCE for an equal key, otherwise this element itself.
        return ContextElement.ContextElementDefaults.minusElement(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding EmptyContext returns this element unchanged; otherwise each element of context is
        // folded in after this one.
        return ContextElement.ContextElementDefaults.plusContext(this, context);
    }
}
