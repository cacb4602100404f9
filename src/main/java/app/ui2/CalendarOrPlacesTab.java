package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import app.map.compose.MapComposablesKt;

import app.model.DisplaySettings;

import app.place.PlacesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * The constructor's argument order decides mode. (PlacesViewModel, DisplaySettings, ...) gives 0
 * and (DisplaySettings, PlacesViewModel, ...) gives 1. Swapping the arguments therefore switches
 * the screen shown.
 */
public final class AdLambda implements Function4 {
    public final int mode;
    public final PlacesViewModel viewModel;
    public final DisplaySettings navigator;
    public final NavHostController callback;

    public AdLambda(PlacesViewModel placesViewModel, DisplaySettings displaySettings, NavHostController callback) {
        this.mode = 0;
        this.viewModel = placesViewModel;
        this.navigator = displaySettings;
        this.callback = callback;
    }

    public AdLambda(DisplaySettings displaySettings, PlacesViewModel placesViewModel, NavHostController callback) {
        this.mode = 1;
        this.navigator = displaySettings;
        this.viewModel = placesViewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.mode;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        switch (i) {
            case 0:
                boolean enabled = navigator.getStartWeekMonday();
                // Non-short-circuit | is used so both changedInstance() calls always run.
                boolean changed = composer.changedInstance(viewModel) | composer.changedInstance(callback);
                Object remembered = composer.rememberedValue();
                // A new day click is stored only when either changedInstance() call returned true or
                // nothing is remembered yet. Otherwise the previously stored one is reused.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new CalendarDayClick(viewModel, callback);
                    composer.updateRememberedValue(remembered);
                }
                CalendarScreenKt.CalendarScreen(viewModel, enabled, (Function1) remembered, composer, 0);
                break;
            default:
                // Mode 1 ignores the stored lambda path and shows MapScreen directly.
                MapComposablesKt.MapScreen(navigator, viewModel, callback, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
