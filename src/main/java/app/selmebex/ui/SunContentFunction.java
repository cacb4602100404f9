/*
 * Stored call that runs ScreenSurface again with the captured modifier, the captured second
 * argument and the stored defaults. The stored flags get bit 0 added before updateChangedFlags.
 */
package app.selmebex.ui;

import app.runtime.ComposeRuntime;
import gg.p_2;
import i1.t_2;
import q1.c_2;
import w1.r_2;

public final class SunContentFunction implements p_2 {

    public final r_2 modifier;

    public final c_2 theme;

    public final int flags;

    public final int defaults;


    public SunContentFunction(r_2 modifier, c_2 composableLambda, int flags, int defaults) {
        this.modifier = modifier;
        this.theme = composableLambda;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is ignored. For example, flags 48 become 48 | 1 = 49 before
        // updateChangedFlags.
        SelmebexComposablesKt.ScreenSurface(this.modifier, this.theme, composer, ComposeRuntime.updateChangedFlags(this.flags | 1), this.defaults);
        return sf.w_2.a;
    }
}
