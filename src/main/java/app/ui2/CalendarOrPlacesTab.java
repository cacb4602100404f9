/*
 * Renders the calendar tab or the places (map) tab behind one Function4 that a navigation host can
 * call with its animated scope, back stack entry, composer and change flags. Mode 0 builds the
 * calendar. It reads the week-start flag from the display settings on each call, and it keeps one
 * remembered CalendarDayClick bound to the view model and controller. Any other mode hands the
 * display settings, view model and controller to MapScreen.
 */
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
public final class CalendarOrPlacesTab implements Function4 {
    /**
     * Set to 0 or 1 by the constructors only; invoke treats 0 as the calendar and every other
     * value as the map.
     */
    public final int mode;
    public final PlacesViewModel viewModel;
    public final DisplaySettings displaySettings;
    public final NavHostController navController;

    public CalendarOrPlacesTab(PlacesViewModel placesViewModel, DisplaySettings displaySettings, NavHostController navController) {
        this.mode = 0;
        this.viewModel = placesViewModel;
        this.displaySettings = displaySettings;
        this.navController = navController;
    }

    public CalendarOrPlacesTab(DisplaySettings displaySettings, PlacesViewModel placesViewModel, NavHostController navController) {
        this.mode = 1;
        this.displaySettings = displaySettings;
        this.viewModel = placesViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object animatedScope, Object entry, Object composerArg, Object changedArg) {
        // The first two arguments, the animated scope and the entry, are not read; the third must
        // be a Composer or the cast throws.
        int i = this.mode;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (i) {
            case 0:
                // Read on every invocation, so a changed week-start setting takes effect the next
                // time this tab is composed.
                boolean startWeekMonday = displaySettings.getStartWeekMonday();
                // Non-short-circuit | is used so both changedInstance() calls always run.
                boolean changed = composer.changedInstance(viewModel) | composer.changedInstance(navController);
                // Empty on the first composition, then the CalendarDayClick stored by an earlier
                // pass.
                Object remembered = composer.rememberedValue();
                // A new day click is stored only when either changedInstance() call returned true or
                // nothing is remembered yet. Otherwise the previously stored one is reused.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    // A fresh handler binds the current view model and controller, so a remembered
                    // one never keeps a replaced instance.
                    remembered = new CalendarDayClick(viewModel, navController);
                    composer.updateRememberedValue(remembered);
                }
                // The remembered value is held as Object; it is always a CalendarDayClick here,
                // which is a (LocalDate) -> Unit, so the cast holds.
                CalendarScreenKt.CalendarScreen(viewModel, startWeekMonday, (Function1) remembered, composer, 0);
                break;
            default:
                // Mode 1 shows MapScreen, the places tab.
                MapComposablesKt.MapScreen(displaySettings, viewModel, navController, composer, 0);
                break;
        }
        // Function4 must return an Object, so the Kotlin Unit singleton stands in for "no result".
        return Unit.INSTANCE;
    }
}
