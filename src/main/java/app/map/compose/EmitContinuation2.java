/*
 * Resumption state for a suspended CoroutineSwitchCollector.emit. invokeSuspend records the
 * resumed result, sets the sign bit of label and re-enters emit with a null value and this
 * continuation, leaving the lower label bits as the state.
 */
package app.map.compose;

import app.coroutines.Continuation;
import app.coroutines.internal.ContinuationImpl;
import app.datastore.flow.CoroutineSwitchCollector;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineSwitchCollector collector;

    public EmitContinuation2(CoroutineSwitchCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
