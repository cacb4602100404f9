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

/**
 * Registers four destinations on the graph builder passed to invoke: settings, options,
 * notifications and the text-file page.
 */
public final class SettingsNavGraph implements Function1 {
    public final ScrollState navController;
    public final boolean exitOnBack;
    public final Function0 onBack;
    public final MutableState navigator;
    /**
     * The field names are shuffled: settings holds the coroutine scope, scope holds the nav host,
     * and context holds the view model.
     */
    public final CoroutineScope settings;
    public final NavHostController scope;
    public final SettingsViewModel context;
    public final Context appContext;
    public final State temperatureState;
    public final State pressureState;
    public final State windState;
    public final State precipitationState;
    public final State visibilityState;
    public final State cloudState;
    public final PlacesViewModel aboutCallbacks;
    public final State versionState;
    public final MutableState onAboutClick;
    public final State licenseState;

    public SettingsNavGraph(ScrollState navController, boolean exitOnBack, Function0 onBack, MutableState navigator, SettingsViewModel settingsViewModel, NavHostController navHost, CoroutineScope coroutineScope, Context context, State state, State state2, State state3, State state4, State state5, State state6, PlacesViewModel placesViewModel, State state7, MutableState mutableState2, State state8) {
        this.navController = navController;
        this.exitOnBack = exitOnBack;
        this.onBack = onBack;
        this.navigator = navigator;
        this.context = settingsViewModel;
        this.scope = navHost;
        this.settings = coroutineScope;
        this.appContext = context;
        this.temperatureState = state;
        this.pressureState = state2;
        this.windState = state3;
        this.precipitationState = state4;
        this.visibilityState = state5;
        this.cloudState = state6;
        this.aboutCallbacks = placesViewModel;
        this.versionState = state7;
        this.onAboutClick = mutableState2;
        this.licenseState = state8;
    }

    // Override
    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        // Route strings here must match those navigated to elsewhere, such as "options" passed by
        // UnitSelectAction.
        NavGraphBuilderKt.composable(navGraphBuilder, "settings", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(21), new SettingsPageTransition(23), new SettingsPageTransition(21), new SettingsPageTransition(23), null, (Function4) ComposableLambdaKt.composableLambdaInstance(-948245599, true, 
            new SettingsScreen(this.navController, this.exitOnBack, this.onBack, this.navigator, this.context, this.scope, this.settings, this.appContext, 
                this.temperatureState, this.pressureState, this.windState, this.precipitationState, this.visibilityState, this.cloudState, 
                this.aboutCallbacks, this.versionState, this.onAboutClick, this.licenseState)));

        NavGraphBuilderKt.composable(navGraphBuilder, "options", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(24), new SettingsPageTransition(25), new SettingsPageTransition(24), new SettingsPageTransition(25), null, (Function4) ComposableLambdaKt.composableLambdaInstance(117765144, true, 
            new SettingsScreenHost(this.scope, this.context)));

        // Index 1 of DocumentNavAction shows the notifications section.
        NavGraphBuilderKt.composable(navGraphBuilder, "notifications", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(26), new SettingsPageTransition(27), new SettingsPageTransition(26), new SettingsPageTransition(27), null, (Function4) ComposableLambdaKt.composableLambdaInstance(4154649, true, 
            new DocumentNavAction(this.scope, 1)));

        // The {document} placeholder is read back by DocumentNavAction under the key "document".
        // Index 0 selects that page.
        NavGraphBuilderKt.composable(navGraphBuilder, "text_file/{document}", Collections.emptyList(), Collections.emptyList(), new SettingsPageTransition(28), new SettingsPageTransition(22), new SettingsPageTransition(28), new SettingsPageTransition(22), null, (Function4) ComposableLambdaKt.composableLambdaInstance(-109455846, true, 
            new DocumentNavAction(this.scope, 0)));

        return Unit.INSTANCE;
    }
}
