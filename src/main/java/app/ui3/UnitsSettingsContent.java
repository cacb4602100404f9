package app.ui3;

import android.content.Context;

import com.antonnikitin.solunarforecast.R;

import app.units.DistanceUnitOption;
import app.units.PressureUnitOption;
import app.units.TemperatureUnitOption;
import app.units.TimeUnitOption;
import app.units.UnitKind;
import app.units.WindspeedUnitOption;
import i1.v2_2;

/**
 * Units section. The rows run time, week start, temperature, windspeed, pressure and distance in
 * that order, with the same e1.s_2.g call between each pair.
 */
public final class UnitsSettingsContent implements gg.q_2 {
    public final SettingsViewModel state;
    public final sg.z_2 scope;
    public final x5.p_2 settings;
    public final Context context;
    public final v2_2 unitsState;
    public final v2_2 timeUnitState;
    public final v2_2 temperatureUnitState;
    public final v2_2 windspeedUnitState;
    public final v2_2 pressureUnitState;
    public final v2_2 distanceUnitState;

    public UnitsSettingsContent(SettingsViewModel settingsViewModel, x5.p_2 navController, sg.z_2 coroutineScope, Context context, v2_2 state, v2_2 state2, v2_2 state3, v2_2 state4, v2_2 state5, v2_2 state6) {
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
        i1.t_2 composer = (i1.t_2) composerArg;
        int changed = (Integer) changedArg;
        // Drawing is skipped only when O says so. The second argument is false only when bit 4 of
        // changed is set and bit 0 is clear: 16 gives false, while 17 and 0 give true.
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            // The field names do not match their contents: unitsState holds the time option, and
            // timeUnitState holds the week-start Boolean.
            int timeUnitOption = ((TimeUnitOption) this.unitsState.getValue()).value;
            boolean timeChanged = composer.h(this.state) | composer.h(this.settings);
            Object timeUnitValue = composer.L();
            i1.h_2 empty = i1.o_2.a;
            // The cached handler is rebuilt only when state or settings changed, or when nothing
            // is cached yet. Otherwise the one stored by h0 is reused.
            if (timeChanged || timeUnitValue == empty) {
                // Index 1 selects TIME, matching this row. The rows below pass 2 to 5 for their
                // own kinds.
                timeUnitValue = new UnitSelectAction(this.state, this.settings, 1);
                composer.h0(timeUnitValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.TIME, timeUnitOption, (gg.a_2) timeUnitValue, composer, 6);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            String string = ig.a_2.x(R.string.week_starts_on_monday, composer);
            String key = ig.a_2.x(R.string.when_enabled_weeks_will_start_on_monday, composer);
            // The state must hold a non-null Boolean, because unboxing null throws.
            boolean startWeekMondayOption = (Boolean) this.timeUnitState.getValue();
            boolean startWeekChanged = composer.h(this.scope) | composer.h(this.state) | composer.h(this.context);
            Object startWeekHandler = composer.L();
            if (startWeekChanged || startWeekHandler == empty) {
                // Index 0 makes the handler write each toggle to settings instead of requesting
                // permission.
                startWeekHandler = new StartWeekToggleHandler(this.scope, this.state, this.context, 0);
                composer.h0(startWeekHandler);
            }
            SettingsScreensKt.SettingRow(string, key, startWeekMondayOption, true, (gg.l_2) startWeekHandler, composer, 3072);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            int temperatureOption = ((TemperatureUnitOption) this.temperatureUnitState.getValue()).value;
            boolean tempChanged = composer.h(this.state) | composer.h(this.settings);
            Object tempValue = composer.L();
            if (tempChanged || tempValue == empty) {
                tempValue = new UnitSelectAction(this.state, this.settings, 2);
                composer.h0(tempValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.TEMPERATURE, temperatureOption, (gg.a_2) tempValue, composer, 6);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            int windspeedOption = ((WindspeedUnitOption) this.windspeedUnitState.getValue()).value;
            boolean windspeedChanged = composer.h(this.state) | composer.h(this.settings);
            Object windspeedValue = composer.L();
            if (windspeedChanged || windspeedValue == empty) {
                windspeedValue = new UnitSelectAction(this.state, this.settings, 3);
                composer.h0(windspeedValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.WINDSPEED, windspeedOption, (gg.a_2) windspeedValue, composer, 6);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            int pressureOption = ((PressureUnitOption) this.pressureUnitState.getValue()).value;
            boolean pressureChanged = composer.h(this.state) | composer.h(this.settings);
            Object pressureValue = composer.L();
            if (pressureChanged || pressureValue == empty) {
                pressureValue = new UnitSelectAction(this.state, this.settings, 4);
                composer.h0(pressureValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.PRESSURE, pressureOption, (gg.a_2) pressureValue, composer, 6);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            int distanceOption = ((DistanceUnitOption) this.distanceUnitState.getValue()).value;
            boolean distanceChanged = composer.h(this.state) | composer.h(this.settings);
            Object distanceValue = composer.L();
            if (distanceChanged || distanceValue == empty) {
                distanceValue = new UnitSelectAction(this.state, this.settings, 5);
                composer.h0(distanceValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.DISTANCE, distanceOption, (gg.a_2) distanceValue, composer, 6);
        } else {
            com.antonnikitin.solunarforecast.R();
        }
        return sf.w_2.a;
    }
}
