/*
 * Renders the entry at a given index: it reads the DateItem from items, treats it as selected when
 * the index equals palette.h(), gives it width spacing, makes it clickable through z.l_2.j with an
 * action that sets palette to the index and passes the item's date to content, and draws it with
 * DayCell in the captured colors.
 */
package app.selmebex.ui;


import app.foundation.layout.Sizes;
import i1.h1_2;

import java.util.List;

public final class PeriodsItemRenderer implements gg.r_2 {
    public final List items;
    public final h1_2 palette;
    public final float spacing;
    public final boolean expanded;
    public final gg.l_2 content;
    public final long startColor;
    public final long endColor;

    public PeriodsItemRenderer(List items, h1_2 palette, float spacing, boolean expanded, gg.l_2 content, long startColor, long endColor) {
        this.items = items;
        this.palette = palette;
        this.spacing = spacing;
        this.expanded = expanded;
        this.content = content;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object e(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        h0.b_2 itemScope = (h0.b_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        i1.t_2 composer = (i1.t_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags;
        // Bits 1–2 come from composer.f(itemScope), 4 or 2, only when the caller left them clear;
        // bits 4–5 below follow the same rule with composer.d(index), 32 or 16.
        if ((changed & 6) == 0) {
            flags = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // With flags 146 (2 | 16 | 128) the second argument is false; other values in these bits
        // make it true.
        if (composer.O(flags & 1, (flags & 0x93) != 146)) {
            // index must be below items.size(), or get throws IndexOutOfBoundsException.
            DateItem dateItem = (DateItem) this.items.get(index);
            composer.X(1750878153);
            h1_2 pageIndexState = this.palette;
            boolean selected = index == pageIndexState.h();
            w1.r_2 itemModifier = Sizes.width(w1.o_2.a, this.spacing);
            // The index counts as changed when flags & 0x70 is 32, or when it is 0 (0 ^ 48 = 48 >
            // 32) and composer.d(index) returns true; with 16 (16 ^ 48 = 32) it does not.
            boolean inputsChanged = composer.f(pageIndexState) | ((((flags & 0x70) ^ 0x30) > 32 && composer.d(index)) || (flags & 0x30) == 32);
            gg.l_2 content = this.content;
            inputsChanged = inputsChanged | composer.f(content) | composer.h(dateItem);
            Object onClick = composer.L();
            if (inputsChanged || onClick == i1.o_2.a) {
                onClick = new PlaceSelectAction(pageIndexState, index, content, dateItem);
                composer.h0(onClick);
            }
            w1.r_2 clickableModifier = z.l_2.j(itemModifier, this.expanded, null, (gg.a_2) onClick, 14);
            SelmebexComposablesKt.DayCell(dateItem, selected, clickableModifier, this.startColor, this.endColor, composer, 0);
            composer.p(false);
        } else {
            composer.R();
        }
        return sf.w_2.a;
    }
}
