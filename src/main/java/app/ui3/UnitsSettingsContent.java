/*
 * Draws the units section of the settings screen from six observed states. Five rows show a stored
 * option number and, when clicked, open the options screen through a UnitSelectAction with index 1
 * to 5. The week-start row is a switch whose changes are saved through StartWeekToggleHandler.
 * Each handler sits in a remembered slot and is rebuilt only when an instance it captures changes,
 * and because the states are read during composition, a change to any of them redraws the section.
 */
package app.ui3;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavHostController;
import app.layout.Material3;
import model.DistanceUnit;
import model.PressureUnit;
import model.TemperatureUnit;
import model.TimeFormat;
import model.SettingType;
import model.SpeedUnit;
import com.antonnikitin.solunarforecast.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Units section. The rows run time, week start, temperature, windspeed, pressure and distance in
 * that order, with the same divider between each pair.
 */
public final class UnitsSettingsContent implements Function3 {
    public final SettingsViewModel viewModel;
    public final CoroutineScope scope;
    public final NavHostController navController;
    public final Context context;
    public final State timeUnitState;
    public final State startWeekMondayState;
    public final State temperatureUnitState;
    public final State speedUnitState;
    public final State pressureUnitState;
    public final State distanceUnitState;

    public UnitsSettingsContent(SettingsViewModel viewModel, NavHostController navController, CoroutineScope scope, Context context, State timeUnitState, State startWeekMondayState, State temperatureUnitState, State speedUnitState, State pressureUnitState, State distanceUnitState) {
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
    }

    @Override
    public final Object invoke(Object columnScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Drawing is skipped only when shouldExecute says so. Its first argument is false only when
        // bit 4 of changed is set and bit 0 is clear: 16 gives false, while 17 and 0 give true.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Each unit state must already hold a non-null value, because reading value from null
            // throws NullPointerException; this holds here and for temperature, speed, pressure
            // and distance below.
            int timeUnitOption = ((TimeFormat) this.timeUnitState.getValue()).value;
            // The single | makes both changedInstance calls run on every pass so that each
            // comparison is recorded; || would skip the second call whenever the first reports a
            // change.
            boolean timeChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            // rememberedValue hands out slots in call order, so the six cached handlers must be
            // read in this same order on every pass. Adding one inside a condition would shift
            // later rows onto other rows' slots.
            Object timeUnitValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The cached handler is rebuilt only when the view model or the nav controller changed,
            // or when nothing is cached yet. Otherwise the one stored by updateRememberedValue is
            // reused.
            if (timeChanged || timeUnitValue == empty) {
                timeUnitValue = new UnitSelectAction(this.viewModel, this.navController, 1);
                composer.updateRememberedValue(timeUnitValue);
            }
            // The SettingType shown and the UnitSelectAction index must describe the same setting:
            // index 1 records REFRESH_INTERVAL, matching this row, and a mismatch would show one
            // setting but open another.
            SettingsScreensKt.TextActionRow(SettingType.REFRESH_INTERVAL, timeUnitOption, (Function0) timeUnitValue, composer, 6);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            String title = StringResources_androidKt.stringResource(R.string.week_starts_on_monday, composer, 0);
            String description = StringResources_androidKt.stringResource(R.string.when_enabled_weeks_will_start_on_monday, composer, 0);
            // The Boolean is unboxed, so the state must not hold null.
            boolean startWeekMondayOption = (Boolean) this.startWeekMondayState.getValue();
            // These are the three instances StartWeekToggleHandler captures, so a change to any of
            // them rebuilds the handler.
            boolean startWeekChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.context);
            Object startWeekHandler = composer.rememberedValue();
            if (startWeekChanged || startWeekHandler == empty) {
                // Index 0 makes the handler save each toggle instead of requesting a permission.
                startWeekHandler = new StartWeekToggleHandler(this.scope, this.viewModel, this.context, 0);
                composer.updateRememberedValue(startWeekHandler);
            }
            // The fourth argument is fixed at true here, whereas the location row passes whether a
            // mode has loaded.
            SettingsScreensKt.SettingRow(title, description, startWeekMondayOption, true, (Function1) startWeekHandler, composer, 3072);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int temperatureOption = ((TemperatureUnit) this.temperatureUnitState.getValue()).value;
            boolean tempChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            Object tempValue = composer.rememberedValue();
            if (tempChanged || tempValue == empty) {
                // Index 2 records TEMPERATURE_UNIT.
                tempValue = new UnitSelectAction(this.viewModel, this.navController, 2);
                composer.updateRememberedValue(tempValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.TEMPERATURE_UNIT, temperatureOption, (Function0) tempValue, composer, 6);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int windspeedOption = ((SpeedUnit) this.speedUnitState.getValue()).value;
            boolean windspeedChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            Object windspeedValue = composer.rememberedValue();
            if (windspeedChanged || windspeedValue == empty) {
                // Index 3 records SPEED_UNIT, the setting behind the windspeed row.
                windspeedValue = new UnitSelectAction(this.viewModel, this.navController, 3);
                composer.updateRememberedValue(windspeedValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.SPEED_UNIT, windspeedOption, (Function0) windspeedValue, composer, 6);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int pressureOption = ((PressureUnit) this.pressureUnitState.getValue()).value;
            boolean pressureChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            Object pressureValue = composer.rememberedValue();
            if (pressureChanged || pressureValue == empty) {
                // Index 4 records PRESSURE_UNIT.
                pressureValue = new UnitSelectAction(this.viewModel, this.navController, 4);
                composer.updateRememberedValue(pressureValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.PRESSURE_UNIT, pressureOption, (Function0) pressureValue, composer, 6);
            Material3.HorizontalDivider(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int distanceOption = ((DistanceUnit) this.distanceUnitState.getValue()).value;
            boolean distanceChanged = composer.changedInstance(this.viewModel) | composer.changedInstance(this.navController);
            Object distanceValue = composer.rememberedValue();
            if (distanceChanged || distanceValue == empty) {
                // Index 5 has no case of its own in UnitSelectAction and reaches its default
                // branch, which records DISTANCE_UNIT.
                distanceValue = new UnitSelectAction(this.viewModel, this.navController, 5);
                composer.updateRememberedValue(distanceValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.DISTANCE_UNIT, distanceOption, (Function0) distanceValue, composer, 6);
        } else {
            // Skipping reuses the previous output and leaves every remembered handler as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
