/*
 * Runs one of several fixed UI bodies through a single three-argument call, picked by the
 * constructor's index, so one class can stand in for many lambdas. Most branches cast p1 to a
 * scope, p2 to the composer and p3 to an Int flags value. They test those flags through
 * composer.O, then either emit content or call composer.R(). Indices 3 and 7 return a computed
 * value instead, index 5 can return null, and every other branch returns Unit.
 */
package app.ui.content

import app.foundation.layout.Paddings
import app.foundation.layout.Sizes
import app.layout.SchemeColors
import app.layout.TextKt
import app.runtime.ComposeRuntime
import c3.p_2
import com.antonnikitin.solunarforecast.R
import com.google.android.gms.internal.ads.jg1
import d2.x_2
import app.layout.d8_2
import app.layout.e8_2
import app.layout.l6_2
import app.layout.n6_2
import app.layout.r_2
import app.layout.v1_2
import app.layout.z0
import f0.n_2
import f0.r1_2
import f0.u1_2
import f0.x1_2
import gg.Function3
import gg.l_2
import i1.o_2
import i1.t_2
import j3.s_2
import java.util.Locale
import s2.p0_2
import s2.s0_2
import sf.Unit
import w.y_2
import x0.t0_2
import x0.u0_2

// Composable lambda bodies, selected by [index].
class ContentLambda(val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The argument types depend on index; if the index does not match the arguments passed, the
     * first cast in the branch throws ClassCastException.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Shared return value for every branch that only emits content.
        val unit: Unit = Unit
        when (index) {
            0 -> {
                val scope = p1 as d_2
                val composer = p2 as t_2
                var changed = p3 as Int
                // When both bits under mask 6 are clear, the flags gain 4 if composer.f(scope)
                // returns true and 2 otherwise; e.g. changed = 0 with f returning false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // The second argument is false only when the bits under mask 19 equal exactly 18:
                // changed = 18 or 22 gives false, 20 gives true. When composer.O returns false,
                // composer.R() runs instead of the content.
                if (composer.O(changed and 1, (changed and 19) != 18)) {
                    // scope.c goes to z.l_2.e together with a modifier chain of Paddings.padding,
                    // x1_2.d with 1.0f, and Sizes.height with h_2.k.
                    n_2.a(z.l_2.e(Sizes.height(x1_2.d(Paddings.padding(w1.o_2.a, 0.0f, h_2.l, 1), 1.0f), h_2.k), scope.c, x_2.b), composer, 0)
                } else {
                    composer.R()
                }
                return unit
            }
            1 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                // These row bodies never add the mask-6 bits, so mask 17 is checked against 16
                // instead: changed = 16 gives false, while 17 or 0 gives true.
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // The text colour is the onPrimary field of what composer.j(z0.a) returns; the
                    // cast fails if that value is not SchemeColors.
                    TextKt.Text(ig.a_2.x(R.string.open_settings, composer), null, (composer.j(z0.a) as SchemeColors).onPrimary, 0L, s_2.G, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074)
                } else {
                    composer.R()
                }
                return unit
            }
            2 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // Same shape as index 1, but with the cancel string and the onSecondary
                    // colour.
                    TextKt.Text(ig.a_2.x(R.string.cancel, composer), null, (composer.j(z0.a) as SchemeColors).onSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.R()
                }
                return unit
            }
            3 -> {
                val measureScope = p1 as s0_2
                // Calls y on the p0_2 argument with field a of p3, then reports the result's q and
                // w as width and height.
                val placeable = (p2 as p0_2).y((p3 as r3.a_2).a)
                val width = placeable.q
                val height = placeable.w
                val rulers = a5.a_2(18)
                val placement = r_2(placeable, 0)
                // This branch returns the value of measureScope.s rather than Unit.
                return measureScope.s(width, height, tf.r_2.q, rulers, placement)
            }
            4 -> {
                val snackbarData = p1 as l6_2
                val composer = p2 as t_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Same flag derivation as index 0, keyed on snackbarData; only the bits under
                    // mask 14 are forwarded to e1.s_2.n.
                    changed = changed or (if (composer.f(snackbarData)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 19) != 18)) {
                    e1.s_2.n(snackbarData, null, null, composer, changed and 14)
                } else {
                    composer.R()
                }
                return unit
            }
            5 -> {
                // A non-null p1 ends the branch early: m7.f_2.c() is called and null is returned
                // instead of Unit, so callers must accept a null result.
                if (p1 != null) {
                    m7.f_2.c()
                    return null
                }
                val composer = p2 as t_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Here p1 is known to be null, so composer.f is asked about null to set the
                    // same flag bits as index 0.
                    changed = changed or (if (composer.f(null)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 19) != 18)) {
                    n6_2.a(changed and 14, composer)
                } else {
                    composer.R()
                }
                return unit
            }
            6 -> {
                val content = v8.a_2.g
                val scope = p1 as y_2
                val composer = p2 as t_2
                // The value from composer.L() is reused unless it is the very object o_2.a (an ===
                // identity test). In that case a5.a_2(21) is built and handed to composer.h0.
                var semanticsBlock = composer.L()
                if (semanticsBlock === o_2.a) {
                    semanticsBlock = a5.a_2(21)
                    composer.h0(semanticsBlock)
                }
                val block = semanticsBlock as l_2
                val idCounter = p_2.a
                val semantics = c3.c_2(block)
                val measurePolicy = r1_2.a(f0.h_2.a, w1.c_2.H, composer, 0)
                val keyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val modifier = w1.a_2.c(composer, semantics)
                // composer.a0() here is matched by composer.p(true) at the end of the branch; keep
                // the two paired when editing.
                composer.a0()
                // When composer.S is true, composer.k receives u2.g_2.b; otherwise composer.k0()
                // runs.
                if (composer.S) {
                    composer.k(u2.g_2.b)
                } else {
                    composer.k0()
                }
                ComposeRuntime.set(u2.g_2.f, composer, measurePolicy)
                ComposeRuntime.set(u2.g_2.e, composer, localMap)
                val setKeyHash = u2.g_2.g
                // keyHash goes through jg1.o when S is true or the value from L() differs from it.
                // The comparison uses equals on a boxed Int, so a stored Long holding the same
                // number counts as different.
                if (composer.S || composer.L() != keyHash) {
                    jg1.o(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeRuntime.set(u2.g_2.d, composer, modifier)
                f0.b_2.g(composer, Sizes.width(w1.o_2.a, v1_2.b))
                // The content from v8.a_2.g runs only after all four ComposeRuntime.set calls and
                // the width-limited child from f0.b_2.g.
                content.invoke(composer, 0)
                composer.p(true)
                return unit
            }
            7 -> {
                val modifier = p1 as w1.r_2
                val composer = p2 as t_2
                // composer.X with this fixed key is closed by composer.p(false) just before
                // returning.
                composer.X(-2126899193)
                val color = (composer.j(u0_2.a) as t0_2).a
                val colorChanged = composer.e(color)
                var drawBlock = composer.L()
                // A new block is built from color, and stored with h0, whenever composer.e(color)
                // returns true or L() yields o_2.a.
                if (colorChanged || drawBlock === o_2.a) {
                    drawBlock = i1.e_2(1, color)
                    composer.h0(drawBlock)
                }
                // Returns the given modifier combined through f with a2.i_2.e of the block, not
                // Unit.
                val result = modifier.f(a2.i_2.e(w1.o_2.a, drawBlock as l_2))
                composer.p(false)
                return result
            }
            8 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    val text = ig.a_2.x(R.string.about_pro, composer)
                    // style is the h field of the d8_2 that composer.j(e8_2.a) returns.
                    val style = (composer.j(e8_2.a) as d8_2).h
                    TextKt.Text(text, null, (composer.j(z0.a) as SchemeColors).onPrimary, 0L, null, null, 0L, q3.k(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130042)
                } else {
                    composer.R()
                }
                return unit
            }
            9 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // Locale.ROOT makes the upper-casing independent of the device's default
                    // locale, so a Turkish default, for example, does not turn i into a dotted
                    // capital.
                    val text = ig.a_2.x(R.string.save, composer).uppercase(Locale.ROOT)
                    // jc.c_2.h(16.0f, composer) fills the fourth argument, where the other text
                    // branches pass 0L.
                    TextKt.Text(text, null, 0L, jc.c_2.h(16.0f, composer), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262126)
                } else {
                    composer.R()
                }
                return unit
            }
            10 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // Same as index 9, but for the cancel string.
                    val text = ig.a_2.x(R.string.cancel, composer).uppercase(Locale.ROOT)
                    TextKt.Text(text, null, 0L, jc.c_2.h(16.0f, composer), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262126)
                } else {
                    composer.R()
                }
                return unit
            }
            13 -> {
                val columnScope = p1 as f0.w_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    val title = ig.a_2.x(R.string.feeding_activity, composer)
                    val description = ig.a_2.x(R.string.feeding_activity_desc, composer)
                    // onChange follows the same reuse rule: it is created as u1.a_2(18) only when
                    // L() yields o_2.a, then stored with h0.
                    var onChange = composer.L()
                    if (onChange === o_2.a) {
                        onChange = u1.a_2(18)
                        composer.h0(onChange)
                    }
                    w8.a_2.i(title, description, true, true, onChange as l_2, composer, 28032)
                } else {
                    composer.R()
                }
                return unit
            }
            15 -> {
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    // Uses the tides_retry resource, while the else branch shows a literal string.
                    TextKt.Text(ig.a_2.x(R.string.tides_retry, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }
            else -> {
                // Reached for 11, 12, 14 and any other index without its own case; it casts p1 to
                // u1_2 like the row branches, so other scope types fail here.
                val rowScope = p1 as u1_2
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 17) != 16)) {
                    TextKt.Text("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }
        }
    }
}
