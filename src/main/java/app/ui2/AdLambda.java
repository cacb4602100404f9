package app.ui2;

import com.google.android.gms.internal.measurement.b4_2;

import gg.Function1;
import gg.r_2;

import i1.o_2;
import i1.t_2;

import lambda.ViewModelLambda;

import app.map.compose.MapComposablesKt;

import app.place.PlacesViewModel;

import prefs.DisplaySettings;

import sf.Unit;

import x5.p_2;

/**
 * The constructor's argument order decides mode. (PlacesViewModel, DisplaySettings, ...) gives 0
 * and (DisplaySettings, PlacesViewModel, ...) gives 1. Swapping the arguments therefore switches
 * the screen shown.
 */
public final class AdLambda implements r_2 {
    public final int mode;
    public final PlacesViewModel viewModel;
    public final DisplaySettings navigator;
    public final p_2 callback;

    public AdLambda(PlacesViewModel placesViewModel, DisplaySettings displaySettings, p_2 callback) {
        this.mode = 0;
        this.viewModel = placesViewModel;
        this.navigator = displaySettings;
        this.callback = callback;
    }

    public AdLambda(DisplaySettings displaySettings, PlacesViewModel placesViewModel, p_2 callback) {
        this.mode = 1;
        this.navigator = displaySettings;
        this.viewModel = placesViewModel;
        this.callback = callback;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        t_2 composer = (t_2) obj3;
        ((Number) obj4).intValue();
        switch (i) {
            case 0:
                boolean enabled = navigator.enabled;
                // Non-short-circuit | is used so both h() calls always run.
                boolean changed = composer.h(viewModel) | composer.h(callback);
                Object remembered = composer.L();
                // A new ViewModelLambda is stored only when either h() call returned true or L()
                // yields o_2.a. Otherwise the previously stored one is reused.
                if (changed || remembered == o_2.a) {
                    remembered = new ViewModelLambda(12, viewModel, callback);
                    composer.h0(remembered);
                }
                b4_2.a(viewModel, enabled, (Function1) remembered, composer, 0);
                break;
            default:
                // Mode 1 ignores the stored lambda path and shows MapScreen directly.
                MapComposablesKt.MapScreen(navigator, viewModel, callback, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
