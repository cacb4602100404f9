/*
 * Continuation frame for i4_2.z. On resume it stores the value in result, flags label and calls z
 * again with null, false, null and itself.
 */
package support;

import com.google.android.gms.internal.measurement.i4_2;

import coroutinecontext.Continuation;

import coroutines.Session;

import pending.PendingState;

import suspending.CoroutineImpl;

public final class ResultContinuation extends CoroutineImpl {
    public Object result;
    public int label;
    /**
     * session, pending and finished are not written in this class; invokeSuspend sets only result
     * and label.
     */
    public Session session;
    public PendingState pending;
    public boolean finished;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return i4_2.z(null, false, null, this);
    }
}
