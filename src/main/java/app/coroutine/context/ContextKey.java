package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

import bytes.Checks;
import functions.UnaryFunction;

/**
 * A sub-key that resolves to a base key. safeCast narrows an element of the base type to E.
 */
public abstract class ContextKey<B extends CoroutineContext.ContextElement, E extends B> implements CoroutineContext.ElementKey<E> {
    public final UnaryFunction<CoroutineContext.ContextElement, E> safeCast;
    public final CoroutineContext.ElementKey<?> baseKey;

    public ContextKey(@NotNull CoroutineContext.ElementKey<B> elementKey, @NotNull UnaryFunction<? super CoroutineContext.ContextElement, ? extends E> safeCast) {
        Checks.notNull(elementKey, "baseKey");
        Checks.notNull(safeCast, "safeCast");
        // The raw-type cast holds because safeCast only reads elements and only returns values of
        // type E.
        this.safeCast = (UnaryFunction<CoroutineContext.ContextElement, E>) (UnaryFunction) safeCast;
        // Flattening keeps baseKey pointing at the root key even when keys are chained.
        this.baseKey = elementKey instanceof ContextKey ? ((ContextKey) elementKey).baseKey : elementKey;
    }
}
