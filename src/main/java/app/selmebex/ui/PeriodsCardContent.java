/*
 * Composes a row of date entries inside the scope it receives. invoke first completes the low bits
 * of the changed mask, then, if composer.O agrees, builds a PeriodsItemsBuilder from the captured
 * fields and the computed item width and hands it as the content lambda to i4_2.c together with
 * listModifier and the captured modifier. Otherwise it calls composer.R and builds nothing.
 */
package app.selmebex.ui;

import com.google.android.gms.internal.measurement.i4_2;

import f0.x1_2;

import i1.h1_2;

import java.util.List;

public final class PeriodsCardContent implements gg.q_2 {
    public final h0.s_2 modifier;
    public final List items;
    public final h1_2 palette;
    public final boolean expanded;
    public final gg.l_2 content;
    public final long startColor;
    public final long endColor;

    public PeriodsCardContent(h0.s_2 modifier, List items, h1_2 palette, boolean expanded, gg.l_2 content, long startColor, long endColor) {
        this.modifier = modifier;
        this.items = items;
        this.palette = palette;
        this.expanded = expanded;
        this.content = content;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        f0.s_2 scope = (f0.s_2) scopeArg;
        i1.t_2 composer = (i1.t_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        scope.getClass();
        // When bits 1–2 of changed are both clear, they are filled from composer.f(scope): 4 when
        // it returns true, 2 when false.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // With changed = 18 (2 | 16) the masked value is 18, so the second argument is false; with
        // 20 (4 | 16) it is 16 and the argument is true.
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            // Each item takes a fifth of the available width
            float itemWidth = scope.a() / 5;
            w1.r_2 listModifier = x1_2.c(w1.o_2.a, 1.0f);
            List list = this.items;
            boolean inputsChanged = composer.h(list);
            h1_2 pageIndexState = this.palette;
            // Plain | rather than || makes every check on the composer run each time, even once
            // one has returned true.
            inputsChanged = inputsChanged | composer.f(pageIndexState) | composer.c(itemWidth);
            boolean expanded = this.expanded;
            inputsChanged |= composer.g(expanded);
            gg.l_2 content = this.content;
            inputsChanged |= composer.f(content);
            long startColor = this.startColor;
            inputsChanged |= composer.e(startColor);
            long endColor = this.endColor;
            inputsChanged |= composer.e(endColor);
            Object builder = composer.L();
            // A new builder is made only when some check returned true or the read-back value
            // equals i1.o_2.a; otherwise the earlier object from composer.L() is reused.
            if (inputsChanged || builder == i1.o_2.a) {
                PeriodsItemsBuilder itemsBuilder = new PeriodsItemsBuilder(list, pageIndexState, itemWidth, expanded, content, startColor, endColor);
                composer.h0(itemsBuilder);
                builder = itemsBuilder;
            }
            i4_2.c(listModifier, this.modifier, null, null, null, null, false, null, (gg.l_2) builder, composer, 12582918, 380);
        } else {
            composer.R();
        }
        return sf.w_2.a;
    }
}
