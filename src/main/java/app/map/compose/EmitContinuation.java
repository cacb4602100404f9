/*
 * Continuation for CoroutineSwitchCollector.emit: when resumed, it stores the result, sets the
 * label's sign bit and calls emit again with a null value and itself, so emit gets the stored
 * result and label through this object.
 */
package app.map.compose;

import app.datastore.flow.CoroutineSwitchCollector;

import wf.Continuation;

import yf.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of the label marks this continuation as resumed.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }

    public EmitContinuation(CoroutineSwitchCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final CoroutineSwitchCollector collector;
    public Object result;
    public int label;
}
