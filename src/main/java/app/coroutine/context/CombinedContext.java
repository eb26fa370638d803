package app.coroutine.context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the Kotlin standard library's internal CombinedContext, written for this package's
 * copy of the coroutine-context types (CombineContexts builds it): a context made of a left part
 * and one element on its right. Keys are looked up from the right, so the newest element wins.
 */
public final class CombinedContext implements CoroutineContext {
    @NotNull
    public final CoroutineContext left;
    @NotNull
    public final ContextElement element;

    public CombinedContext(@NotNull CoroutineContext left, @NotNull ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    @Nullable
    public <E extends ContextElement> E get(@NotNull ElementKey<E> key) {
        CombinedContext current = this;
        while (true) {
            E found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (current.left instanceof CombinedContext) {
                current = (CombinedContext) current.left;
            } else {
                return current.left.get(key);
            }
        }
    }

    @Override
    public <R> R fold(R r, @NotNull Function2<? super R, ? super ContextElement, ? extends R> operation) {
        return operation.invoke(left.fold(r, operation), element);
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : context.fold((CoroutineContext) this, CombineContexts.INSTANCE);
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull ElementKey<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        if (newLeft == EmptyContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(newLeft, element);
    }
}
