package app.ui2;

import androidx.compose.runtime.Composer;

import app.forecast.WeatherUiKt;

import app.place.PlacesViewModel;

import app.tides.TidesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * kind 0 shows the weather screen and any other value shows TidesScreen. Both get the same view model
 * and flags 0.
 */
public final class ActionLambda implements Function4 {
    public final int kind;
    public final PlacesViewModel viewModel;

    public ActionLambda(PlacesViewModel placesViewModel, int i) {
        this.kind = i;
        this.viewModel = placesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        switch (i) {
            case 0:
                WeatherUiKt.WeatherScreen(this.viewModel, composer, 0);
                break;
            default:
                TidesScreenKt.TidesScreen(this.viewModel, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
