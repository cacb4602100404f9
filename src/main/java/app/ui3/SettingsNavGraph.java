/*
 * Graph builder for the settings navigation host: it registers four routes, "settings", "options",
 * "notifications" and "text_file/{document}", each with its own content and transition pair. Every
 * route passes one SettingsPageTransition for both enter and pop enter, and another for both exit
 * and pop exit. The main "settings" page receives all captured states and view models, while the
 * other routes need only the nav controller, plus the view model for "options". Routes link by
 * name: UnitSelectAction navigates to "options", and DocumentNavAction reads the "document"
 * segment.
 */
package app.ui3;

import android.content.Context;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.compose.NavGraphBuilderKt;
import java.util.Collections;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import app.place.PlacesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsNavGraph implements Function1 {
    public final ScrollState scrollState;
    public final boolean isPro;
    public final Function0 onClose;
    public final MutableState showUpgrade;
    public final CoroutineScope scope;
    public final NavHostController navController;
    public final SettingsViewModel viewModel;
    public final Context context;
    public final State timeUnitState;
    public final State startWeekMondayState;
    public final State temperatureUnitState;
    public final State speedUnitState;
    public final State pressureUnitState;
    public final State distanceUnitState;
    public final PlacesViewModel placesViewModel;
    public final State locationModeState;
    public final MutableState askLocationPermission;
    public final State datumState;

    public SettingsNavGraph(ScrollState scrollState, boolean isPro, Function0 onClose, MutableState showUpgrade, SettingsViewModel viewModel, NavHostController navController, CoroutineScope scope, Context context, State timeUnitState, State startWeekMondayState, State temperatureUnitState, State speedUnitState, State pressureUnitState, State distanceUnitState, PlacesViewModel placesViewModel, State locationModeState, MutableState askLocationPermission, State datumState) {
        this.scrollState = scrollState;
        this.isPro = isPro;
        this.onClose = onClose;
        this.showUpgrade = showUpgrade;
        this.viewModel = viewModel;
        this.navController = navController;
        this.scope = scope;
        this.context = context;
        this.timeUnitState = timeUnitState;
        this.startWeekMondayState = startWeekMondayState;
        this.temperatureUnitState = temperatureUnitState;
        this.speedUnitState = speedUnitState;
        this.pressureUnitState = pressureUnitState;
        this.distanceUnitState = distanceUnitState;
        this.placesViewModel = placesViewModel;
        this.locationModeState = locationModeState;
        this.askLocationPermission = askLocationPermission;
        this.datumState = datumState;
    }

    @Override
    public final Object invoke(Object builder) {
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) builder;
        // Arguments follow composable's order: route, declared arguments and deep links (both
        // empty), enter, exit, pop enter, pop exit, size transform (null) and content. Each
        // content object is wrapped by composableLambdaInstance under its own fixed key, and the
        // four keys differ.
        NavGraphBuilderKt.composable(navGraphBuilder, "settings", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(21), new SettingsPageTransition(23), new SettingsPageTransition(21), new SettingsPageTransition(23), null, (Function4) ComposableLambdaKt.composableLambdaInstance(-948245599, true, 
            new SettingsScreen(this.scrollState, this.isPro, this.onClose, this.showUpgrade, this.viewModel, this.navController, this.scope, this.context, 
                this.timeUnitState, this.startWeekMondayState, this.temperatureUnitState, this.speedUnitState, this.pressureUnitState, this.distanceUnitState, 
                this.placesViewModel, this.locationModeState, this.askLocationPermission, this.datumState)));

        // The options page gets no route argument. The setting it edits comes from the view model,
        // where UnitSelectAction records it just before navigating here.
        NavGraphBuilderKt.composable(navGraphBuilder, "options", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(24), new SettingsPageTransition(25), new SettingsPageTransition(24), new SettingsPageTransition(25), null, (Function4) ComposableLambdaKt.composableLambdaInstance(117765144, true, 
            new OptionsScreenHost(this.navController, this.viewModel)));

        // Index 1 selects the notifications branch of DocumentNavAction.
        NavGraphBuilderKt.composable(navGraphBuilder, "notifications", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(26), new SettingsPageTransition(27), new SettingsPageTransition(26), new SettingsPageTransition(27), null, (Function4) ComposableLambdaKt.composableLambdaInstance(4154649, true, 
            new DocumentNavAction(this.navController, 1)));

        // The placeholder name must match the key DocumentNavAction reads with
        // getString("document"); if the two differ, the page always falls back to the privacy
        // policy. Index 0 selects that document branch.
        NavGraphBuilderKt.composable(navGraphBuilder, "text_file/{document}", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(28), new SettingsPageTransition(22), new SettingsPageTransition(28), new SettingsPageTransition(22), null, (Function4) ComposableLambdaKt.composableLambdaInstance(-109455846, true, 
            new DocumentNavAction(this.navController, 0)));

        return Unit.INSTANCE;
    }
}
