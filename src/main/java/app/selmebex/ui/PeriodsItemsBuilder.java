/*
 * Fills the list scope it receives: scope.a gets items.size() as the count, a ListIndexLambda over
 * items with argument 1, and a q1.c_2 wrapping a PeriodsItemRenderer built from every captured
 * value unchanged. The same items list feeds the count, the index lambda and the renderer, so all
 * three see one size.
 */
package app.selmebex.ui;

import i1.h1_2;

import java.util.List;

import lists.ListIndexLambda;

public final class PeriodsItemsBuilder implements gg.l_2 {
    public final List items;
    public final h1_2 palette;
    public final float spacing;
    public final boolean expanded;
    public final gg.l_2 content;
    public final long startColor;
    public final long endColor;

    public PeriodsItemsBuilder(List items, h1_2 palette, float spacing, boolean expanded, gg.l_2 content, long startColor, long endColor) {
        this.items = items;
        this.palette = palette;
        this.spacing = spacing;
        this.expanded = expanded;
        this.content = content;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        h0.f_2 scope = (h0.f_2) scopeArg;
        scope.getClass();
        scope.a(this.items.size(), null, new ListIndexLambda(this.items, 1), new q1.c_2(2039820996, true, new PeriodsItemRenderer(this.items, this.palette, this.spacing, this.expanded, this.content, this.startColor, this.endColor)));
        return sf.w_2.a;
    }
}
