/*
 * Continuation frame for repository.b. On resume it stores the value in result, flags state and
 * calls b again with itself.
 */
package billing;

import billingclient.BillingCallback;
import billingclient.BillingClientImpl;

import com.google.android.gms.internal.ads.az;

import java.util.List;

import suspending.CoroutineImpl;

public final class LoadProductsContinuation extends CoroutineImpl {
    public int state;
    public final az repository;
    public Object result;
    /**
     * callback, products and billingClient are not written in this class; invokeSuspend sets only
     * result and state.
     */
    public BillingCallback callback;
    public List products;
    public BillingClientImpl billingClient;

    public LoadProductsContinuation(az repository_, CoroutineImpl continuation) {
        super(continuation);
        repository = repository_;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Mark the frame as resumed before re-entering the suspend function.
        state |= Integer.MIN_VALUE;
        return repository.b(this);
    }
}
