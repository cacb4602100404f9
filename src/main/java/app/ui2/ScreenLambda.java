package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.map.compose.MapComposablesKt;

import app.place.PlacesViewModel;

import app.model.DisplaySettings;

import kotlin.Unit;

import androidx.navigation.NavHostController;

/**
 * kind 0 shows ForecastScreen and any other value shows MapScreen. Both get the same three
 * captured arguments.
 */
public final class ScreenLambda implements Function2 {
    public final int kind;
    public final DisplaySettings owner;
    public final PlacesViewModel viewModel;
    public final NavHostController callback;

    /**
     * The fourth int is ignored; only the fifth sets kind.
     */
    public ScreenLambda(DisplaySettings displaySettings, PlacesViewModel placesViewModel, NavHostController callback, int i, int kind) {
        this.kind = kind;
        this.owner = displaySettings;
        this.viewModel = placesViewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ForecastScreenKt.ForecastScreen(this.owner, this.viewModel, this.callback, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                MapComposablesKt.MapScreen(this.owner, this.viewModel, this.callback, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
