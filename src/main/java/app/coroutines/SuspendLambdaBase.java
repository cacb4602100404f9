/*
 * Only forwards arity, the coroutine lambda's parameter count, and its completion to
 * SuspendLambda; ForecastCoroutine passes arity 2.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin code cannot extend SuspendLambda (internal to the stdlib); compiled lambdas written in Kotlin extend this. */
public abstract class SuspendLambdaBase extends SuspendLambda {
    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
