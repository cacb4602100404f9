/*
 * Keeps the state of a suspended CoroutineSwitchCollector.emit call. On resume it saves the result
 * and re-enters emit with itself.
 */
package app.ui3;

import app.datastore.flow.CoroutineSwitchCollector;

public final class UnitsCollectContinuation extends yf.c_2 {
    public Object result;
    public int label;
    public final CoroutineSwitchCollector collector;

    public UnitsCollectContinuation(CoroutineSwitchCollector collector, wf.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only bit 31 set, so the OR marks the label without changing it: 4
        // becomes 0x80000004.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
