/*
 * Holds the suspension state of a call to CoroutineSwitchCollector.emit, keeping the resumed
 * result and label; on resumption it calls emit again with itself as the continuation.
 */
package app.forecast;

import app.datastore.flow.CoroutineSwitchCollector;

import continuation.ContinuationImpl;

import coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineSwitchCollector flow;

    public CollectContinuation(CoroutineSwitchCollector $flow, Continuation $completion) {
        super($completion);
        flow = $flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells emit that it is being re-entered from a resume rather than
        // called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
