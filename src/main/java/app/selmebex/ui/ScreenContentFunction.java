package app.selmebex.ui;

import gg.p_2;
import i1.t_2;
import i1.u_2;
import w1.r_2;

/**
 * Deferred call that passes its captured label, times, modifier and three display switches to
 * DayTimesCard when invoked with a composer. The flags constructor argument is not stored.
 */
public final class ScreenContentFunction implements p_2 {

    public final String label;

    public final DayTimes dayTimes;

    public final r_2 modifier;

    public final boolean showHeader;

    public final boolean showFooter;

    public final boolean showDivider;


    public ScreenContentFunction(String label, DayTimes dayTimes, r_2 modifier, boolean showHeader, boolean showFooter, boolean showDivider, int flags) {
        this.label = label;
        this.dayTimes = dayTimes;
        this.modifier = modifier;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        t_2 composer = (t_2) composerObj;
        ((Number) changedObj).intValue();
        // The incoming changed value is read and then ignored. A fixed value built from 1 is
        // passed on instead.
        int changed = u_2.G(1);
        r_2 modifier = this.modifier;
        boolean showHeader = this.showHeader;
        boolean showFooter = this.showFooter;
        boolean showDivider = this.showDivider;
        String label = this.label;
        DayTimes dayTimes = this.dayTimes;
        SelmebexComposablesKt.DayTimesCard(label, dayTimes, modifier, showHeader, showFooter, showDivider, composer, changed);
        return sf.w_2.a;
    }
}
