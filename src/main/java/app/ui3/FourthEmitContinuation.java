/*
 * Resumes CoroutineSwitchCollector.emit. invokeSuspend records the result, ORs the sign bit into
 * label while keeping the lower bits, and returns whatever emit returns for a null value and this
 * continuation.
 */
package app.ui3;

import app.datastore.flow.CoroutineSwitchCollector;

import wf.Continuation;

import yf.ContinuationImpl;

public final class FourthEmitContinuation extends ContinuationImpl {
    public Object result;
    public final CoroutineSwitchCollector flow;
    public int label;

    public FourthEmitContinuation(CoroutineSwitchCollector collector, Continuation completion) {
        super(completion);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit((Object)null, this);
    }
}
