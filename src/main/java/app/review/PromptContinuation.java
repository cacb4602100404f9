/*
 * Keeps the suspended state of ReviewHost.prompt: the host, Activity and String held before
 * suspension sit in L$0 to L$2, and result receives the value the call resumes with before prompt
 * is re-entered with this frame.
 */
package app.review;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PromptContinuation extends ContinuationImpl {
    public ReviewHost L$0;
    public Activity L$1;
    public String L$2;
    public int label;
    public Object result;
    public final ReviewHost this$0;

    public PromptContinuation(ReviewHost reviewHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = reviewHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prompt(null, null, this);
    }
}
