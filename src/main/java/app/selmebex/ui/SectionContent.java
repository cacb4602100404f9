package app.selmebex.ui;

import app.runtime.ComposeRuntime;

/**
 * Calls DayCell with the captured fields and flags ComposeRuntime.updateChangedFlags(1). The trailing int constructor
 * argument is dropped, and the incoming mask is only cast.
 */
public final class SectionContent implements gg.p_2 {
    public final DateItem state;
    public final boolean selected;
    public final w1.r_2 modifier;
    public final long startColor;
    public final long endColor;

    public SectionContent(DateItem state, boolean selected, w1.r_2 modifier, long startColor, long endColor, int i) {
        this.state = state;
        this.selected = selected;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.t_2 composer = (i1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        int flags = ComposeRuntime.updateChangedFlags(1);
        SelmebexComposablesKt.DayCell(this.state, this.selected, this.modifier, this.startColor, this.endColor, composer, flags);
        return sf.w_2.a;
    }
}
