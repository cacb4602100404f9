/*
 * Continuation frame for the static az.a. On resume it saves the value in result, flags state and
 * calls az.a with the repository and itself.
 */
package billing;

import billingclient.BillingClientImpl;

import com.google.android.gms.internal.ads.az;

import suspending.CoroutineImpl;

/**
 * Unlike LoadProductsContinuation, it re-enters through a static call and passes the repository
 * explicitly.
 */
public final class PurchaseContinuation extends CoroutineImpl {
    public int state;
    public final az repository;
    public Object result;
    public BillingClientImpl billingClient;

    public PurchaseContinuation(az repository_, CoroutineImpl continuation) {
        super(continuation);
        repository = repository_;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Mark the frame as resumed before re-entering the suspend function.
        state |= Integer.MIN_VALUE;
        return az.a(repository, this);
    }
}
