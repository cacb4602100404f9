/*
 * Packs many single-argument callbacks into one class: the kind given at construction picks a
 * branch of invoke, and captured holds the one object that branch works on. Each branch casts
 * captured and arg to the types it expects, so a kind paired with the wrong captured value fails
 * with ClassCastException only when invoked. Many branches act for side effects and return w_2.a.
 * Others return a computed value such as a label string, a consumed scroll distance or a looked-up
 * entry.
 */
package app.functions

import ab.n_2

import android.app.Dialog
import android.graphics.Path
import android.graphics.RectF

import androidx.xr.scenecore.AnchorEntity

import app.ui.n3_2
import app.ui.z0

import app.datastore.flow.a1
import app.datastore.flow.d0_2
import app.datastore.flow.n0_2

import d2.e0_2
import d2.f0_2
import d2.i0_2
import d2.l0_2
import d2.x_2

import app.layout.c8_2
import app.layout.d2_2
import app.layout.e3_2
import app.layout.r3_2
import app.layout.u5_2
import app.layout.v5_2

import i0.c0_2
import i0.j0_2

import i1.a0_2
import i1.g1
import i1.w1_2
import i1.z1_2

import k3.r_2

import kotlin.jvm.internal.u_2
import kotlin.jvm.internal.y_2

import m0.l1_2
import m0.v0_2

import of.o_2
import of.p_2
import of.v_2

import p2.s_2
import p2.t_2

import solar.twilight.m0_2

import s2.r0_2

import sf.w_2

import sg.b0_2
import sg.e1_2

import x0.z_2

/**
 * Only kinds 0 to 28 have their own branch; any other kind falls to the else branch, which expects
 * captured to be a pf.i_2.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val captured: Any?, extra: Any?) : gg.l_2 {
    // The third argument of the primary constructor is not stored.
    constructor(captured: Any?, kind: Int) : this(kind, captured, null)

    /**
     * How arg is read depends on the branch, and kinds 0, 2, 9, 11, 12, 16 and 17 ignore it
     * entirely.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val target = captured as e_2
                target.a(null)
                w_2.a
            }
            1 -> AnchorEntity.b(captured as AnchorEntity, arg as Int)
            2 -> {
                val action = captured as v0_2
                action.invoke()
                w_2.a
            }
            3 -> {
                val callback = captured as z0
                val scope = arg as t_2
                // The high 32 bits of the Long from s_2.h are reinterpreted as a float, so a high
                // word of 0x3F800000 gives 1.0f; callback receives that value before scope.a()
                // runs.
                callback.invoke(scope, Float.fromBits((s_2.h(scope, false) shr 32).toInt()))
                scope.a()
                w_2.a
            }
            4 -> {
                val state = captured as n3_2
                val offset = arg as c2.b_2
                // state.c receives state.k, the offset's packed Long and state.j, and its result
                // is rewrapped in a new c2.b_2.
                val moved = state.c(state.k, offset.a, state.j)
                c2.b_2(moved)
            }
            5 -> {
                val session = captured as d0_2
                val cause = arg as Throwable?
                if (cause != null) {
                    session.h.c(n0_2(cause))
                }
                if (session.j.w !== sf.t_2.a) {
                    (session.j.getValue() as a1).close()
                }
                w_2.a
            }
            6 -> {
                (captured as u_2).q = Float.fromBits(((arg as c2.b_2).a shr 32).toInt())
                w_2.a
            }
            7 -> {
                val node = captured as d2_2
                val scope = arg as a2.e_2
                val density = (node.X.d() as r3.f_2).q
                val inset = scope.b() * density
                val outline = d2.j_2.a()
                val customShape = node.W
                // node.W is used when set, otherwise a shape is looked up through v5_2.a; either
                // way it is asked for an outline at the current size and layout direction.
                val shapeOutline: x_2 = (customShape ?: v5_2.a(u2.l_2.h(node, v5_2.a) as u5_2, h1.t_2.d))
                    .a(scope.q.d(), scope.q.getLayoutDirection(), scope)
                // Each of the three outline kinds is copied into outline by its own d2.g_2 call;
                // any other kind calls m7.f_2.o() and makes invoke return null.
                if (shapeOutline is e0_2) {
                    d2.g_2.b(outline, shapeOutline.c)
                } else if (shapeOutline is f0_2) {
                    d2.g_2.c(outline, shapeOutline.c)
                } else {
                    if (shapeOutline !is d2.d0_2) {
                        m7.f_2.o()
                        return null
                    }
                    d2.g_2.a(outline, shapeOutline.c)
                }
                // Band along the bottom edge, `inset` tall and as wide as the area
                val band = d2.j_2.a()
                // The size packs width in the high 32 bits and height in the low ones; with width
                // 100, height 40 and inset 8 the band is (0, 32, 100, 40).
                val top = Float.fromBits((scope.q.d() and 0xffffffffL).toInt()) - inset
                val right = Float.fromBits((scope.q.d() shr 32).toInt())
                val bottom = Float.fromBits((scope.q.d() and 0xffffffffL).toInt())
                // Any NaN edge is reported through d2.j_2.b with this message before the rectangle
                // is set.
                if (0.0f.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                    d2.j_2.b("Invalid rectangle, make sure no value is NaN")
                }
                // The RectF is created on first use and reused afterwards.
                if (band.b == null) {
                    band.b = RectF()
                }
                band.b!!.set(0.0f, top, right, bottom)
                val bandPath: Path = band.a
                bandPath.addRect(band.b!!, Path.Direction.CCW)
                val clipped = d2.j_2.a()
                // band and outline are combined into clipped with op 1, and the result is handed
                // to scope.a along with node inside a kind-5 b0.j_2.
                clipped.e(band, outline, 1)
                scope.a(b0.j_2(5, clipped, node))
            }
            8 -> {
                val progress = captured as x.c_2
                val scope = arg as i0_2
                val fraction = (progress.d() as Number).toFloat()
                val numerator = r3_2.d(scope, fraction)
                val denominator = r3_2.e(scope, fraction)
                // A zero denominator yields 1.0 rather than dividing, so numerator 0.5 over 0
                // gives 1.0 while 0.5 over 2 gives 0.25.
                scope.i(if (denominator == 0.0f) 1.0f else numerator / denominator)
                scope.q(r3_2.c)
                w_2.a
            }
            9 -> {
                val dialog: Dialog = captured as e3_2
                // The dialog is shown before d.b_2 is called with it.
                dialog.show()
                d.b_2(dialog, 1)
            }
            10 -> {
                val resolver = captured as f3.l0_2
                var entry = arg as f3.e_2
                val font = entry.a as f3.b_2
                // Only f3.l_2 and f3.k fonts whose b is null are rebuilt with the resolver; an
                // f3.l_2 match returns at once, an f3.k match replaces entry, and any other entry
                // is returned unchanged.
                if (font is f3.l_2) {
                    if (font.b == null) {
                        val name = font.a
                        return f3.e_2.a(entry, f3.l_2(name, resolver), 0, 14)
                    }
                }
                if (font is f3.k) {
                    if (font.b == null) {
                        val name = font.a
                        entry = f3.e_2.a(entry, f3.k(name, resolver), 0, 14)
                    }
                }
                entry
            }
            11 -> {
                val vector = captured as k1.e_2
                val items = vector.q
                val count = vector.x
                var index = 0
                // Only the first x slots of q are visited, so capacity past the count is never
                // touched and an empty vector does nothing.
                while (index < count) {
                    (items[index] as r0_2).b()
                    index++
                }
                w_2.a
            }
            12 -> d.b_2(captured as c8_2, 2)
            13 -> {
                val descriptor = captured as fh.d_2
                val index = arg as Int
                "${descriptor.d[index]}: ${descriptor.e[index].a()}"
            }
            14 -> {
                val descriptor = captured as gh.l_2
                val index = arg as Int
                "${descriptor.d[index]}: ${descriptor.c(index).a()}"
            }
            15 -> {
                val state = captured as h0.s_2
                // arg is negated on the way in, and the result is negated on the way out, so the
                // caller sees consumption in its own sign.
                var delta = -(arg as Float)
                var consumed = 0.0f
                // A negative delta needs state.d() and a positive one needs state.b(); when
                // blocked, consumed stays 0 and -0.0f is returned.
                if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.b())) {
                    // A pending remainder above half a step on entry is reported via e0.a_2.c.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        e0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    // For example, h 0.2 plus delta 0.5 gives 0.7, which rounds to 1 step, and h
                    // -0.3 plus -0.3 gives -0.6, which rounds to -1.
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        val steps = Math.round(pending)
                        // target is set only when the item from f advances by steps and state.c,
                        // if present, also advances; if c exists but cannot advance, the fallback
                        // path runs.
                        val next = (state.f.getValue() as h0.l_2).d(steps, !state.b)
                        var target: h0.l_2? = null
                        if (next != null) {
                            val secondary = state.c
                            if (secondary != null) {
                                val advanced = secondary.d(steps, true)
                                if (advanced != null) {
                                    state.c = advanced
                                    target = next
                                }
                            } else {
                                target = next
                            }
                        }
                        if (target != null) {
                            state.f(target, state.b, true)
                            state.v.setValue(w_2.a)
                            state.j(pending - state.h, target)
                        } else {
                            // Without a target, any job in state.k gets l() and state.j receives
                            // state.i() instead.
                            val job = state.k
                            job?.l()
                            state.j(pending - state.h, state.i())
                        }
                    }
                    // If more than half a step still remains after the move, that remainder is
                    // subtracted from the reported delta and h is cleared.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            16 -> d.b_2(captured as c0_2, 3)
            17 -> d.b_2(captured as j0_2, 5)
            18 -> {
                val predicate = captured as t1.f_2?
                if (predicate != null) predicate.a(arg) else true
            }
            19 -> {
                (captured as a0_2).y(arg)
                w_2.a
            }
            20 -> {
                val recomposer = captured as z1_2
                val cause = arg as Throwable?
                val cancellation = b0_2.a("Recomposer effect job completed", cause)
                // Under the lock on recomposer.c, a live job d moves the state to ShuttingDown,
                // receives the cancellation through f, clears r and gets a kind-20 b0.j_2
                // registered through A; with no job the cancellation is stored in e and the state
                // goes straight to ShutDown.
                synchronized(recomposer.c) {
                    val job: e1_2? = recomposer.d
                    if (job != null) {
                        recomposer.u_3.i(null, w1_2.ShuttingDown)
                        job.f(cancellation)
                        recomposer.r = null
                        job.A(b0.j_2(20, recomposer, cause))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u_3.i(null, w1_2.ShutDown)
                    }
                }
                w_2.a
            }
            21 -> {
                val consumer = captured as u.j0_2
                // Only u1.x_2 args get g(4) first, but every arg reaches consumer.a.
                if (arg is u1.x_2) {
                    arg.g(4)
                }
                consumer.a(arg)
                w_2.a
            }
            22 -> {
                val resolver = captured as j3.j_2
                val request = arg as j3.a0_2
                val family = request.b
                val weight = request.c
                val style = request.d
                val extraKey = request.e
                // The request is copied with its first field set to null, and the getValue() of
                // the resolver's result is returned.
                resolver.a(j3.a0_2(null, family, weight, style, extraKey)).getValue()
            }
            23 -> {
                val current = captured as k3.g_2
                val command = arg as k3.g_2
                // The command identical to current is prefixed " > " and every other command gets
                // three spaces, so lines align, as in " > DeleteAllCommand()".
                val marker = if (current === command) " > " else "   "
                // Commit and composing commands print text length and cursor position, closed by
                // ')' through k3.l_2.l; four kinds use their own toString, two print fixed names,
                // and anything else prints its simple class name or a placeholder when it has
                // none.
                val description = if (command is k3.a_2) {
                    val builder = StringBuilder("CommitTextCommand(text.length=")
                    builder.append(command.a.w.length)
                    builder.append(", newCursorPosition=")
                    k3.l_2.l(builder, command.b, ')')
                } else if (command !is k3.s_2) {
                    if (command is r_2) {
                        command.toString()
                    } else if (command is k3.e_2) {
                        command.toString()
                    } else if (command is k3.f_2) {
                        command.toString()
                    } else if (command is k3.t_2) {
                        command.toString()
                    } else if (command is k3.h_2) {
                        "FinishComposingTextCommand()"
                    } else if (command is k3.d_2) {
                        "DeleteAllCommand()"
                    } else {
                        val simpleName = y_2.a(command.javaClass).d()
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                } else {
                    val builder = StringBuilder("SetComposingTextCommand(text.length=")
                    builder.append(command.a.w.length)
                    builder.append(", newCursorPosition=")
                    k3.l_2.l(builder, command.b, ')')
                }
                marker + description
            }
            24 -> {
                val holder = captured as n_2
                val value = arg as x6.b_2
                holder.h = value
                w_2.a
            }
            25 -> {
                val handle = captured as x0.j_2
                (arg as c3.z_2).a(x0.a0_2.c, z_2(m0.f0_2.Cursor, handle.a(), x0.y_2.Middle, true))
                w_2.a
            }
            26 -> {
                val bounds = captured as l1_2
                var delta = arg as Float
                val offset: g1 = bounds.a
                // The delta is clamped so the offset stays within 0 and the limit, and the delta
                // actually applied is returned: offset 80, limit 100 and delta 30 apply 20, while
                // offset 10 and delta -25 apply -10.
                val target = offset.h() + delta
                val limit: g1 = bounds.b
                if (target > limit.h()) {
                    delta = limit.h() - offset.h()
                } else if (target < 0.0f) {
                    delta = -offset.h()
                }
                offset.i(offset.h() + delta)
                delta
            }
            27 -> {
                val session = captured as mf.s_2
                val key = arg as lc.d_2
                val entries = session.E
                val size = entries.size
                var index = 0
                var match: Any? = null
                // A linear search returns the first mf.z0 whose b equals key, or null if none
                // matches; an element that is not an mf.k0_2 fails the cast first.
                while (index < size) {
                    val element = entries[index]
                    index++
                    val entry = element as mf.k0_2
                    if (entry is mf.z0 && entry.b.equals(key)) {
                        match = element
                        break
                    }
                }
                match as mf.z0?
            }
            28 -> {
                val unit = qg.g_2.SECONDS
                val scheduler = captured as v_2
                val items = arg as List<*>
                // The element picked from items by tf.j_2.f0 drives the result, and null when
                // there is none.
                val latest: p_2? = tf.j_2.f0(items) as o_2?
                var result: Any? = null
                if (latest != null) {
                    val time = latest.a()
                    // scheduler.d picks the sign: time is shifted through h by -500 or +500 of
                    // qg.g_2.SECONDS before scheduler.b receives it.
                    val offsetMillis = if (scheduler.d) -500 else 500
                    result = scheduler.b(time.h(qg.j_2.h(offsetMillis, unit)))
                }
                result
            }
            else -> {
                val window = captured as pf.i_2
                val events = arg as og.j_2
                // The whole iterator is walked to keep its final element; an empty sequence leaves
                // last null and the branch returns null.
                val iterator = events.iterator()
                var last: Any?
                if (!iterator.hasNext()) {
                    last = null
                } else {
                    last = iterator.next()
                    while (iterator.hasNext()) {
                        last = iterator.next()
                    }
                }
                val event = last as m0_2?
                var result: Any? = null
                if (event != null) {
                    val time = event.a()
                    if (time != null) {
                        val limit = window.d
                        val hour = qg.j_2.h(1, qg.g_2.HOURS)
                        // Only an event whose time is no later than window.a shifted by window.d
                        // reaches window.b, after h applies a one-hour amount; otherwise the
                        // result is null.
                        if (time.compareTo(window.a.h(limit)) <= 0) {
                            result = window.b(time.h(hour))
                        }
                    }
                }
                result
            }
        }
    }
}
