/*
 * Holds the arguments for one ForecastScreenKt.AdBanner call (a modifier, a tag and three color
 * longs) and makes that call each time it is invoked with a composer.
 */
package app.ui2;

import app.runtime.ComposeRuntime;
import gg.Function2;

import i1.t_2;

import sf.Unit;

import w1.r_2;

public final class ContentLambda implements Function2 {
    public final r_2 owner;
    public final String tag;
    public final long colorA;
    public final long colorB;
    public final long colorC;

    /**
     * The trailing int parameter is neither stored nor read.
     */
    public ContentLambda(r_2 modifier, String tag, long colorA, long colorB, long colorC, int i) {
        this.owner = modifier;
        this.tag = tag;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a t_2, or the cast throws ClassCastException.
        t_2 composer = (t_2) obj;
        ((Number) obj2).intValue();
        // The flags passed on come from ComposeRuntime.updateChangedFlags(7), not from the caller's value.
        int changed = ComposeRuntime.updateChangedFlags(7);
        ForecastScreenKt.AdBanner(this.owner, this.tag, this.colorA, this.colorB, this.colorC, composer, changed);
        return Unit.INSTANCE;
    }
}
