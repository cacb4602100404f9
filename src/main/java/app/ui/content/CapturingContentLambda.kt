/*
 * Bundles eight composable content bodies and one r_2-building body into one Function3. A
 * constructor sets the branch number and two captures once, and invoke casts both captures and its
 * three arguments to the types that branch expects. Most branches use the same slot pattern: read
 * the next value with composer.L, compare it by identity with o_2.a, and build and store a new
 * value with composer.h0 only when it is empty or a key has changed. Branches 2 and 6 emit nodes
 * between composer.a0 and composer.p(true). Branch 3 and the else branch wrap their work in a
 * group opened by composer.X and return an r_2. Branch 4 has no composer and sets a typeface span.
 */
package app.ui.content

import app.foundation.layout.Paddings
import app.foundation.layout.Sizes
import app.layout.SchemeColors
import app.layout.TextKt
import app.runtime.ComposeRuntime
import app.ui.content.d_2
import app.ui.content.g_2
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.lifecycle.s0_2
import com.antonnikitin.solunarforecast.R
import com.google.android.gms.internal.ads.jg1
import com.google.android.gms.internal.measurement.b4_2
import app.layout.h4_2
import app.layout.j6_2
import app.layout.k6_2
import app.layout.l1_2
import app.layout.s_2
import app.layout.z0
import f0.n0_2
import f0.n_2
import f0.u1_2
import f0.w_2
import f0.x1_2
import f3.f0_2
import gg.p_2
import i1.a1
import i1.o_2
import i1.t_2
import i1.u_2
import i1.v2_2
import j3.c0_2
import m0.g1
import p2.g0_2
import rating.DayRating
import rating.RatingViews
import sg.z_2
import v2.e1_2
import v2.j1_2
import w1.r_2
import x0.b0_2

/**
 * Several composable lambdas sharing one class; [selector] picks the body that [invoke] runs.
 */
class CapturingContentLambda : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 7 select a numbered branch of invoke; any other value runs the else branch.
     */
    @JvmField
    val selector: Int

    /**
     * Its type depends on selector: a gg.l_2 for branches 0 and 3 and for the else branch, a
     * Spannable for 4, a v2_2 for 5, a String for 6 and a gg.a_2 for 7.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    constructor(secondCapture: gg.a_2, firstCapture: gg.l_2) {
        // This constructor always sets selector 8. No numbered branch matches 8, so invoke runs
        // the else branch. It takes secondCapture as its first argument.
        this.selector = 8
        // Both values are stored as given, so the else branch later reads secondCapture as its
        // target provider and firstCapture as its factory.
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
    }

    /**
     * Each branch casts the captures to its own types. A selector paired with captures of other
     * types throws ClassCastException when invoke runs.
     */
    constructor(selector: Int, firstCapture: Any?, secondCapture: Any?) {
        // No range check is made: any Int is accepted, and anything outside 0 to 7 reaches the
        // else branch, which then expects a gg.l_2 first and a gg.a_2 second.
        this.selector = selector
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * In the composable branches o2 is the composer and o3 holds the change flags. Branch 4
     * instead takes a span style with start and end offsets.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Every branch returns Unit except branch 3 and the else branch, whose r_2 becomes the
        // lambda's result.
        when (this.selector) {
            0 -> {
                val block = firstCapture as gg.l_2
                val style = secondCapture as d_2
                // Wrong argument types throw ClassCastException at these casts, before any slot is
                // read, in this and every other branch.
                val scope = o1 as w_2
                val composer = o2 as t_2
                val value = o3 as Int

                // The body runs only when composer.O returns true. With flags 16, the value 16 and
                // 0x11 is 16, so the second argument passed in is false.
                if (composer.O(value and 1, (value and 0x11) != 16)) {
                    // Reuses one remembered builder, refills it from the block and renders it.
                    var remembered = composer.L()
                    // o_2.a marks an empty slot, so the builder is created and stored only on the
                    // first composition.
                    if (remembered === o_2.a) {
                        remembered = g_2()
                        composer.h0(remembered)
                    }
                    val builder = remembered as g_2
                    // The builder is cleared first so that entries added by the block in an
                    // earlier composition do not pile up.
                    builder.a.clear()
                    block.invoke(builder)
                    builder.a(style, composer, 0x0)
                } else composer.R()
                return Unit
            }

            // Passes content to u_2.a together with the value that e1_2.n.a builds from provided,
            // using a fixed flag of 8 instead of the incoming flags.
            1 -> {
                val provided = firstCapture as r3.m_2
                val content = secondCapture as q1.c_2
                val paddingValues = o1 as n0_2
                val composer = o2 as t_2
                val value = o3 as Int

                // Another example: with flags 17, 17 and 1 is 1 and 17 and 0x11 is 17, so O gets 1
                // and true.
                if (composer.O(value and 1, (value and 0x11) != 16)) {
                    u_2.a(e1_2.n.a(provided), content, composer, 8)
                } else composer.R()
                return Unit
            }

            // Composes content inside one node. The node's layer takes its values from two
            // remembered animatables, and its semantics block is built from label.
            2 -> {
                val state = firstCapture as l1_2
                val label = secondCapture as String
                val content = o1 as p_2
                val composer = o2 as t_2
                var value = o3 as Int

                // If bits 1 and 2 of the flags are both clear, the caller sent no change state for
                // content, so it is filled in here: 4 if composer.h reports a change, otherwise 2.
                if ((value and 6) == 0) {
                    value = value or if (composer.h(content)) 4 else 2
                }

                // Worked example: an unchanged content gives 2, and with bit 4 also set the flags
                // are 18. Since 18 and 0x13 is 18, the second argument is false.
                if (composer.O(value and 1, (value and 0x13) != 18)) {
                    // s_2.x is called on every pass, outside any slot check, and its result is one
                    // of the alpha effect's keys below.
                    val effectsSpec = s_2.x(h1.x_2.FastEffects, composer)
                    // Unlike ||, or evaluates every call even after one is true, so the same key
                    // calls run in the same order on every composition. The same holds for every
                    // or-chain in this class.
                    val changedState = composer.f(null) or composer.h(state)
                    var remembered = composer.L()
                    val empty = o_2.a
                    // onShown is rebuilt when state changes. Because the alpha effect below is
                    // keyed on onShown, it is rebuilt as well.
                    if (changedState || remembered === empty) {
                        // s0_2 receives state and the constant 14, and its result is kept as
                        // onShown for the alpha effect.
                        remembered = s0_2(state, 14)
                        composer.h0(remembered)
                    }
                    val onShown = remembered as gg.a_2
                    var remembered2 = composer.L()
                    if (remembered2 === empty) {
                        // Alpha starts at 0f, so on first composition the content is fully
                        // transparent until the effect runs.
                        remembered2 = x.d_2.a(0f)
                        composer.h0(remembered2)
                    }
                    val alphaAnimatable = remembered2 as x.c_2
                    // Keys are the animatable, the constant true, the spec and onShown, so a new
                    // spec from s_2.x also rebuilds the effect.
                    val changed = composer.h(alphaAnimatable) or composer.g(true) or
                            composer.h(effectsSpec) or composer.f(onShown)
                    var alphaEffect = composer.L()
                    if (changed || alphaEffect === empty) {
                        alphaEffect = j6_2(alphaAnimatable, true, effectsSpec, onShown, null)
                        composer.h0(alphaEffect)
                    }
                    ComposeRuntime.LaunchedEffect(alphaEffect as p_2, composer, true)
                    val alphaState = alphaAnimatable.c

                    // Scale uses the FastSpatial spec, while alpha uses FastEffects.
                    val spatialSpec = s_2.x(h1.x_2.FastSpatial, composer)
                    var remembered3 = composer.L()
                    if (remembered3 === empty) {
                        // Scale starts at 0.8f on both axes.
                        remembered3 = x.d_2.a(0.8f)
                        composer.h0(remembered3)
                    }
                    val scaleAnimatable = remembered3 as x.c_2
                    // Unlike the alpha effect, this one has no callback key: k6_2 gets null where
                    // j6_2 got onShown.
                    val changed2 = composer.h(scaleAnimatable) or composer.g(true) or
                            composer.h(spatialSpec)
                    var scaleEffect = composer.L()
                    if (changed2 || scaleEffect === empty) {
                        scaleEffect = k6_2(scaleAnimatable, true, spatialSpec, null, 0)
                        composer.h0(scaleEffect)
                    }
                    ComposeRuntime.LaunchedEffect(scaleEffect as p_2, composer, true)
                    val scaleState = scaleAnimatable.c

                    // Scale on both axes and alpha come from the two animations above.
                    val layerModifier = d2.x_2.p(
                        (scaleState.w.value as Number).toFloat(),
                        (scaleState.w.value as Number).toFloat(),
                        (alphaState.w.value as Number).toFloat(),
                        0f,
                        null,
                        131064
                    )
                    val changedTrue = composer.g(true)
                    // The semantics block is rebuilt when label changes.
                    val changed3 = composer.f(null) or changedTrue or composer.f(label)
                    var semantics = composer.L()
                    if (changed3 || semantics === empty) {
                        semantics = d.l_2(2, label, true)
                        composer.h0(semantics)
                    }
                    val modifier = c3.p_2.a(layerModifier, false, semantics as gg.l_2)
                    val measurePolicy = n_2.d(w1.c_2.q, false)
                    // Long.hashCode folds the 64-bit composer.T into an Int by xoring its high and
                    // low halves.
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    // The combined layer and semantics r_2 is materialised before a0 and written
                    // into the node as its last property.
                    val materialized = w1.a_2.c(composer, modifier)
                    val constructor = u2.g_2.b
                    // a0 opens a node that the composer.p(true) at the end of the branch closes.
                    // While composer.S is set, a new node is built from constructor; otherwise the
                    // existing node is reused.
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    // Properties are written only after the node has been created or reused above,
                    // in this order: measure policy, local map, key hash, then the materialised
                    // value.
                    ComposeRuntime.set(u2.g_2.f, composer, measurePolicy)
                    ComposeRuntime.set(u2.g_2.e, composer, localMap)
                    val setCompositeKeyHash = u2.g_2.g
                    // The key hash is written only while inserting or when the stored value
                    // differs, so an unchanged hash causes no update.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        jg1.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(u2.g_2.d, composer, materialized)
                    // Only bits 1 to 3 of the flags are passed on to content. These carry the
                    // change state computed for it above.
                    content.invoke(composer, value and 0xe)
                    composer.p(true)
                } else composer.R()
                return Unit
            }

            // Returns an r_2 built by g0_2.a from interactionSource and a pointer handler. The
            // handler is made from a remembered z_2 scope, a remembered press state, and the value
            // u_2.A derives from onStateChange.
            3 -> {
                val onStateChange = firstCapture as gg.l_2
                val interactionSource = secondCapture as d0.l_2
                val modifier = o1 as r_2
                val composer = o2 as t_2
                // This branch has no O/R skip check, so its body runs on every call, inside the
                // group opened next.
                o3 as Int

                // This group is closed by composer.p(false) just before the result is returned,
                // and the two calls must stay paired.
                composer.X(-102778667)
                var remembered = composer.L()
                val empty = o_2.a
                if (remembered === empty) {
                    // The scope and the press state have no keys, so each is created once, when
                    // its slot is empty, and then kept.
                    remembered = u_2.o(composer)
                    composer.h0(remembered)
                }
                val scope = remembered as z_2
                var remembered2 = composer.L()
                if (remembered2 === empty) {
                    remembered2 = u_2.w(null)
                    composer.h0(remembered2)
                }
                val pressState = remembered2 as a1

                // u_2.A is called on every pass, outside any slot check, and its result is one of
                // the handler's keys.
                val currentOnStateChange = u_2.A(onStateChange, composer)
                val changed = composer.f(interactionSource)
                var disposable = composer.L()
                // The disposable effect is re-created, and so re-registered, whenever
                // interactionSource changes.
                if (changed || disposable === empty) {
                    disposable = b0.j_2(26, pressState, interactionSource)
                    composer.h0(disposable)
                }
                // u_2.c receives interactionSource and the remembered disposable on every pass,
                // whether or not either changed.
                u_2.c(interactionSource, disposable as gg.l_2, composer)
                val changed2 = composer.h(scope) or composer.f(interactionSource) or
                        composer.f(currentOnStateChange)
                var remembered3 = composer.L()
                // The pointer handler is rebuilt when scope, interactionSource or the current
                // callback changes.
                if (changed2 || remembered3 === empty) {
                    remembered3 = g1(scope, pressState, interactionSource, currentOnStateChange)
                    composer.h0(remembered3)
                }
                val handler = remembered3 as PointerInputEventHandler
                // result is computed inside the group and returned only after the group has been
                // closed on the next line.
                val result = g0_2.a(w1.o_2.a, interactionSource, handler)
                composer.p(false)
                return result
            }

            // Resolves a typeface for the span style's family, weight, style and synthesis, then
            // sets it over start to end. Nothing is kept between calls apart from the chain in
            // intrinsics.H.
            4 -> {
                val spannable = firstCapture as Spannable
                val holder = secondCapture as h0.e_2
                val spanStyle = o1 as f0_2
                val start = o2 as Int
                val end = o3 as Int

                // family is passed on as read, including null; only weight, style and synthesis
                // get fallbacks.
                val family = spanStyle.f
                val weight = spanStyle.c ?: j3.s_2.D
                // A missing style falls back to 0 and a missing synthesis to 65535 before the font
                // is resolved.
                val style = spanStyle.d?.a ?: 0
                val synthesis = spanStyle.e?.a ?: 65535

                // holder.w must be an n3.c_2 and its z a j3.j_2, otherwise the casts throw.
                val intrinsics = holder.w as n3.c_2
                val font = (intrinsics.z as j3.j_2).b(family, weight, style, synthesis)
                val typeface = if (font !is c0_2) {
                    // Mutable results are remembered in front of the previous ones.
                    val newHead = la.c_2(font, intrinsics.H)
                    // Every non-c0_2 result adds one node to the chain, and nothing here removes
                    // old nodes.
                    intrinsics.H = newHead
                    newHead.y as Typeface
                } else {
                    // A c0_2 result is used directly and is not added to intrinsics.H.
                    font.q as Typeface
                }

                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // range does not take this typeface.
                spannable.setSpan(i3.b_2(typeface, 1), start, end, 33)
                return Unit
            }

            // Lays out the day-rating title, a rating indicator and a rating text in the row. Both
            // texts use one style built from 16f and the scheme's onSecondary colour.
            5 -> {
                val isWeekSelected = firstCapture as v2_2
                val ratingValue = secondCapture as v2_2
                val rowScope = o1 as u1_2
                val composer = o2 as t_2
                val flags = o3 as Int

                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val fontSize = jc.c_2.h(16f, composer)
                    // The value read with z0.a must be SchemeColors, otherwise the cast throws.
                    val color = (composer.j(z0.a) as SchemeColors).onSecondary
                    val textStyle = f3.n0_2(color, fontSize, null, null, null, 0L, 0, 0L, 16777212)
                    val title = ig.a_2.x(R.string.day_rating, composer)
                    val modifier = w1.o_2.a
                    // Both texts get the same width so that the title and the rating line up.
                    val width = 100f

                    TextKt.Text(
                        title, Sizes.width(modifier, width), 0L, 0L, null, null, 0L, q3.k(3), 0L, 0, false, 0, 0,
                        textStyle, composer, 48, 0, 130044
                    )
                    // Both v2_2 values are read through value and cast on every composition, so a
                    // non-Boolean or non-Number value throws ClassCastException.
                    RatingViews.RatingIndicator(
                        if (isWeekSelected.value as Boolean) (ratingValue.value as Number).toInt() else 0,
                        0L,
                        composer,
                        0
                    )

                    // Each rating step spans 20 points.
                    val ratingText = if (isWeekSelected.value as Boolean) {
                        // This uses integer division, so a rating of 73 gives 73 / 20 = 3.
                        // getOrNull together with the UNKNOWN fallback covers any index that has
                        // no entry.
                        val rating = DayRating.values()
                            .getOrNull(b4_2.i((ratingValue.value as Number).toInt() / 20, 0, 4))
                        (rating ?: DayRating.UNKNOWN).titleRes
                    } else {
                        // When no week is selected, the indicator gets 0 and the text shows the
                        // unknown rating.
                        R.string.rating_unknown
                    }

                    // ratingText is a string resource id in both cases, and ig.a_2.x turns it into
                    // the shown text.
                    TextKt.Text(
                        ig.a_2.x(ratingText, composer), Sizes.width(modifier, width), 0L, 0L, null, null, 0L, q3.k(3), 0L,
                        0, false, 0, 0, textStyle, composer, 48, 0, 130044
                    )
                } else composer.R()
                return Unit
            }

            // Emits an outer node, padded by 8f, that holds an optional title line, and an inner
            // node that holds content. Both nodes use the same constructor and setters.
            6 -> {
                val title = firstCapture as String
                val content = secondCapture as q1.c_2
                val columnScope = o1 as w_2
                val composer = o2 as t_2
                val flags = o3 as Int

                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val spacing = 8f
                    val modifier = w1.o_2.a
                    val rowModifier = x1_2.d(Paddings.padding(modifier, spacing), 1.0f)
                    val alignment = w1.c_2.L
                    // The outer and inner policies differ only in f0.h_2.b against f0.h_2.c and
                    // flags 48 against 54; they share one alignment.
                    val rowPolicy = f0.t_2.a(f0.h_2.b, alignment, composer, 48)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = w1.a_2.c(composer, rowModifier)
                    val constructor = u2.g_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = u2.g_2.f
                    ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = u2.g_2.e
                    ComposeRuntime.set(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = u2.g_2.g
                    // Unlike branch 2, the key hash is written here through setCompositeKeyHash
                    // followed by reconcile with u2.g_2.h. The inner node below does both through
                    // e6.a_2.w.
                    ComposeRuntime.setCompositeKeyHash(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyUpdate = u2.g_2.h
                    ComposeRuntime.reconcile(composer, applyUpdate)
                    val setModifier = u2.g_2.d
                    ComposeRuntime.set(setModifier, composer, materialized)

                    // Each title path opens its own keyed group and closes it. This keeps the
                    // slots of the empty and non-empty cases apart when the title switches between
                    // them.
                    if (title.length == 0) {
                        composer.X(1883135566)
                        composer.p(false)
                    } else {
                        composer.X(1882838617)
                        // The title uses 14f in the scheme's onSecondary colour. The spacer after
                        // it reuses the 8f padding value, so the gap above content matches the
                        // outer padding.
                        val fontSize = jc.c_2.h(14f, composer)
                        TextKt.Text(
                            title, null, (composer.j(z0.a) as SchemeColors).onSecondary, fontSize, j3.s_2.D, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 1572864, 0, 262058
                        )
                        f0.b_2.g(composer, Sizes.height(modifier, spacing))
                        composer.p(false)
                    }

                    val innerModifier = x1_2.c(modifier, 1.0f)
                    val innerPolicy = f0.t_2.a(f0.h_2.c, alignment, composer, 54)
                    val innerKeyHash = java.lang.Long.hashCode(composer.T)
                    val innerLocalMap = composer.l()
                    val innerMaterialized = w1.a_2.c(composer, innerModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    ComposeRuntime.set(setMeasurePolicy, composer, innerPolicy)
                    ComposeRuntime.set(setLocalMap, composer, innerLocalMap)
                    e6.a_2.w(innerKeyHash, composer, setCompositeKeyHash, composer, applyUpdate)
                    ComposeRuntime.set(setModifier, composer, innerMaterialized)

                    // content is invoked with 0 instead of a value derived from flags.
                    content.invoke(composer, 0)
                    // The first call closes the inner row and the second closes the outer one.
                    // Dropping either leaves the node nesting unbalanced.
                    composer.p(true)
                    composer.p(true)
                } else composer.R()
                return Unit
            }

            // Shows the fixed icon v8.a_2.o, whose click lambda a9.s_2 builds from onClick and
            // state.
            7 -> {
                val onClick = firstCapture as gg.a_2
                val state = secondCapture as a1
                val scope = o1 as w_2
                val composer = o2 as t_2
                val flags = o3 as Int

                // Example: with flags 0, O gets 0 and true, because 0 and 0x11 is 0, which is not
                // 16.
                if (composer.O(flags and 1, (flags and 0x11) != 16)) {
                    val icon = v8.a_2.o
                    val changed = composer.f(onClick)
                    var remembered = composer.L()
                    // The click lambda is rebuilt only when onClick changes.
                    if (changed || remembered === o_2.a) {
                        remembered = a9.s_2(onClick, state, 6)
                        composer.h0(remembered)
                    }
                    // e1.q_2.b gets fixed flags 6 and 508; the incoming flags are not passed on.
                    e1.q_2.b(icon, remembered as gg.a_2, null, null, false, null, null, composer, 6, 508)
                } else composer.R()
                return Unit
            }

            else -> {
                val targetProvider = secondCapture as gg.a_2
                val modifierFactory = firstCapture as gg.l_2
                val modifier = o1 as r_2
                val composer = o2 as t_2
                o3 as Int

                // This group is closed by composer.p(false) just before the result is returned,
                // and the two calls must stay paired.
                composer.X(759876635)
                var remembered = composer.L()
                val empty = o_2.a
                if (remembered === empty) {
                    // u_2.q is called with the provider only when the slot is empty; later passes
                    // reuse the same v2_2.
                    remembered = u_2.q(targetProvider)
                    composer.h0(remembered)
                }
                val target = remembered as v2_2
                var remembered2 = composer.L()
                if (remembered2 === empty) {
                    // This runs only on the first composition, so the animatable starts at the
                    // target's value at that moment. Later target values reach it only through the
                    // animation below.
                    val initial = (target.value as c2.b_2).a
                    val initialOffset = c2.b_2(initial)
                    val converter = b0_2.b
                    val threshold = b0_2.c
                    val thresholdOffset = c2.b_2(threshold)
                    remembered2 = x.c_2(initialOffset, converter, thresholdOffset, 8)
                    composer.h0(remembered2)
                }
                val animatable = remembered2 as x.c_2
                val changed = composer.h(animatable)
                var animation = composer.L()
                if (changed || animation === empty) {
                    // The animation is relaunched only when animatable changes; target is not one
                    // of its keys.
                    animation = j1_2(target, animatable, null, 7)
                    composer.h0(animation)
                }
                // Keyed on Unit, which is equal on every pass, so this key never changes between
                // compositions.
                ComposeRuntime.LaunchedEffect(animation as p_2, composer, Unit)

                // The factory reads the animated offset through this provider.
                val animationState = animatable.c
                // The provider is rebuilt only when the animation state object changes, not on
                // every new value.
                val changed2 = composer.f(animationState)
                var currentValue = composer.L()
                if (changed2 || currentValue === empty) {
                    // h4_2 builds the gg.a_2 the factory receives from animationState and 4.
                    currentValue = h4_2(animationState, 4)
                    composer.h0(currentValue)
                }

                // The factory receives the provider itself, not a value, and a result of another
                // type than r_2 throws at the cast.
                val result = modifierFactory.invoke(currentValue as gg.a_2) as r_2
                composer.p(false)
                return result
            }
        }
    }
}
