package app.review;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewFlowContinuation extends ContinuationImpl {
    public ReviewHost L$0;
    public int label;
    public Object result;
    public final ReviewHost this$0;

    public ReviewFlowContinuation(ReviewHost reviewHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = reviewHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells requestReviewInfo it is resuming with this frame rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestReviewInfo(this);
    }
}
