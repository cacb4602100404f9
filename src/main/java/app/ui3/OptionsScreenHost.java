/*
 * Body of the options page's navigation destination. The nav host calls invoke with the animated
 * scope, back stack entry, composer and changed mask, and invoke composes OptionsScreen with the
 * controller and view model captured when the destination was built. Every visit to this route
 * therefore shows the same view model instance.
 */
package app.ui3;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class OptionsScreenHost implements Function4 {
    public final NavHostController $navController;
    public final SettingsViewModel $viewModel;

    public OptionsScreenHost(NavHostController navController, SettingsViewModel viewModel) {
        this.$navController = navController;
        this.$viewModel = viewModel;
    }

    /**
     * Null-checks the scope and entry but passes neither on. The screen receives only
     * $navController and $viewModel, captured at construction.
     */
    @Override
    public final Object invoke(Object animatedScope, Object entry, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) animatedScope;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
        // The casts assume the host's argument order: scope, entry, composer, changed. Any other
        // type throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        animatedContentScope.getClass();
        backStackEntry.getClass();
        SettingsScreensKt.OptionsScreen(this.$navController, this.$viewModel, composer, 0);
        return Unit.INSTANCE;
    }
}
