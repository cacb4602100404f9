package app.ui3;

import android.content.Context;

import com.antonnikitin.solunarforecast.R;

import app.dispatch.WeatherFormatKt;
import app.location.LocationMode;
import app.navigation.ScreenLambda;
import app.place.Constants;
import app.place.PlacesViewModel;
import app.units.DatumOption;
import app.units.UnitKind;
import i1.a1;
import i1.v2_2;
import selmebex.SelmebexLambda;

/**
 * Location section: the own-location toggle, the datum row, and the place search, which appears
 * only while locationLauncher holds true.
 */
public final class LocationSettingsContent implements gg.q_2 {
    /**
     * The field names are swapped: settings holds the coroutine scope, and scope holds the nav
     * controller.
     */
    public final sg.z_2 settings;
    public final SettingsViewModel state;
    public final Context context;
    public final x5.p_2 scope;
    public final PlacesViewModel locationRepository;
    public final v2_2 locationModeState;
    public final a1 locationLauncher;
    public final v2_2 datumState;

    public LocationSettingsContent(sg.z_2 coroutineScope, SettingsViewModel settingsViewModel, Context context, x5.p_2 navController, PlacesViewModel placesViewModel, v2_2 state, a1 mutableState, v2_2 state2) {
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
        i1.t_2 composer = (i1.t_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            String string = ig.a_2.x(R.string.use_your_location, composer);
            String key = ig.a_2.x(R.string.use_your_location_desc, composer);
            boolean autoMode = this.locationModeState.getValue() == LocationMode.AUTO;
            // While the mode is still null, both flags passed to SettingRow are false.
            boolean modeKnown = this.locationModeState.getValue() != null;
            boolean toggleChanged = composer.h(this.settings) | composer.h(this.state) | composer.h(this.context);
            Object changedCheck = composer.L();
            i1.h_2 empty = i1.o_2.a;
            if (toggleChanged || changedCheck == empty) {
                changedCheck = new ScreenLambda(this.settings, this.locationLauncher, this.state, this.context, 8);
                composer.h0(changedCheck);
            }
            SettingsScreensKt.SettingRow(string, key, autoMode, modeKnown, (gg.l_2) changedCheck, composer, 0);
            e1.s_2.g(a2.i_2.a(w1.o_2.a, 0.5F), 0.0F, 0L, composer, 6, 6);
            int datumOption = ((DatumOption) this.datumState.getValue()).value;
            boolean datumChanged = composer.h(this.state) | composer.h(this.scope);
            Object datumValue = composer.L();
            if (datumChanged || datumValue == empty) {
                // Index 0 selects DATUM in UnitSelectAction.
                datumValue = new UnitSelectAction(this.state, this.scope, 0);
                composer.h0(datumValue);
            }
            SettingsScreensKt.TextActionRow(UnitKind.DATUM, datumOption, (gg.a_2) datumValue, composer, 6);
            if ((Boolean) this.locationLauncher.getValue()) {
                // Each branch opens with its own X key and closes with p(false). Keep the calls
                // paired in both branches.
                composer.X(1083405289);
                i1.w2 placeLocal = Constants.placeLocal;
                boolean searchChanged = composer.h(this.settings) | composer.h(this.state) | composer.h(this.context);
                // The view model is part of the change check, so a new instance rebuilds the
                // search callback.
                searchChanged = composer.h(this.locationRepository) | searchChanged;
                Object searchCallbackValue = composer.L();
                if (searchChanged || searchCallbackValue == empty) {
                    searchCallbackValue = new SelmebexLambda(this.settings, this.locationRepository, this.context, this.state, 3);
                    composer.h0(searchCallbackValue);
                }
                // This callback captures only locationLauncher, so it is created once and never
                // rebuilt.
                Object launcherCallbackValue = composer.L();
                if (launcherCallbackValue == empty) {
                    launcherCallbackValue = new e1.u7_2(this.locationLauncher, 26);
                    composer.h0(launcherCallbackValue);
                }
                WeatherFormatKt.PlaceSearchContent((gg.a_2) searchCallbackValue, null, null, (gg.a_2) launcherCallbackValue, composer, 3072, 6);
                composer.p(false);
            } else {
                composer.X(1084628642);
                composer.p(false);
            }
        } else {
            com.antonnikitin.solunarforecast.R();
        }
        return sf.w_2.a;
    }
}
