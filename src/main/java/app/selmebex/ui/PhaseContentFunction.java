/*
 * Stored call that draws MoonInfoSection from the moon info and the night and visible switches
 * captured at construction.
 */
package app.selmebex.ui;

import app.runtime.ComposeRuntime;
import gg.p_2;
import i1.t_2;
import selmebex.MoonInfo;

/**
 * Forwards the captured moon info and its two switches to MoonInfoSection. The constructor's
 * flags argument is not kept.
 */
public final class PhaseContentFunction implements p_2 {

    public final MoonInfo moonInfo;

    public final boolean isNight;

    public final boolean isVisible;


    public PhaseContentFunction(MoonInfo moonInfo, boolean isNight, boolean isVisible, int flags) {
        this.moonInfo = moonInfo;
        this.isNight = isNight;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is read and ignored. updateChangedFlags(1) passes only the
        // low bit.
        int changed = ComposeRuntime.updateChangedFlags(1);
        SelmebexComposablesKt.MoonInfoSection(this.moonInfo, this.isNight, this.isVisible, composer, changed);
        return sf.w_2.a;
    }
}
