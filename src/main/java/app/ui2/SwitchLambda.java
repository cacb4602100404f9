package app.ui2;

import gg.Function2;

import i1.t_2;
import i1.u_2;

import app.ui3.SettingsScreensKt;

import sf.Unit;

import w1.r_2;

/**
 * kind 0 renders EmptyPlacesList. Any other value renders RotatedBanner from the settings screens.
 */
public final class SwitchLambda implements Function2 {
    public final r_2 owner;
    public final int kind;

    /**
     * The middle int argument is ignored; only the third one sets kind.
     */
    public SwitchLambda(r_2 modifier, int i, int kind) {
        this.kind = kind;
        this.owner = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        t_2 composer = (t_2) obj;
        ((Number) obj2).intValue();
        // Both branches drop the incoming int and pass u_2.G(1) instead.
        switch (i) {
            case 0:
                int changed = u_2.G(1);
                ForecastScreenKt.EmptyPlacesList(this.owner, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = u_2.G(1);
                SettingsScreensKt.RotatedBanner(this.owner, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
