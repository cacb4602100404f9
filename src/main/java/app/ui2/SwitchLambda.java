/*
 * Holds a Modifier and picks one of two composables by kind: 0 calls
 * ForecastScreenKt.EmptyPlacesList, and any other value calls SettingsScreensKt.RotatedBanner.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.ui3.SettingsScreensKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class SwitchLambda implements Function2 {
    public final Modifier modifier;
    public final int kind;

    /**
     * The changed argument is dropped and only kind is kept; modifier goes unchanged to whichever
     * branch runs.
     */
    public SwitchLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both branches drop the incoming int and pass RecomposeScopeImplKt.updateChangedFlags(1) instead.
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // The extra 0 after the flags goes only to EmptyPlacesList; RotatedBanner takes no
                // such argument.
                ForecastScreenKt.EmptyPlacesList(this.modifier, composer, changed, 0);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsScreensKt.RotatedBanner(this.modifier, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
