package app.ui3;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavHostController;
import app.dispatch.WeatherFormatKt;
import app.location.LocationMode;
import app.place.PermissionResult;
import app.place.PlacesViewModel;
import com.antonnikitin.solunarforecast.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import model.AltitudeReference;
import model.SettingType;

/**
 * Location section: the own-location toggle, the datum row, and the place search, which appears
 * only while locationLauncher holds true.
 */
public final class LocationSettingsContent implements Function3 {
    /**
     * The field names are swapped: settings holds the coroutine scope, and scope holds the nav
     * controller.
     */
    public final CoroutineScope settings;
    public final SettingsViewModel state;
    public final Context context;
    public final NavHostController scope;
    public final PlacesViewModel locationRepository;
    public final State locationModeState;
    public final MutableState locationLauncher;
    public final State datumState;

    public LocationSettingsContent(CoroutineScope coroutineScope, SettingsViewModel settingsViewModel, Context context, NavHostController navController, PlacesViewModel placesViewModel, State state, MutableState mutableState, State state2) {
        this.settings = coroutineScope;
        this.state = settingsViewModel;
        this.context = context;
        this.scope = navController;
        this.locationRepository = placesViewModel;
        this.locationModeState = state;
        this.locationLauncher = mutableState;
        this.datumState = state2;
    }

    // Override
    @Override
    public final Object invoke(Object obj, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            String string = StringResources_androidKt.stringResource(R.string.use_your_location, composer, 0);
            String key = StringResources_androidKt.stringResource(R.string.use_your_location_desc, composer, 0);
            boolean autoMode = this.locationModeState.getValue() == LocationMode.AUTO;
            // While the mode is still null, both flags passed to SettingRow are false.
            boolean modeKnown = this.locationModeState.getValue() != null;
            boolean toggleChanged = composer.changedInstance(this.settings) | composer.changedInstance(this.state) | composer.changedInstance(this.context);
            Object changedCheck = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (toggleChanged || changedCheck == empty) {
                CoroutineScope scope = this.settings;
                MutableState enabledState = this.locationLauncher;
                SettingsViewModel settingsViewModel = this.state;
                Context context = this.context;
                changedCheck = (Function1<Boolean, Unit>) enabled -> {
                    // The state follows the switch right away; the coroutine is started only when
                    // it is turned off.
                    enabledState.setValue(enabled);
                    if (!enabled) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionRequestCoroutine(0, context, settingsViewModel, null));
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(changedCheck);
            }
            SettingsScreensKt.SettingRow(string, key, autoMode, modeKnown, (Function1) changedCheck, composer, 0);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int datumOption = ((AltitudeReference) this.datumState.getValue()).value;
            boolean datumChanged = composer.changedInstance(this.state) | composer.changedInstance(this.scope);
            Object datumValue = composer.rememberedValue();
            if (datumChanged || datumValue == empty) {
                // Index 0 selects DATUM in UnitSelectAction.
                datumValue = new UnitSelectAction(this.state, this.scope, 0);
                composer.updateRememberedValue(datumValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.ALTITUDE_REFERENCE, datumOption, (Function0) datumValue, composer, 6);
            if ((Boolean) this.locationLauncher.getValue()) {
                // Each branch opens with its own X key and closes with p(false). Keep the calls
                // paired in both branches.
                composer.startReplaceGroup(1083405289);
                boolean searchChanged = composer.changedInstance(this.settings) | composer.changedInstance(this.state) | composer.changedInstance(this.context);
                // The view model is part of the change check, so a new instance rebuilds the
                // search callback.
                searchChanged = composer.changedInstance(this.locationRepository) | searchChanged;
                Object searchCallbackValue = composer.rememberedValue();
                if (searchChanged || searchCallbackValue == empty) {
                    CoroutineScope scope = this.settings;
                    PlacesViewModel placesViewModel = this.locationRepository;
                    Context context = this.context;
                    SettingsViewModel settingsViewModel = this.state;
                    MutableState launcher = this.locationLauncher;
                    // Granted: the location mode becomes AUTO and the place follows the device.
                    searchCallbackValue = (Function0<Unit>) () -> {
                        launcher.setValue(false);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionRequestCoroutine(1, context, settingsViewModel, null));
                        placesViewModel.onPermissionResult(context, PermissionResult.Granted);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(searchCallbackValue);
                }
                // This callback captures only locationLauncher, so it is created once and never
                // rebuilt.
                Object launcherCallbackValue = composer.rememberedValue();
                if (launcherCallbackValue == empty) {
                    MutableState launcher = this.locationLauncher;
                    launcherCallbackValue = (Function0<Unit>) () -> {
                        launcher.setValue(false);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(launcherCallbackValue);
                }
                WeatherFormatKt.PlaceSearchContent((Function0) searchCallbackValue, null, null, (Function0) launcherCallbackValue, composer, 3072, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1084628642);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
