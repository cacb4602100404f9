package app.ui2;

import gg.Function2;

import i1.t_2;
import i1.u_2;

import app.map.compose.MapComposablesKt;

import app.place.PlacesViewModel;

import prefs.DisplaySettings;

import sf.Unit;

import x5.p_2;

/**
 * kind 0 shows ForecastScreen and any other value shows MapScreen. Both get the same three
 * captured arguments.
 */
public final class ScreenLambda implements Function2 {
    public final int kind;
    public final DisplaySettings owner;
    public final PlacesViewModel viewModel;
    public final p_2 callback;

    /**
     * The fourth int is ignored; only the fifth sets kind.
     */
    public ScreenLambda(DisplaySettings displaySettings, PlacesViewModel placesViewModel, p_2 callback, int i, int kind) {
        this.kind = kind;
        this.owner = displaySettings;
        this.viewModel = placesViewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        t_2 composer = (t_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int changed = u_2.G(1);
                ForecastScreenKt.ForecastScreen(this.owner, this.viewModel, this.callback, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = u_2.G(1);
                MapComposablesKt.MapScreen(this.owner, this.viewModel, this.callback, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
