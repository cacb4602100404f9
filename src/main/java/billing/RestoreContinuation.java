/*
 * Continuation frame for BillingConnection.connect. Each resume stores the value in result, flags
 * state and calls connect again with false and itself.
 */
package billing;

import coroutinecontext.Continuation;

import datastore.BillingConnection;

import suspending.CoroutineImpl;

public final class RestoreContinuation extends CoroutineImpl {
    public Object result;
    public int state;
    public final BillingConnection connection;

    public RestoreContinuation(BillingConnection connection_, Continuation continuation) {
        super(continuation);
        connection = connection_;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the frame as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return connection.connect(false, this);
    }
}
