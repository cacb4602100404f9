/*
 * Holds the paused state of WebMessageHandler.fetch: invokeSuspend stores the resumed value in
 * result, flags label, and re-enters fetch with this same frame so it continues where it stopped.
 */
package app.review;

import app.webmessage.WebMessageHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebMessageHandler this$0;

    public FetchContinuation(WebMessageHandler webMessageHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = webMessageHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
