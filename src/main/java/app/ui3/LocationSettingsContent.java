/*
 * Draws the location rows of the settings screen from three observed states and turns user actions
 * into coroutines on the captured scope. The switch shows checked only when locationModeState
 * holds AUTO, and its fourth flag stays false until some mode has loaded. Switching on only sets
 * askLocationPermission; on the next pass the permission request is composed, and its granted or
 * close callback clears the flag again. Every callback is cached in the composer's remembered
 * slots and rebuilt only when an instance it captures changes.
 */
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
import app.layout.Material3;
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
 * Location section: the own-location toggle, the datum row, and the location permission request
 * (LocationPermissionRequest), which runs only while askLocationPermission holds true.
 */
public final class LocationSettingsContent implements Function3 {
    public final CoroutineScope scope;
    public final SettingsViewModel viewModel;
    public final Context context;
    public final NavHostController navController;
    public final PlacesViewModel placesViewModel;
    public final State locationModeState;
    public final MutableState askLocationPermission;
    public final State datumState;

    public LocationSettingsContent(CoroutineScope scope, SettingsViewModel viewModel, Context context, NavHostController navController, PlacesViewModel placesViewModel, State locationModeState, MutableState askLocationPermission, State datumState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
        this.navController = navController;
        this.placesViewModel = placesViewModel;
        this.locationModeState = locationModeState;
        this.askLocationPermission = askLocationPermission;
        this.datumState = datumState;
    }

    @Override
    public final Object invoke(Object columnScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // With changed equal to 16 (bit 4 set, bit 0 clear) the first argument is false and
        // shouldExecute may let the whole body be skipped; 0, 1 and 17 all make it true.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            String title = StringResources_androidKt.stringResource(R.string.use_your_location, composer, 0);
            String description = StringResources_androidKt.stringResource(R.string.use_your_location_desc, composer, 0);
            // Before any mode has loaded the state holds null, so autoMode and modeKnown are both
            // false; comparing with == needs no null check.
            boolean autoMode = this.locationModeState.getValue() == LocationMode.AUTO;
            boolean modeKnown = this.locationModeState.getValue() != null;
            // The single | keeps all three changedInstance calls running on every pass so that
            // each comparison is recorded; || would stop at the first change and skip the rest.
            boolean toggleChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.context);
            // rememberedValue hands back slots in call order, so the rememberedValue calls outside
            // the replace group must keep the same order and count on every pass.
            Object toggleAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (toggleChanged || toggleAction == empty) {
                CoroutineScope scope = this.scope;
                MutableState askLocationPermission = this.askLocationPermission;
                SettingsViewModel settingsViewModel = this.viewModel;
                Context context = this.context;
                toggleAction = (Function1<Boolean, Unit>) enabled -> {
                    // Turning the switch on asks for the permission; turning it off starts the
                    // coroutine that sets the location mode to manual.
                    askLocationPermission.setValue(enabled);
                    if (!enabled) {
                        // launch returns at once, so the switch callback does not wait for the
                        // mode to be stored; SettingToggleCoroutine gets 0 here and 1 in the
                        // granted callback.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingToggleCoroutine(0, context, settingsViewModel, null));
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(toggleAction);
            }
            SettingsScreensKt.SettingRow(title, description, autoMode, modeKnown, (Function1) toggleAction, composer, 0);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            // The datum state must already hold an AltitudeReference: a null value makes the read
            // of value throw NullPointerException.
            int datumOption = ((AltitudeReference) this.datumState.getValue()).value;
            boolean datumChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            Object datumValue = composer.rememberedValue();
            if (datumChanged || datumValue == empty) {
                // Index 0 makes the row record ALTITUDE_REFERENCE as the edited setting before it
                // opens "options".
                datumValue = new UnitSelectAction(this.viewModel, this.navController, 0);
                composer.updateRememberedValue(datumValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.ALTITUDE_REFERENCE, datumOption, (Function0) datumValue, composer, 6);
            // The cast unboxes the state, so askLocationPermission must never hold null.
            if ((Boolean) this.askLocationPermission.getValue()) {
                // Each branch opens with its own startReplaceGroup key and closes with
                // endReplaceGroup. Keep the calls paired in both branches.
                composer.startReplaceGroup(1083405289);
                boolean grantedChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.context);
                // placesViewModel joins the check because only the granted callback, not the
                // switch callback, captures it.
                grantedChanged = composer.changedInstance(this.placesViewModel) | grantedChanged;
                Object grantedCallback = composer.rememberedValue();
                if (grantedChanged || grantedCallback == empty) {
                    CoroutineScope scope = this.scope;
                    PlacesViewModel placesViewModel = this.placesViewModel;
                    Context context = this.context;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    MutableState askLocationPermission = this.askLocationPermission;
                    // Granted: the location mode becomes AUTO and the place follows the device.
                    grantedCallback = (Function0<Unit>) () -> {
                        // Clearing the flag first removes the request on the next pass.
                        // onPermissionResult is then called as soon as launch returns, without
                        // waiting for SettingToggleCoroutine to finish.
                        askLocationPermission.setValue(false);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingToggleCoroutine(1, context, settingsViewModel, null));
                        placesViewModel.onPermissionResult(context, PermissionResult.Granted);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(grantedCallback);
                }
                // This callback captures only askLocationPermission, so it is created once and never
                // rebuilt.
                Object closeCallback = composer.rememberedValue();
                if (closeCallback == empty) {
                    MutableState askLocationPermission = this.askLocationPermission;
                    closeCallback = (Function0<Unit>) () -> {
                        askLocationPermission.setValue(false);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(closeCallback);
                }
                WeatherFormatKt.LocationPermissionRequest((Function0) grantedCallback, null, null, (Function0) closeCallback, composer, 3072, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1084628642);
                composer.endReplaceGroup();
            }
        } else {
            // Skipping leaves the previous output and the remembered callbacks untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
