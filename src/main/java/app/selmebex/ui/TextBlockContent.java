/*
 * Replays a DayTimeline call with the ten captured fields in constructor order plus the composer
 * it is invoked with. The changed mask passed in is only cast to Integer, the flags come from
 * updateChangedFlags(196609) every time, and the trailing int constructor argument is not stored.
 */
package app.selmebex.ui;

import app.runtime.ComposeRuntime;
import java.util.List;

public final class TextBlockContent implements gg.p_2 {
    public final List items;
    public final w1.r_2 modifier;
    public final float spacing;
    public final int maxLines;
    public final long color;
    public final long startColor;
    public final long endColor;
    public final boolean bold;
    public final boolean italic;
    public final String text;

    public TextBlockContent(List items, w1.r_2 modifier, float spacing, int maxLines, long color, long startColor, long endColor, boolean bold, boolean italic, String text, int i) {
        this.items = items;
        this.modifier = modifier;
        this.spacing = spacing;
        this.maxLines = maxLines;
        this.color = color;
        this.startColor = startColor;
        this.endColor = endColor;
        this.bold = bold;
        this.italic = italic;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.t_2 composer = (i1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // Because the constant ignores the incoming mask, two calls with different masks pass the
        // same flags to DayTimeline.
        int flags = ComposeRuntime.updateChangedFlags(196609);
        SelmebexComposablesKt.DayTimeline(this.items, this.modifier, this.spacing, this.maxLines, this.color, this.startColor, this.endColor, this.bold, this.italic, this.text, composer, flags);
        return sf.w_2.a;
    }
}
