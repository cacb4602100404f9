/*
 * Keeps the suspended state of ReviewHost.showPrompt: the host, Activity and ReviewTicket stay in
 * L$0 to L$2 across the pause, and invokeSuspend saves the resumed value, sets the high bit of
 * label and calls showPrompt again.
 */
package app.review;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import playreview.ReviewTicket;

public final class ShowPromptContinuation extends ContinuationImpl {
    public ReviewHost L$0;
    public Activity L$1;
    public ReviewTicket L$2;
    public int label;
    public Object result;
    public final ReviewHost this$0;

    public ShowPromptContinuation(ReviewHost reviewHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = reviewHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showPrompt(null, this);
    }
}
