package app.ui3;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavHostController;
import model.DistanceUnit;
import model.PressureUnit;
import model.TemperatureUnit;
import model.RefreshInterval;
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
 * that order, with the same e1.s_2.g call between each pair.
 */
public final class UnitsSettingsContent implements Function3 {
    public final SettingsViewModel state;
    public final CoroutineScope scope;
    public final NavHostController settings;
    public final Context context;
    public final State unitsState;
    public final State timeUnitState;
    public final State temperatureUnitState;
    public final State windspeedUnitState;
    public final State pressureUnitState;
    public final State distanceUnitState;

    public UnitsSettingsContent(SettingsViewModel settingsViewModel, NavHostController navController, CoroutineScope coroutineScope, Context context, State state, State state2, State state3, State state4, State state5, State state6) {
        this.state = settingsViewModel;
        this.settings = navController;
        this.scope = coroutineScope;
        this.context = context;
        this.unitsState = state;
        this.timeUnitState = state2;
        this.temperatureUnitState = state3;
        this.windspeedUnitState = state4;
        this.pressureUnitState = state5;
        this.distanceUnitState = state6;
    }

    // Override
    @Override
    public final Object invoke(Object obj, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Drawing is skipped only when O says so. The second argument is false only when bit 4 of
        // changed is set and bit 0 is clear: 16 gives false, while 17 and 0 give true.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // The field names do not match their contents: unitsState holds the time option, and
            // timeUnitState holds the week-start Boolean.
            int timeUnitOption = ((RefreshInterval) this.unitsState.getValue()).value;
            boolean timeChanged = composer.changedInstance(this.state) | composer.changedInstance(this.settings);
            Object timeUnitValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The cached handler is rebuilt only when state or settings changed, or when nothing
            // is cached yet. Otherwise the one stored by h0 is reused.
            if (timeChanged || timeUnitValue == empty) {
                // Index 1 selects TIME, matching this row. The rows below pass 2 to 5 for their
                // own kinds.
                timeUnitValue = new UnitSelectAction(this.state, this.settings, 1);
                composer.updateRememberedValue(timeUnitValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.REFRESH_INTERVAL, timeUnitOption, (Function0) timeUnitValue, composer, 6);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            String string = StringResources_androidKt.stringResource(R.string.week_starts_on_monday, composer, 0);
            String key = StringResources_androidKt.stringResource(R.string.when_enabled_weeks_will_start_on_monday, composer, 0);
            // The state must hold a non-null Boolean, because unboxing null throws.
            boolean startWeekMondayOption = (Boolean) this.timeUnitState.getValue();
            boolean startWeekChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.state) | composer.changedInstance(this.context);
            Object startWeekHandler = composer.rememberedValue();
            if (startWeekChanged || startWeekHandler == empty) {
                // Index 0 makes the handler write each toggle to settings instead of requesting
                // permission.
                startWeekHandler = new StartWeekToggleHandler(this.scope, this.state, this.context, 0);
                composer.updateRememberedValue(startWeekHandler);
            }
            SettingsScreensKt.SettingRow(string, key, startWeekMondayOption, true, (Function1) startWeekHandler, composer, 3072);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int temperatureOption = ((TemperatureUnit) this.temperatureUnitState.getValue()).value;
            boolean tempChanged = composer.changedInstance(this.state) | composer.changedInstance(this.settings);
            Object tempValue = composer.rememberedValue();
            if (tempChanged || tempValue == empty) {
                tempValue = new UnitSelectAction(this.state, this.settings, 2);
                composer.updateRememberedValue(tempValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.TEMPERATURE_UNIT, temperatureOption, (Function0) tempValue, composer, 6);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int windspeedOption = ((SpeedUnit) this.windspeedUnitState.getValue()).value;
            boolean windspeedChanged = composer.changedInstance(this.state) | composer.changedInstance(this.settings);
            Object windspeedValue = composer.rememberedValue();
            if (windspeedChanged || windspeedValue == empty) {
                windspeedValue = new UnitSelectAction(this.state, this.settings, 3);
                composer.updateRememberedValue(windspeedValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.SPEED_UNIT, windspeedOption, (Function0) windspeedValue, composer, 6);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int pressureOption = ((PressureUnit) this.pressureUnitState.getValue()).value;
            boolean pressureChanged = composer.changedInstance(this.state) | composer.changedInstance(this.settings);
            Object pressureValue = composer.rememberedValue();
            if (pressureChanged || pressureValue == empty) {
                pressureValue = new UnitSelectAction(this.state, this.settings, 4);
                composer.updateRememberedValue(pressureValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.PRESSURE_UNIT, pressureOption, (Function0) pressureValue, composer, 6);
            e1.s_2.g(AlphaKt.alpha(Modifier.Companion, 0.5F), 0.0F, 0L, composer, 6, 6);
            int distanceOption = ((DistanceUnit) this.distanceUnitState.getValue()).value;
            boolean distanceChanged = composer.changedInstance(this.state) | composer.changedInstance(this.settings);
            Object distanceValue = composer.rememberedValue();
            if (distanceChanged || distanceValue == empty) {
                distanceValue = new UnitSelectAction(this.state, this.settings, 5);
                composer.updateRememberedValue(distanceValue);
            }
            SettingsScreensKt.TextActionRow(SettingType.DISTANCE_UNIT, distanceOption, (Function0) distanceValue, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
