package app.coroutine.context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CombineContexts extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.ContextElement, CoroutineContext> {
    public static final CombineContexts INSTANCE = new CombineContexts();

    public CombineContexts() {
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.ContextElement element) {
        CoroutineContext result;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        CoroutineContext removed = acc.minusKey(element.getKey());
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // If the same-key removal leaves nothing, the new element alone is the result, replacing
        // any old element with its key.
        if (removed == emptyContext) {
            result = element;
        } else {
            // reading the constant makes sure ContinuationInterceptor is initialized
            int zero = ContinuationInterceptor.ZERO;
            ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.InterceptorKey.KEY);
            // With no interceptor present, the element is simply appended after what remains.
            if (interceptor == null) {
                result = new CombinedContext(removed, element);
            } else {
                CoroutineContext left = removed.minusKey(ContinuationInterceptor.InterceptorKey.KEY);
                // When the interceptor was the only remaining entry, the result is element then
                // interceptor.
                if (left == emptyContext) {
                    result = new CombinedContext(element, interceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(left, element), interceptor);
                }
            }
        }
        return result;
    }
}
