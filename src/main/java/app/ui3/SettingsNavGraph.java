package app.ui3;

import android.content.Context;

import com.google.android.gms.internal.measurement.b4_2;

import app.place.PlacesViewModel;
import i1.a1;
import i1.v2_2;
import z.m1_2;

/**
 * Registers four destinations on the graph builder passed to invoke: settings, options,
 * notifications and the text-file page.
 */
public final class SettingsNavGraph implements gg.l_2 {
    public final m1_2 navController;
    public final boolean exitOnBack;
    public final gg.a_2 onBack;
    public final a1 navigator;
    /**
     * The field names are shuffled: settings holds the coroutine scope, scope holds the nav host,
     * and context holds the view model.
     */
    public final sg.z_2 settings;
    public final x5.p_2 scope;
    public final SettingsViewModel context;
    public final Context appContext;
    public final v2_2 temperatureState;
    public final v2_2 pressureState;
    public final v2_2 windState;
    public final v2_2 precipitationState;
    public final v2_2 visibilityState;
    public final v2_2 cloudState;
    public final PlacesViewModel aboutCallbacks;
    public final v2_2 versionState;
    public final a1 onAboutClick;
    public final v2_2 licenseState;

    public SettingsNavGraph(m1_2 navController, boolean exitOnBack, gg.a_2 onBack, a1 navigator, SettingsViewModel settingsViewModel, x5.p_2 navHost, sg.z_2 coroutineScope, Context context, a1 state, a1 state2, a1 state3, a1 state4, a1 state5, a1 state6, PlacesViewModel placesViewModel, a1 state7, a1 mutableState2, a1 state8) {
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
        x5.n_2 navGraphBuilder = (x5.n_2) obj;
        // Route strings here must match those navigated to elsewhere, such as "options" passed by
        // UnitSelectAction.
        b4_2.m(navGraphBuilder, "settings", new u1.a_2(21), new u1.a_2(23), new q1.c_2(-948245599, true, 
            new SettingsScreen(this.navController, this.exitOnBack, this.onBack, this.navigator, this.context, this.scope, this.settings, this.appContext, 
                this.temperatureState, this.pressureState, this.windState, this.precipitationState, this.visibilityState, this.cloudState, 
                this.aboutCallbacks, this.versionState, this.onAboutClick, this.licenseState)), 230);

        b4_2.m(navGraphBuilder, "options", new u1.a_2(24), new u1.a_2(25), new q1.c_2(117765144, true, 
            new SettingsScreenHost(this.scope, this.context)), 230);

        // Index 1 of DocumentNavAction shows the notifications section.
        b4_2.m(navGraphBuilder, "notifications", new u1.a_2(26), new u1.a_2(27), new q1.c_2(4154649, true, 
            new DocumentNavAction(this.scope, 1)), 230);

        // The {document} placeholder is read back by DocumentNavAction under the key "document".
        // Index 0 selects that page.
        b4_2.m(navGraphBuilder, "text_file/{document}", new u1.a_2(28), new u1.a_2(22), new q1.c_2(-109455846, true, 
            new DocumentNavAction(this.scope, 0)), 230);

        return sf.w_2.a;
    }
}
