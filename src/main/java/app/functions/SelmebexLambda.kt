/*
 * Holds a set of callback bodies in one Function3 and picks one by the integer kind given at
 * construction. The kinds release a lock, cancel a job, or forward a Throwable; set a position or
 * a selection; build remembered modifiers and measuring; and emit composable rows and columns.
 * Kinds 5 and 6 work together: kind 5 keeps a remembered size cache and wraps it in a new
 * SelmebexLambda of kind 6, which later measures with it. Composable kinds read the composer from
 * p2 and change flags from p3, while the other kinds use p1 to p3 as their own arguments.
 */
package app.functions

import app.foundation.layout.Paddings
import app.foundation.layout.Sizes
import app.functions.d_2
import app.functions.e_2
import app.functions.i_2
import app.forecast.DayForecast
import app.forecast.DayForecastUi
import app.layout.IconKt
import app.layout.SchemeColors
import app.layout.TextKt
import app.runtime.ComposableLambdas
import app.runtime.ComposeRuntime
import app.tides.ExtremeType
import app.tides.ExtremesData
import com.antonnikitin.solunarforecast.R
import com.google.android.gms.internal.measurement.b4_2
import app.layout.b8_2
import app.layout.d8_2
import app.layout.e8_2
import app.layout.z0
import app.layout.z7
import f0.r1_2
import f0.x1_2
import f3.e0_2
import f3.n0_2
import i1.a1
import i1.o_2
import i1.u_2
import i1.v2_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import m0.b1
import m0.g0_2
import m0.m1_2
import m0.u0_2
import p2.t_2
import r3.m_2
import s2.p0_2
import s2.s0_2
import s2.x_2
import v2.e1_2
import x0.q0_2

/**
 * Several lambda bodies merged into one class; [kind] selects which body [invoke] runs.
 */
class SelmebexLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Ignores owner and always selects kind 0, so the lock passed here is the value kind 0 casts
     * captured to.
     */
    constructor(lock: e_2, owner: d_2?) : this(lock, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every remembered slot read through composer.L() is compared by identity with this value
        // to tell an unfilled slot from a stored one.
        val empty = o_2.a
        // The base modifier that kinds 5, 9, 11 and 12 build on or place into their nodes.
        val modifier = w1.o_2.a
        return when (kind) {
            0 -> {
                val lock = captured as e_2
                // Field F of the lock is set to null before lock.a(null) runs, so a reads the lock
                // with that field already cleared.
                e_2.F.set(lock, null)
                lock.a(null)
                Unit
            }
            1 -> {
                val job = captured as i_2
                job.c()
                Unit
            }
            2 -> {
                val state = captured as u0_2
                val position = p2 as t_2
                // Only field c of the incoming position is used, and it is passed with x0.s_2.d to
                // state.w.a.
                val offset = position.c
                state.w.a(offset, x0.s_2.d)
                Unit
            }
            3 -> {
                val content = captured as Function2<Any?, Any?, Any?>
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                // The body runs only when composer.O returns true. For changed = 16, 16 and 0x11
                // is 16, so both arguments are 0 and false; for changed = 17 they are 1 and true.
                // When O returns false, composer.R() runs instead of the content.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    content.invoke(composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            4 -> {
                val label = captured as String
                val scope = p1 as b8_2
                val composer = p2 as i1.t_2
                var changed = p3 as Int
                // Only when bits 1 and 2 are both clear is the scope checked here, with composer.h
                // when bit 8 is set and composer.f otherwise. A change adds 4 and no change adds
                // 2, so changed = 0 with a changed scope becomes 4.
                if ((changed and 6) == 0) {
                    val scopeChanged = if ((changed and 8) == 0) composer.f(scope) else composer.h(scope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // Skipping uses mask 0x13 against 18. For changed = 18 the test is false and
                // composer.R() runs; for changed = 4 it is true and z7.a is called.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The scope bits (changed and 0xe) are passed on, ORed with 0x30000000.
                    z7.a(
                        scope, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        ComposableLambdas.rememberComposableLambda(435848468, androidx.xr.scenecore.b_2(label, 8), composer), composer,
                        (changed and 0xe) or 0x30000000,
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            5 -> {
                // Remembers a size cache for the resolved style and applies it through a layout modifier.
                val style = captured as n0_2
                val composer = p2 as i1.t_2
                // Opens a group keyed 1582736677 that composer.p(false) closes before the modifier
                // is returned.
                composer.X(1582736677)
                val density = composer.j(e1_2.h) as r3.c_2
                val fontResolver = composer.j(e1_2.k) as j3.h_2
                val direction = composer.j(e1_2.n) as m_2
                // Both checks always run because or does not short-circuit, so each comparison
                // records its current value in the composer.
                val styleChanged = composer.f(style) or composer.d(direction.ordinal)
                var resolvedValue = composer.L()
                // The resolved style is rebuilt from style and direction when either one changed
                // or the slot is unfilled, and it is stored back with h0.
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = e0_2.h(style, direction)
                    composer.h0(resolvedValue)
                }
                val resolvedStyle = resolvedValue as n0_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceValue = composer.L()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val family = spanStyle.f
                    val weight = spanStyle.c ?: j3.s_2.D
                    val fontStyle = spanStyle.d
                    // A missing font style becomes 0 and a missing synthesis becomes 65535 before
                    // the font resolver is asked for a typeface.
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 65535
                    typefaceValue = (fontResolver as j3.j_2).b(family, weight, fontStyleValue, synthesisValue)
                    composer.h0(typefaceValue)
                }
                val typeface = typefaceValue as v2_2
                var cacheValue = composer.L()
                // The cache is built only once, when its slot is first filled. After that the
                // block below mutates the same object, so the remembered reference stays the same.
                if (cacheValue === empty) {
                    val value = typeface.getValue()
                    val newCache = m1_2()
                    cacheValue = newCache
                    newCache.a = direction
                    newCache.b = density
                    newCache.c = fontResolver
                    newCache.d = style
                    newCache.e = value
                    // Field f holds a packed size from b1.b. Kind 6 reads its high 32 bits as the
                    // width and its low 32 bits as the height.
                    newCache.f = b1.b(style, density, fontResolver)
                    composer.h0(cacheValue)
                }
                val sizeCache = cacheValue as m1_2
                val value = typeface.getValue()
                // Recomputes the packed size whenever direction (compared by identity), density,
                // font resolver, resolved style or the typeface value differs from what the cache
                // last stored.
                if (direction !== sizeCache.a || density != sizeCache.b || fontResolver != sizeCache.c ||
                    resolvedStyle != sizeCache.d || value != sizeCache.e
                ) {
                    sizeCache.a = direction
                    sizeCache.b = density
                    sizeCache.c = fontResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = value
                    sizeCache.f = b1.b(resolvedStyle, density, fontResolver)
                }
                val cacheChanged = composer.h(sizeCache)
                var measure = composer.L()
                // A kind 6 lambda over the cache is created again only when composer.h reports the
                // cache changed or the slot is unfilled, so it always reads the cache that kind 5
                // keeps current.
                if (cacheChanged || measure === empty) {
                    measure = SelmebexLambda(sizeCache, 6)
                    composer.h0(measure)
                }
                val result = x_2.k(modifier, measure as Function3<Any?, Any?, Any?, Any?>)
                composer.p(false)
                result
            }
            6 -> {
                // Measures with the minimum size coerced into the incoming constraints.
                val sizeCache = captured as m1_2
                val scope = p1 as s0_2
                val measurable = p2 as p0_2
                val constraints = p3 as r3.a_2
                val minSize = sizeCache.f
                val packed = constraints.a
                // The packed constraints are rebuilt through r3.a_2.a. The width part combines the
                // first 32-bit half of minSize with r3.a_2.j and r3.a_2.h of the incoming
                // constraints, and the height part combines the second half with r3.a_2.i and
                // r3.a_2.g.
                val minWidth = r3.a_2.j(packed)
                val placeable = measurable.y(
                    r3.a_2.a(
                        packed,
                        b4_2.i((minSize shr 32).toInt(), minWidth, r3.a_2.h(packed)),
                        0,
                        b4_2.i((minSize and 0xffffffffL).toInt(), r3.a_2.i(packed), r3.a_2.g(packed)),
                        0,
                        10,
                    )
                )
                val width = placeable.q
                val height = placeable.w
                val placement = e1.r_2(placeable, 8)
                // The layout takes the placeable's own q and w as its size, with no alignment
                // lines, and places it through e1.r_2 with kind 8.
                scope.m0(width, height, emptyMap(), placement)
            }
            8 -> {
                val onCancel = captured as Function1<Any?, Any?>
                // Whatever Throwable, or null, arrives in p1 is passed on unchanged.
                onCancel.invoke(p1 as Throwable?)
                Unit
            }
            9 -> {
                val content = captured as q1.c_2
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The column node gets an 8-unit padding followed by x1_2.d with 1.0f, and
                    // f0.t_2.a builds its measure policy with flags 48.
                    val columnModifier = x1_2.d(Paddings.padding(modifier, 8.0f), 1.0f)
                    val columnPolicy = f0.t_2.a(f0.h_2.b, w1.c_2.L, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = w1.a_2.c(composer, columnModifier)
                    val factory = u2.g_2.b
                    composer.a0()
                    // When composer.S holds, a new node is created from the factory; otherwise the
                    // existing node is reused through k0. The setters that follow run in the same
                    // order in both cases.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    ComposeRuntime.set(u2.g_2.f, composer, columnPolicy)
                    ComposeRuntime.set(u2.g_2.e, composer, locals)
                    ComposeRuntime.setCompositeKeyHash(composer, keyHash, u2.g_2.g)
                    ComposeRuntime.reconcile(composer, u2.g_2.h)
                    ComposeRuntime.set(u2.g_2.d, composer, materialized)
                    // The content is emitted inside the node and before p(true) closes it, so its
                    // children belong to this column.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            10 -> {
                // Applies a selection change; offsets are mapped back unless they are already original.
                val state = captured as v0.f_2
                var start = p1 as Int
                var end = p2 as Int
                val isOriginal = p3 as Boolean
                // Positions not marked original are passed through state.S.a first, and the same
                // mapping applies to both ends.
                if (!isOriginal) {
                    start = state.S.a(start)
                }
                if (!isOriginal) {
                    end = state.S.a(end)
                }
                val applied: Boolean
                if (com.antonnikitin.solunarforecast.R) {
                    val selection = state.P.b
                    // The current selection is packed with start in its high 32 bits and end in
                    // its low 32 bits. If both ends already match, nothing is applied and false is
                    // returned.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val min = minOf(start, end)
                        val none = g0_2.None
                        // Both ends must lie within 0 and the text length. For text of length 5,
                        // start 2 and end 7 fails because 7 > 5, so the manager is reset and false
                        // is returned.
                        if (min >= 0 && maxOf(start, end) <= state.P.a.w.length) {
                            // Only a mapped, non-collapsed range calls h(true) on the manager. A
                            // collapsed range or one marked original calls t(false) and clears it
                            // with the None value.
                            if (!isOriginal && start != end) {
                                state.T.h(true)
                            } else {
                                val manager = state.T
                                manager.t(false)
                                manager.q(none)
                            }
                            val onValueChange = state.Q.v
                            val text = state.P.a
                            val range = e0_2.b(start, end)
                            // The callback receives a new value made from the unchanged text and
                            // the new range, with null as the third argument, and true is
                            // returned.
                            onValueChange.invoke(k3.u_2(text, range, null))
                            applied = true
                        } else {
                            val manager = state.T
                            manager.t(false)
                            manager.q(none)
                            applied = false
                        }
                    } else {
                        applied = false
                    }
                } else {
                    applied = false
                }
                applied
            }
            11 -> {
                val manager = captured as x0.n0_2
                val baseModifier = p1 as w1.r_2
                val composer = p2 as i1.t_2
                composer.X(1980580247)
                val density = composer.j(e1_2.h) as r3.c_2
                var sizeValue = composer.L()
                // The size state starts from r3.l_2(0L) and is created only once. The center
                // lambda and the size callback below both capture this same state.
                if (sizeValue === empty) {
                    sizeValue = u_2.w(r3.l_2(0L))
                    composer.h0(sizeValue)
                }
                val sizeState = sizeValue as a1
                val managerChanged = composer.h(manager)
                var centerValue = composer.L()
                // The center lambda is rebuilt when the manager changes, and the size callback
                // when the density changes, so each keeps its own current input.
                if (managerChanged || centerValue === empty) {
                    centerValue = d.k(28, manager, sizeState)
                    composer.h0(centerValue)
                }
                val center = centerValue as Function0<Any?>
                val densityChanged = composer.f(density)
                var sizeChangedValue = composer.L()
                if (densityChanged || sizeChangedValue === empty) {
                    sizeChangedValue = q0_2(density, sizeState, 0)
                    composer.h0(sizeChangedValue)
                }
                val onSizeChanged = sizeChangedValue as Function1<Any?, Any?>
                // Both lambdas are combined by a0.i_2 and applied onto the incoming modifier, and
                // the group opened with key 1980580247 is closed just before the modifier is
                // returned.
                val result = w1.a_2.a(baseModifier, a0.i_2(center, onSizeChanged))
                composer.p(false)
                result
            }
            12 -> {
                val extreme = captured as ExtremesData
                val composer = p2 as i1.t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The outer row holds two children: the inner row built below and the time and
                    // height texts.
                    val rowModifier = Paddings.padding(x1_2.c, 20.0f, 0.0f, 2)
                    val rowPolicy = r1_2.a(f0.h_2.e, w1.c_2.I, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = w1.a_2.c(composer, rowModifier)
                    val factory = u2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    val setPolicy = u2.g_2.f
                    ComposeRuntime.set(setPolicy, composer, rowPolicy)
                    val setLocals = u2.g_2.e
                    ComposeRuntime.set(setLocals, composer, locals)
                    val setKeyHash = u2.g_2.g
                    ComposeRuntime.setCompositeKeyHash(composer, keyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    ComposeRuntime.reconcile(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    ComposeRuntime.set(setModifier, composer, materialized)
                    // The inner row groups the icon, the spacer and the label. It reuses the
                    // setters of the outer row, and e6.a_2.w takes the place of the key-hash
                    // calls.
                    val innerPolicy = r1_2.a(f0.h_2.a, w1.c_2.H, composer, 0)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocals = composer.l()
                    val innerMaterialized = w1.a_2.c(composer, modifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.k0()
                    }
                    ComposeRuntime.set(setPolicy, composer, innerPolicy)
                    ComposeRuntime.set(setLocals, composer, innerLocals)
                    e6.a_2.w(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeRuntime.set(setModifier, composer, innerMaterialized)
                    val type = extreme.type
                    val high = ExtremeType.HIGH
                    // HIGH shows the double-up icon; any other type, including every non-HIGH
                    // value, shows the double-down icon. The label below follows the same rule.
                    IconKt.Icon(
                        pd.a_2.t(if (type === high) R.drawable.icon_double_up else R.drawable.icon_double_down, composer),
                        null, Sizes.size(modifier, 18.0f), 0L, composer, 440, 8,
                    )
                    f0.b_2.g(composer, Sizes.width(modifier, 6.0f))
                    val label = ig.a_2.x(if (extreme.type === high) R.string.tide_high else R.string.tide_low, composer)
                    val typography = e8_2.a
                    val labelStyle = (composer.j(typography) as d8_2).h
                    val colors = z0.a
                    val labelColor = (composer.j(colors) as SchemeColors).onPrimary
                    val weight = j3.s_2.D
                    TextKt.Text(
                        label, null, labelColor, 0L, weight, null, 0L, null, 0L, 2, false, 1, 0, labelStyle,
                        composer, 1572864, 28032, 102330,
                    )
                    // Closes the inner row, so the time and height texts that follow are placed in
                    // the outer row.
                    composer.p(true)
                    val timeText = ig.a_2.A(extreme.time)
                    val timeStyle = (composer.j(typography) as d8_2).h
                    TextKt.Text(
                        timeText, null, (composer.j(colors) as SchemeColors).onPrimary, 0L, j3.s_2.F, 0L, null, 0L, 2, false, 1, 0,
                        null, null, timeStyle, composer, 1572864, 28032, 233402,
                    )
                    val heightText = ig.a_2.A(extreme.height)
                    val heightStyle = (composer.j(typography) as d8_2).h
                    TextKt.Text(
                        heightText, null, (composer.j(colors) as SchemeColors).onPrimary, 0L, weight, 0L, null, 0L, 2, false, 1, 0,
                        null, null, heightStyle, composer, 1572864, 28032, 233402,
                    )
                    // Closes the outer row opened at the top of this branch.
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                // Any kind not matched above, including 7 and negative values, reaches this branch
                // and casts captured to DayForecast.
                val forecast = captured as DayForecast
                val composer = p2 as i1.t_2
                DayForecastUi.content(forecast, composer, 0)
                Unit
            }
        }
    }
}
