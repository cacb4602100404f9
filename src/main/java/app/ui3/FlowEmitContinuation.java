/*
 * Continuation used by CoroutineSwitchCollector.emit when it suspends; on resumption it keeps the
 * value in result, flags label with its sign bit and calls emit again, passing itself.
 */
package app.ui3;

import app.datastore.flow.CoroutineSwitchCollector;

public final class FlowEmitContinuation extends yf.c_2 {
    public final CoroutineSwitchCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(CoroutineSwitchCollector collector, wf.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    // Override
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
