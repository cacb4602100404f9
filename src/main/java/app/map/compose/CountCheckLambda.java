/*
 * Suspend lambda of three arguments whose body tests the flag and count it carries. invoke unboxes
 * the first two arguments into a fresh instance that completes into the third, then runs that body
 * at once, so the receiving instance is never changed.
 */
package app.map.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CountCheckLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean flag;
    public int count;

    public CountCheckLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        boolean flag = (Boolean) o;
        int count = ((Number) o1).intValue();
        Continuation continuation = (Continuation) o2;
        CountCheckLambda lambda = new CountCheckLambda(3, continuation);
        lambda.flag = flag;
        lambda.count = count;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    // True when the flag is set or the count is below three
    @Override
    public final Object invokeSuspend(Object obj) {
        boolean flag = this.flag;
        int count = this.count;
        ResultKt.throwOnFailure(obj);
        // For example, flag false with count 2 gives true, and flag false with count 3 gives
        // false.
        return Boolean.valueOf(flag || count < 3);
    }
}
