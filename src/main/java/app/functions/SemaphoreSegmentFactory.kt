/*
 * Wraps a two-argument call that builds an l_2 from a numeric id and a nullable previous l_2;
 * callers share one INSTANCE whose metadata names createSegment.
 */
package app.functions

import gg.p_2

class SemaphoreSegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), p_2 {

    override fun invoke(first: Any?, second: Any?): Any? {
        // A non-Number first argument fails this cast.
        val id = (first as Number).toLong()
        val previous = second as l_2?
        k.a
        return l_2(id, previous, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentFactory(
            2, k::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
