package app.ui2;

import app.runtime.ComposeRuntime;
import gg.Function2;

import i1.t_2;

import sf.Unit;

import x5.p_2;

/**
 * The one-argument constructor gives mode 0. The overload with an extra, ignored int gives mode 1.
 */
public final class CallbackLambda implements Function2 {
    public final int mode;
    public final p_2 callback;

    public CallbackLambda(p_2 callback) {
        this.mode = 0;
        this.callback = callback;
    }

    public CallbackLambda(p_2 callback, int i) {
        this.mode = 1;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t_2 composer = (t_2) obj;
        switch (this.mode) {
            case 0:
                Integer changedBoxed = (Integer) obj2;
                int intValue = changedBoxed;
                // In mode 0 the caller's int drives O(): it gets bit 1 and whether the low two
                // bits differ from 2. BottomNavigationBar runs only when O() returns true.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    ForecastScreenKt.BottomNavigationBar(this.callback, composer, 0);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int changed2 = ComposeRuntime.updateChangedFlags(1);
                // Mode 1 ignores the caller's int and passes ComposeRuntime.updateChangedFlags(1).
                ForecastScreenKt.BottomNavigationBar(this.callback, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
