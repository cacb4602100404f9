/*
 * Chooses between two full screens by the kind given at construction. Kind 0 calls
 * ForecastScreenKt.ForecastScreen, and any other value calls MapComposablesKt.MapScreen, both with
 * the same settings, view model and NavHostController.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.map.compose.MapComposablesKt;

import app.place.PlacesViewModel;

import app.model.DisplaySettings;

import kotlin.Unit;

import androidx.navigation.NavHostController;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final DisplaySettings displaySettings;
    public final PlacesViewModel viewModel;
    public final NavHostController navController;

    /**
     * The changed parameter is accepted but not stored, so only kind decides the branch.
     */
    public ScreenLambda(DisplaySettings displaySettings, PlacesViewModel placesViewModel, NavHostController navController, int changed, int kind) {
        this.kind = kind;
        this.displaySettings = displaySettings;
        this.viewModel = placesViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming int is read and discarded, and each branch passes
        // RecomposeScopeImplKt.updateChangedFlags(1) instead; a kind of 5 or -1 also reaches
        // MapScreen.
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ForecastScreenKt.ForecastScreen(this.displaySettings, this.viewModel, this.navController, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                MapComposablesKt.MapScreen(this.displaySettings, this.viewModel, this.navController, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
