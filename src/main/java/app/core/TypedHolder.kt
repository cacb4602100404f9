/*
 * Implements many unrelated callback and factory interfaces in one class, and chooses behaviour
 * from an integer kind and an untyped value fixed at construction. Each method casts value to the
 * type it needs, so a holder works only for the methods that match how it was built; a mismatched
 * cast throws. The integer constructor picks a starting container by kind, while zza and zzb
 * branch on kind 27 versus every other kind. The companion object adds a volatile shared instance
 * and a helper that schedules lazy-list prefetch requests.
 */
package app.core

import ab.q0_2

import android.graphics.Region
import android.os.Parcel
import android.os.RemoteException
import android.os.Trace
import android.util.Base64
import android.util.JsonWriter
import android.util.Pair
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2


import app.ui.a0_2
import app.ui.q2_2

import bb.f_2
import bb.h_2

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.ads.a80
import com.google.android.gms.internal.ads.do1
import com.google.android.gms.internal.ads.fj0
import com.google.android.gms.internal.ads.g91
import com.google.android.gms.internal.ads.hg_2
import com.google.android.gms.internal.ads.jk
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.p71
import com.google.android.gms.internal.measurement.b4_2

import f3.z_2

import h0.s_2

import i0.b1
import i0.c1
import i0.f1_2
import i0.m0_2

import i1.x_2

import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import k1.e_2

import r3.j_2
import r3.k
import r3.m_2
import r3.o_2
import r3.p_2

import r4.h0_2
import r4.n_2

import tb.p0_2

import u1.r_2

import v3.y_2

import x.t_2

class TypedHolder : y_2, h_2, c0.b_2, n_2, rc.c_2, rc.h_2, s4.n_2, ba.a_2, p71 {
    /**
     * Fixed at construction; it picks the starting value in the integer constructor and the branch
     * taken in zza and zzb.
     */
    val kind: Int
    /**
     * Its runtime type depends on the constructor used, and each method below casts it without
     * checking first.
     */
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // For example, kind 5 gets an e_2 over a 16-slot array, which cancelAll and resumeAll
        // expect, while any unlisted kind such as 0 gets an empty HashSet.
        when (kind) {
            3 -> {
                value = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }
            5 -> value = e_2(arrayOfNulls<a0_2>(16))
            6 -> value = AtomicInteger(0)
            10 -> value = Region()
            12 -> value = d2.a_2()
            13 -> value = AtomicBoolean(false)
            else -> value = HashSet<Any?>()
        }
    }

    /**
     * Kind is always 11 here, and value holds only the listener.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: db.j_2) {
        kind = 11
        value = listener
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Value stays null, so any method that casts it will throw.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Flag 0 is Base64.DEFAULT; the data position is rewound to 0 so that readPackedLong and
     * readUnitValue start at the first byte.
     */
    constructor(encoded: String) {
        kind = 14
        val parcel = Parcel.obtain()
        value = parcel
        val decode = Base64.decode(encoded, 0)
        parcel.unmarshall(decode, 0, decode.size)
        parcel.setDataPosition(0)
    }

    /**
     * Each packed Long carries one coordinate in its upper 32 bits and the other in its lower 32.
     * The x call gets the layout direction, while the y call always passes true. The y result is
     * masked before the OR so that a negative y cannot set bits in the x half.
     */
    override fun a(anchor: k, windowSize: Long, direction: m_2, contentSize: Long): Long {
        val offset = ((value as Function0<*>).invoke() as j_2).a
        val x = a0.c_2.a(anchor.a + (offset shr 32).toInt(), (contentSize shr 32).toInt(), (windowSize shr 32).toInt(), direction == m_2.Ltr)
        // x goes into the high 32 bits, y into the low 32 bits
        return a0.c_2.a(anchor.b + (offset and 0xffffffffL).toInt(), (contentSize and 0xffffffffL).toInt(), (windowSize and 0xffffffffL).toInt(), true)
            .toLong() and 0xffffffffL or (x.toLong() shl 32)
    }

    /**
     * The continuations are copied out before any of them is cancelled, so the second loop works
     * on a snapshot of the size and entries. Any entries left after all the h calls are reported
     * through e0.a_2.c.
     */
    fun cancelAll(cause: CancellationException) {
        val requests = value as e_2
        val size = requests.x
        val continuations = arrayOfNulls<sg.j_2>(size)
        for (i in 0 until size) {
            continuations[i] = (requests.q[i] as a0_2).b
        }
        for (i in 0 until size) {
            continuations[i]!!.h(cause)
        }
        if (requests.x == 0) {
            return
        }
        e0.a_2.c("uncancelled requests present")
    }

    /**
     * Moves the pager held in provider.y, not the view that was passed in, and only when its P
     * flag is set. For example, currentItem 3 gives target item 2. Always returns true.
     */
    override fun c(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = value as q0_2
        val item = pager.currentItem - 1
        val target = provider.y as ViewPager2
        if (target.P) {
            target.c(item, true)
        }
        return true
    }

    /**
     * Builds the h9.i_2 from the factory's b and d fields cast to their expected types.
     */
    override fun create(): Any {
        val factory = value as be.y_2
        return h9.i_2(factory.b as qb.i_2, factory.d as cc.e_2)
    }

    /**
     * Has no effect other than the cast, which throws if value is not an x_2.
     */
    fun checkValue() {
        value as x_2
    }

    /**
     * Delegates to c0.l_2.a, passing value as the t_2 argument along with a spec built from 0,
     * velocity and 28.
     */
    override suspend fun e(scope: q2_2, offset: Float, velocity: Float, onFrame: (Float) -> Unit): c0.a_2 {
        return c0.l_2.a(scope, offset, x.d_2.b(0.0f, velocity, 28), value as t_2, onFrame)
    }

    /**
     * Reads one Long from the parcel's current position and advances it by eight bytes.
     */
    fun readPackedLong(): Long {
        d2.r_2.h
        val readLong = (value as Parcel).readLong()
        // tags of 16 and above in the low six bits are shifted up by one
        val tag = 0x3fL and readLong
        if (tag < 16L) {
            return readLong
        }
        // Clears the low six bits, then puts back the tag plus one. For example, low bits 16
        // become 17, while 15 is returned unchanged.
        return readLong and 0x3fL.inv() or (tag + 1L)
    }

    /**
     * The raw body goes in as Base64 only when it is under 10000 bytes. A larger body is replaced
     * by the MD5 digest of its Base64 text, and that field is left out if the digest is null.
     * Bodylength is always the raw byte count, so a 12000-byte body writes bodydigest and
     * bodylength 12000.
     */
    override fun g(writer: JsonWriter) {
        bb.i_2.b
        writer.name("params").beginObject()
        val body = value as ByteArray
        val length = body.size
        val encoded = Base64.encodeToString(body, 0)
        if (length < 10000) {
            writer.name("body").value(encoded)
        } else {
            val digest = f_2.d(encoded, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    fun readUnitValue(): Long {
        val parcel = value as Parcel
        val readByte = parcel.readByte()
        // Byte 1 maps to 1 shl 32 and byte 2 to 2 shl 32; any other byte gives 0.
        val type = if (readByte.toInt() == 1) {
            4294967296L
        } else if (readByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        // When the type is 0, no float is read, so the parcel advances by only one byte. The
        // writer must follow the same layout.
        if (p_2.a(type, 0L)) {
            return o_2.c
        }
        return ac.g_2.F(type, parcel.readFloat())
    }

    /**
     * Resumes each stored continuation from range.q to range.w inclusive, then calls g on the
     * collection. When the range is empty, nothing is resumed but g still runs.
     */
    fun resumeAll() {
        val requests = value as e_2
        val range = b4_2.y(0, requests.x)
        var index = range.q
        val last = range.w
        if (index <= last) {
            while (true) {
                (requests.q[index] as a0_2).b.resumeWith(Result.success(Unit))
                if (index == last) {
                    break
                }
                index++
            }
        }
        requests.g()
    }

    /**
     * A null or empty list, or one mixing product types, is reported and leaves value unchanged.
     * Entries of type play_pass_subs are ignored when counting types, so "subs" plus
     * "play_pass_subs" is accepted, while "inapp" plus "subs" is rejected.
     */
    fun setProducts(list: List<e8.l_2>?) {
        if (list != null && !list.isEmpty()) {
            val types = HashSet<Any?>()
            for (product in list) {
                if ("play_pass_subs" != product.b) {
                    types.add(product.b)
                }
            }
            if (types.size <= 1) {
                value = com.google.android.gms.internal.play_billing.r_2.j(list)
                return
            }
            m7.f_2.s("All products should be of the same product type.")
            return
        }
        m7.f_2.s("Product list cannot be empty.")
    }

    fun clearMediaContent() {
        // Returns without doing anything when there is no delegate.
        val delegate = (value as gb.e_2).w ?: return
        try {
            delegate.q3(null)
        } catch (e: RemoteException) {
            // The RemoteException is logged and not rethrown, so callers see no failure.
            bb.l_2.f("Unable to call setMediaContent on delegate", e)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: r4.f1_2): r4.f1_2 {
        val insets = windowInsets.a
        val coordinatorLayout0 = value as CoordinatorLayout
        // Repeated identical insets skip all of the work below, including requestLayout.
        if (!Objects.equals(coordinatorLayout0.L, windowInsets)) {
            coordinatorLayout0.L = windowInsets
            val hasTopInset = windowInsets.d() > 0
            coordinatorLayout0.M = hasTopInset
            // Drawing is turned off only when d() is not positive and the layout has no
            // background.
            coordinatorLayout0.setWillNotDraw(!hasTopInset && coordinatorLayout0.background == null)
            if (!insets.o()) {
                for (i in 0 until coordinatorLayout0.childCount) {
                    val childAt = coordinatorLayout0.getChildAt(i)
                    h0_2.a
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as e4.d_2).a != null && insets.o()) {
                        break
                    }
                }
            }
            coordinatorLayout0.requestLayout()
        }
        // The insets are returned unchanged and are never consumed here.
        return windowInsets
    }

    override fun onCanceled() {
        val callback = value as tb.l_2
        try {
            val proxy: hg_2 = callback as p0_2
            val parcel = proxy.Y()
            try {
                // Sends transaction code 2 with flag 1, which is IBinder.FLAG_ONEWAY, so the call
                // does not wait for a reply and no reply parcel is passed.
                proxy.w.transact(2, parcel, null, 1)
            } finally {
                // Recycled in finally so the parcel is released even when transact throws.
                parcel.recycle()
            }
        } catch (e: RemoteException) {
        }
    }

    /**
     * A success forwards the result to d, cast as a nullable Location. A failure forwards the
     * exception to c, and requireNonNull throws if a failed task has no exception. Always returns
     * null.
     */
    override fun then(task: rc.k): Any? {
        val source = value as rc.l_2
        if (task.k()) {
            source.d(task.i() as Location?)
        } else {
            val exception = task.h()
            Objects.requireNonNull(exception)
            source.c(exception)
        }
        return null
    }

    override fun zza(error: Throwable) {
        when (kind) {
            // Reports "sgf" with the current attempt count, then retries through F3 only while
            // flag Va is on and no success has set a0. getAndIncrement returns the count before
            // incrementing it: with b0 at 2 and a limit Wa of 3, 2 < 3 retries and b0 becomes 3,
            // and the next failure does not retry.
            27 -> {
                wa.j_2.C.h.d("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
                val generator = value as hb.i_2
                val pairs = arrayOf<Pair<String, String?>>(
                    Pair("sgf_reason", error.message), Pair("se", "query_g"),
                    Pair("ad_format", "BANNER"), Pair("rtype", Integer.toString(6)),
                    Pair("scar", "true"),
                    Pair("sgi_rn", Integer.toString(generator.b0.get()))
                )
                ph.c_2.Q(generator.J, "sgf", pairs)
                bb.l_2.f("Failed to initialize webview for loading SDKCore. ", error)
                val retryFlag: jk = nk.Va
                val settings = xa.s_2.e
                if (settings.c.a(retryFlag) as Boolean && !generator.a0.get()) {
                    val attempt = generator.b0.getAndIncrement()
                    val maxAttempts: jk = nk.Wa
                    if (attempt < settings.c.a(maxAttempts) as Int) {
                        generator.F3()
                    }
                }
            }
            else -> {
                val target: do1 = value as a80
                val message = error.message
                // The update is made while holding the target's monitor, just as the success path
                // in zzb does.
                synchronized(target) {
                    target.m1(g91(message, 6))
                }
            }
        }
    }

    override fun zzb(o: Any?) {
        when (kind) {
            // Only when flag Va is on does this report "sgs" and set a0, and setting a0 is what
            // stops further retries in zza.
            27 -> {
                o as hb.p_2
                bb.l_2.c("Initialized webview successfully for SDKCore.")
                val successFlag: jk = nk.Va
                if (xa.s_2.e.c.a(successFlag) as Boolean) {
                    val pairs = arrayOfNulls<Pair<String, String?>>(5)
                    val generator = value as hb.i_2
                    pairs[0] = Pair("se", "query_g")
                    pairs[1] = Pair("ad_format", "BANNER")
                    pairs[2] = Pair("rtype", Integer.toString(6))
                    pairs[3] = Pair("scar", "true")
                    pairs[4] = Pair("sgi_rn", Integer.toString(generator.b0.get()))
                    ph.c_2.Q(generator.J, "sgs", pairs)
                    generator.a0.set(true)
                }
            }
            else -> {
                val target: do1 = value as a80
                val result = o as hb.p_2
                synchronized(target) {
                    target.m1(fj0(result, 20))
                }
            }
        }
    }

    companion object {
        @Volatile
        var instance: TypedHolder? = null

        @JvmStatic
        fun schedulePrefetch(holder: TypedHolder, index: Int): m0_2 {
            val state = holder.value as s_2
            val snapshot = r_2.e()
            val observer = snapshot?.e()
            // the measure result is read without registering a state read
            val previous = r_2.h(snapshot)
            val measureResult = try {
                state.f.value as h0.l_2
            } finally {
                // Runs in finally so the previous snapshot and observer are restored even if the
                // read throws.
                r_2.k(snapshot, previous, observer)
            }
            val prefetchState = state.p
            val constraints = measureResult.j
            val isHighPriority = state.d
            val composeItem = z_2(index, measureResult)
            val scheduler = prefetchState.c ?: return i0.h_2.a
            val metrics = prefetchState.b
            val executor = scheduler.z as c1
            val isQueueExecutor = executor is i0.b_2
            val request = b1(scheduler, index, metrics, composeItem)
            request.d = r3.a_2(constraints)
            // The queue executor gets the request wrapped with priority 1 when state.d is set, or
            // 0 otherwise. The queue is posted only while x is false, and x is set first, so
            // repeated calls post it once until x is cleared.
            if (isQueueExecutor) {
                if (isHighPriority) {
                    val queue = executor as i0.b_2
                    queue.w.add(f1_2(1, request))
                    if (!queue.x) {
                        queue.x = true
                        queue.q.post(queue)
                    }
                } else {
                    val queue = executor as i0.b_2
                    queue.w.add(f1_2(0, request))
                    if (!queue.x) {
                        queue.x = true
                        queue.q.post(queue)
                    }
                }
            } else {
                executor.a(request)
            }
            // Records the latest scheduled index as a trace counter, where profiling tools can see
            // it.
            Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
            return request
        }
    }
}
