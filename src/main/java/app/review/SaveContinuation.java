/*
 * Holds the suspended state of ReviewFlowHost.save, keeping the host in L$0 and the ReviewEvent in
 * L$1; invokeSuspend stores the resumed value, marks label and re-enters save with this frame.
 */
package app.review;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public ReviewFlowHost L$0;
    public ReviewEvent L$1;
    public int label;
    public Object result;
    public final ReviewFlowHost this$0;

    public SaveContinuation(ReviewFlowHost reviewFlowHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = reviewFlowHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, this);
    }
}
