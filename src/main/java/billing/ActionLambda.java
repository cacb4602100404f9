/*
 * Composable content lambda with two variants picked by the constructor used: kind 0 renders
 * ProScreen.textLine and kind 1 renders ForecastScreenKt.TimeZoneOffsetInfo, each with the stored
 * key and store.
 */
package billing;

import core.Unit;

import app.ui2.ForecastScreenKt;

import functions.Function2;

import preferences.PreferenceStore;

import runtime.Composer;
import runtime.ComposerKt;

import screens.ProScreen;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final PreferenceStore store;
    public final String key;

    /**
     * The two constructors differ only in parameter order, and that order alone picks kind; the
     * int argument is not stored.
     */
    public ActionLambda(String instrumentId_, PreferenceStore signalData_, int base) {
        kind = 0;
        key = instrumentId_;
        store = signalData_;
    }

    public ActionLambda(PreferenceStore data, String instrumentId_, int base) {
        kind = 1;
        store = data;
        key = instrumentId_;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c_ = (Composer) composer;
        ((Integer) changed).intValue();
        // Both branches compute flags from the constant 1 rather than from the changed argument.
        switch (kind) {
            case 0:
                int flags = ComposerKt.updateChangedFlags(1);
                ProScreen.textLine(flags, c_, key, store);
                return Unit.INSTANCE;
            default:
                flags = ComposerKt.updateChangedFlags(1);
                ForecastScreenKt.TimeZoneOffsetInfo(flags, c_, key, store);
                return Unit.INSTANCE;
        }
    }

}
