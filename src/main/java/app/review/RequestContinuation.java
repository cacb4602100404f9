/*
 * Carries the suspended state of ReviewFlowHost.request: L$0 keeps the host across the pause, and
 * invokeSuspend stores the resumed value, sets the sign bit of label and re-enters request with
 * this frame.
 */
package app.review;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public ReviewFlowHost L$0;
    public int label;
    public Object result;
    public final ReviewFlowHost this$0;

    public RequestContinuation(ReviewFlowHost reviewFlowHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = reviewFlowHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.request(this);
    }
}
