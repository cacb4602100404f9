/*
 * A suspend block that calls the repository's b(), which queries the product details and stores
 * them in q. invoke builds a fresh copy through create and runs it, so each launch has its own
 * label. invokeSuspend is a two-state machine: label 0 starts the load and returns the suspended
 * marker if the load suspends, and label 1 on resume only checks for failure.
 */
package billing;

import com.google.android.gms.internal.ads.az;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Loads the details of the Pro products through the repository. */
public final class FetchProductsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final az repository;

    public FetchProductsTask(az repository, Continuation completion, int kind) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchProductsTask(repository, completion, 1);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchProductsTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            // throwOnFailure rethrows an exception delivered as the result, so a failure surfaces
            // in the caller's coroutine.
            ResultKt.throwOnFailure(result);
            // label is set before the call, so a later resume takes the else branch instead of
            // loading again.
            label = 1;
            if (repository.b(this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
