/*
 * A suspend lambda that ignores its first two arguments and only sets a shared boolean to true, so
 * a caller can check afterwards whether it ran.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class FlagSetterLambda(
    @JvmField val holder: Ref.BooleanRef,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") collector: Any?,
        @Suppress("UNUSED_PARAMETER") cause: Any?,
        completion: Any?,
    ): Any? {
        // A fresh instance bound to the given continuation runs its body at once, without
        // suspending.
        FlagSetterLambda(holder, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the flag is set, so the flag stays false in that
        // case.
        result.throwOnFailure()
        holder.element = true
        return Unit
    }
}
