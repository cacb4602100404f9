/*
 * Replays a NavIconButton call with the captured click callback, data, selection flag, modifier
 * and color, using the composer it is invoked with; the incoming changed mask is only cast to
 * Integer.
 */
package app.selmebex.ui;

import app.runtime.ComposeRuntime;

public final class MoonPhaseContent implements gg.p_2 {
    public final gg.a_2 onClick;
    public final i2.f_2 data;
    public final boolean selected;
    public final w1.r_2 modifier;
    public final long color;
    public final int flags;

    public MoonPhaseContent(gg.a_2 onClick, i2.f_2 data, boolean selected, w1.r_2 modifier, long color, int flags) {
        this.onClick = onClick;
        this.data = data;
        this.selected = selected;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.t_2 composer = (i1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 into the captured flags sets bit 0 before updateChangedFlags, whatever flags
        // held; a captured 6 becomes 7.
        int updatedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);
        SelmebexComposablesKt.NavIconButton(this.onClick, this.data, this.selected, this.modifier, this.color, composer, updatedFlags);
        return sf.w_2.a;
    }
}
