/*
 * Renders the weather or the tides screen behind one Function4 that a navigation host can call,
 * choosing by the kind fixed at construction and passing the same view model either way.
 */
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
public final class WeatherOrTidesTab implements Function4 {
    public final int kind;
    public final PlacesViewModel viewModel;

    /**
     * kind is stored as given with no range check, so every value other than 0 selects the tides
     * screen.
     */
    public WeatherOrTidesTab(PlacesViewModel placesViewModel, int kind) {
        this.kind = kind;
        this.viewModel = placesViewModel;
    }

    @Override
    public final Object invoke(Object animatedScope, Object entry, Object composerArg, Object changedArg) {
        int i = this.kind;
        // The scope and entry arguments are not read; the third argument must be a Composer or the
        // cast throws.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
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
