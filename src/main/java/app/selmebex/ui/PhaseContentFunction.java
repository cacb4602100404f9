package app.selmebex.ui;

import gg.p_2;
import i1.t_2;
import i1.u_2;
import selmebex.SolarData;

/**
 * Forwards the captured solar data and its two switches to MoonInfoSection. The constructor's
 * flags argument is not kept.
 */
public final class PhaseContentFunction implements p_2 {

    public final SolarData solarData;

    public final boolean isNight;

    public final boolean isVisible;


    public PhaseContentFunction(SolarData solarData, boolean isNight, boolean isVisible, int flags) {
        this.solarData = solarData;
        this.isNight = isNight;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // Fixed value built from 1, independent of changedObj.
        int changed = u_2.G(1);
        SelmebexComposablesKt.MoonInfoSection(this.solarData, this.isNight, this.isVisible, composer, changed);
        return sf.w_2.a;
    }
}
