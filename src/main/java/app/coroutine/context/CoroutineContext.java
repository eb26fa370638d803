/*
 * Context as an immutable set of elements indexed by key, with get, minusKey, plus and fold.
 * ContextElement makes an element a context of itself. ContextElementDefaults holds the shared
 * single-element logic: key match for get and minusKey, one-step fold, and merging in plusContext.
 * ElementKey is a marker type parameterized by the element type it finds.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    interface ContextElement extends CoroutineContext {

        final class ContextElementDefaults {
            @NotNull
            public static CoroutineContext plusContext(@NotNull ContextElement contextElement, @NotNull CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                return context == EmptyContext.INSTANCE ? contextElement :
                        context.fold(contextElement, CombineContexts.INSTANCE);
            }

            public static <R> R foldElement(@NotNull ContextElement contextElement, R r, @NotNull Function2<? super R, ? super ContextElement, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                return operation.invoke(r, contextElement);
            }

            @Nullable
            public static <E extends ContextElement> E getElement(@NotNull ContextElement contextElement, @NotNull ElementKey<E> elementKey) {
                Intrinsics.checkNotNullParameter(elementKey, "key");
                // Keys are compared with equals, so a different key instance that is equal still
                // matches.
                if (!Intrinsics.areEqual(contextElement.getKey(), elementKey)) {
                    return null;
                }
                return (E) contextElement;
            }

            @NotNull
            public static CoroutineContext minusElement(@NotNull ContextElement contextElement, @NotNull ElementKey<?> elementKey) {
                Intrinsics.checkNotNullParameter(elementKey, "key");
                // Removing its own key leaves the empty context; any other key leaves the element
                // unchanged.
                return Intrinsics.areEqual(contextElement.getKey(), elementKey) ? EmptyContext.INSTANCE : contextElement;
            }
        }

        @Override
        @Nullable
        <E extends ContextElement> E get(@NotNull ElementKey<E> elementKey);

        @NotNull
        ElementKey<?> getKey();
    }

    @Nullable
    <E extends ContextElement> E get(@NotNull ElementKey<E> key);

    @NotNull
    CoroutineContext minusKey(@NotNull ElementKey<?> key);

    /**
     * Elements of the given context win over elements here with the same key.
     */
    @NotNull
    CoroutineContext plus(@NotNull CoroutineContext context);

    <R> R fold(R r, @NotNull Function2<? super R, ? super ContextElement, ? extends R> operation);

    /**
     * Carries no methods; the type parameter ties a key to the element type that get returns for
     * it.
     */
    interface ElementKey<E extends ContextElement> {
    }
}
