/*
 * Stores the arguments of one DateStrip call and replays them each time it is invoked with a
 * composer and a changed mask. invoke casts the mask to Integer only as a check, so a non-Integer
 * argument throws ClassCastException, then forwards the seven fields in constructor order with the
 * composer and returns sf.w_2.a.
 */
package app.selmebex.ui;

import app.runtime.ComposeRuntime;
import java.time.LocalDate;

public final class DateHeaderContent implements gg.p_2 {
    public final LocalDate date;
    public final w1.r_2 modifier;
    public final long startMillis;
    public final long endMillis;
    public final boolean highlighted;
    public final boolean compact;
    public final gg.l_2 content;

    /**
     * The trailing int parameter is accepted but not stored, so it has no effect on invoke.
     */
    public DateHeaderContent(LocalDate date, w1.r_2 modifier, long startMillis, long endMillis, boolean highlighted, boolean compact, gg.l_2 content, int i) {
        this.date = date;
        this.modifier = modifier;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.highlighted = highlighted;
        this.compact = compact;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.t_2 composer = (i1.t_2) composerArg;
        ((Integer) changedArg).getClass();
        // flags are always ComposeRuntime.updateChangedFlags(49), whatever mask was passed in.
        int flags = ComposeRuntime.updateChangedFlags(49);
        SelmebexComposablesKt.DateStrip(this.date, this.modifier, this.startMillis, this.endMillis, this.highlighted, this.compact, this.content, composer, flags);
        return sf.w_2.a;
    }
}
