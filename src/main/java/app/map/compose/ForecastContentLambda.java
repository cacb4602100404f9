package app.map.compose;

import android.content.Context;

import app.actions.PlaceLambda;
import app.dispatch.DispatchLambda;
import app.navigation.ScreenLambda;
import app.place.PlacesViewModel;

import app.layout.u7_2;

import f0.x1_2;

import i1.MutableState;
import i1.State;

import sf.Unit;

import sg.CoroutineScope;

import gg.Function3;
import gg.Function1;
import gg.Function0;

/**
 * Composable body with two variants, chosen by the constructor. Variant 1 draws the map box and
 * its controls. Variant 0 draws content switched on the search state held in uiState. pendingValue
 * holds a MutableState in variant 1 and a PlacesViewModel in variant 0.
 */
public final class ForecastContentLambda implements Function3 {
    public final mf.g_2 viewModel;
    public final CoroutineScope coroutineScope;

    public ForecastContentLambda(
            mf.g_2 viewModel,
            CoroutineScope coroutineScope,
            PlaceSearchViewModel selector,
            Context context,
            MutableState uiState,
            MutableState locationState,
            MutableState selectedState,
            i1.g1 zoomState,
            MutableState placeState,
            MutableState mapState,
            MutableState pendingState,
            MutableState forecastState
    ) {
        // This constructor always picks variant 1, so pendingValue must be a MutableState; the
        // cast in the default branch depends on it.
        this.variant = 1;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.selector = selector;
        this.context = context;
        this.uiState = uiState;
        this.locationState = locationState;
        this.selectedState = selectedState;
        this.zoomState = zoomState;
        this.placeState = placeState;
        this.mapState = mapState;
        this.pendingValue = pendingState;
        this.forecastState = forecastState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {

        switch (variant) {

            // ***** Variant 0 *****
            case 0: {

                // Valid only in variant 0, whose constructor stores a PlacesViewModel in
                // pendingValue.
                PlacesViewModel placesViewModel = (PlacesViewModel) pendingValue;
                f0.w_2 columnScope = (f0.w_2) scopeArg;
                i1.t_2 composer = (i1.t_2) composerArg;
                int changed = (int) flagsArg;

                columnScope.getClass();

                // The body runs only when O returns true; otherwise R is called. For example,
                // changed = 16 gives (16 & 0x11) == 16, so the second argument is false, while
                // changed = 17 gives 17, so it is true.
                if (composer.O(changed & 1, (changed & 0x11) != 16)) {

                    SearchState state = (SearchState) this.uiState.getValue();

                    // ---- Loading ----
                    if (state instanceof LoadingState) {

                        // Each branch, including the empty fallback, opens its own group key with
                        // X and closes it with p(false). A new branch needs its own key and the
                        // same pairing.
                        composer.X(-103086625);

                        mf.m0_2 map = (mf.m0_2) this.locationState.getValue();

                        boolean changedScope = composer.h(coroutineScope);
                        boolean changedSelector = composer.h(selector);
                        boolean changedContext = composer.h(context);

                        // L returns the cached slot value. A new ScreenLambda is built and stored
                        // with h0 only when one of the keys changed or the slot still holds the
                        // i1.o_2.a sentinel.
                        Object next = composer.L();

                        // The non-short-circuit | makes all three h calls run every time, so the
                        // composer sees the same number of comparisons on every pass.
                        if (changedScope | changedSelector | changedContext || next == i1.o_2.a) {

                            next = new ScreenLambda(
                                    coroutineScope,
                                    locationState,
                                    selector,
                                    context,
                                    7
                            );

                            composer.h0(next);
                        }

                        MapComposablesKt.MapTypeSelector(
                                map.g,
                                (Function1) next,
                                composer,
                                0
                        );

                        composer.p(false);
                    }

                    // ---- Place info ----
                    else if (state instanceof PlaceInfoState) {

                        composer.X(-102611860);

                        // forecastState is declared as State but must hold a PlaceItem here.
                        PlaceItem item = (PlaceItem) this.forecastState.getValue();
                        boolean expanded = ((PlaceInfoState) state).expanded;

                        boolean changedVm = composer.h(placesViewModel);

                        Object next = composer.L();

                        if (changedVm || next == i1.o_2.a) {

                            next = new DispatchLambda(placesViewModel, selectedState, placeState, 19);
                            composer.h0(next);
                        }

                        MapComposablesKt.PlaceCard(
                                item,
                                expanded,
                                false,
                                (Function1) next,
                                composer,
                                0
                        );

                        composer.p(false);
                    }

                    // ---- Error ----
                    else if (state instanceof ErrorState) {

                        composer.X(-102167568);

                        boolean changedForecast = composer.f(forecastState);
                        boolean changedScope = composer.h(coroutineScope);
                        boolean changedVm = composer.h(viewModel);

                        boolean changed2 = changedForecast | changedScope | changedVm;

                        Object next = composer.L();

                        if (changed2 || next == i1.o_2.a) {

                            next = new PlaceLambda(
                                    coroutineScope,
                                    selectedState,
                                    forecastState,
                                    viewModel,
                                    zoomState,
                                    mapState,
                                    2
                            );

                            composer.h0(next);
                        }

                        MapComposablesKt.PlacesSearchContent(
                                selector,
                                (Function0) next,
                                composer,
                                0
                        );

                        composer.p(false);
                    }

                    // ---- fallback ----
                    else {

                        // The group is still opened and closed when the state matches none of the
                        // three types, so the group structure stays the same shape.
                        composer.X(-101291818);
                        composer.p(false);
                    }

                } else {
                    composer.R();
                }

                return Unit.INSTANCE;
            }

            // ***** Variant 1 *****
            default: {

                // Valid only in variant 1, whose constructor stores a MutableState in
                // pendingValue.
                MutableState pendingState = (MutableState) pendingValue;
                f0.l1_2 boxScope = (f0.l1_2) scopeArg;
                i1.t_2 composer = (i1.t_2) composerArg;
                int changed = (int) flagsArg;
                int mask = changed & 1;

                boxScope.getClass();

                if (composer.O(mask, (changed & 0x11) != 16)) {

                    f0.d0_2 modifier = x1_2.c;

                    mf.m0_2 map = (mf.m0_2) uiState.getValue();
                    mf.r0_2 selection = (mf.r0_2) this.locationState.getValue();

                    CoroutineScope scope = this.coroutineScope;

                    boolean changedScope = composer.h(scope);
                    boolean changedSelector = composer.h(selector);
                    boolean changedContext = composer.h(context);
                    boolean changedViewModel = composer.h(viewModel);

                    boolean changed2 = changedScope | changedSelector | changedContext | changedViewModel;

                    // Each L reads the next slot in call order. The L/h0 pairs must keep this
                    // order and count, or cached callbacks would be handed to the wrong place.
                    Object next = composer.L();

                    if (changed2 || next == i1.o_2.a) {

                        next = new PlaceSelectionHandler(
                                scope,
                                selectedState,
                                selector,
                                context,
                                viewModel,
                                zoomState,
                                placeState
                        );

                        composer.h0(next);
                    }

                    Function1 function1 = (Function1) next;

                    Object next2 = composer.L();

                    // These u7_2 callbacks are cached with no keys. They are built once and keep
                    // the states they captured first; that is sound because those states are final
                    // fields.
                    if (next2 == i1.o_2.a) {
                        next2 = new u7_2(mapState, 20);
                        composer.h0(next2);
                    }

                    ac.g_2.b(
                            modifier,
                            viewModel,
                            null,
                            map,
                            selection,
                            null,
                            function1,
                            (Function0) next2,
                            null,
                            null,
                            q1.h_2.c(
                                    1880600973,
                                    new PlaceContentLambda(
                                            scope,
                                            selector,
                                            context,
                                            pendingState,
                                            placeState,
                                            selectedState,
                                            forecastState,
                                            viewModel,
                                            zoomState)
                                    , composer),
                            composer,
                            6
                    );

                    boolean changedScope2 = composer.h(scope);
                    boolean changedViewModel2 = composer.h(viewModel);

                    Object next3 = composer.L();

                    if (changedScope2 | changedViewModel2 || next3 == i1.o_2.a) {

                        next3 = new PlaceLambda(scope, placeState, selectedState, viewModel, pendingState, zoomState, 1);
                        composer.h0(next3);
                    }

                    Function0 first = (Function0) next3;

                    Object next4 = composer.L();

                    if (next4 == i1.o_2.a) {
                        next4 = new u7_2(selectedState, 21);
                        composer.h0(next4);
                    }

                    Function0 second = (Function0) next4;

                    Object next5 = composer.L();

                    if (next5 == i1.o_2.a) {
                        next5 = new u7_2(selectedState, 22);
                        composer.h0(next5);
                    }

                    Function0 third = (Function0) next5;

                    // Both h calls run, because | does not short-circuit.
                    boolean changedScope3 = composer.h(scope) | composer.h(viewModel);

                    Object next6 = composer.L();

                    if (changedScope3 || next6 == i1.o_2.a) {
                        // Two separately cached launchers, index 0 and index 1. MapControls
                        // receives them as its fourth and fifth arguments, purely by position.
                        next6 = new CoroutineLaunchAction(scope, viewModel, 0);
                        composer.h0(next6);
                    }

                    Function0 fourth = (Function0) next6;

                    boolean changedScope4 = composer.h(scope) | composer.h(viewModel);

                    Object next7 = composer.L();

                    if (changedScope4 || next7 == i1.o_2.a) {
                        next7 = new CoroutineLaunchAction(scope, viewModel, 1);
                        composer.h0(next7);
                    }

                    MapComposablesKt.MapControls(
                            first,
                            second,
                            third,
                            fourth,
                            (Function0) next7,
                            composer,
                            432
                    );

                } else {
                    composer.R();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always picks variant 0, and pendingValue holds the PlacesViewModel.
     */
    public ForecastContentLambda(
            CoroutineScope coroutineScope,
            PlaceSearchViewModel selector,
            Context context,
            PlacesViewModel placesViewModel,
            MutableState forecastState,
            mf.g_2 viewModel,
            MutableState uiState,
            MutableState locationState,
            MutableState selectedState,
            MutableState placeState,
            i1.g1 zoomState,
            MutableState mapState
    ) {
        this.variant = 0;
        this.coroutineScope = coroutineScope;
        this.selector = selector;
        this.context = context;
        this.pendingValue = placesViewModel;
        this.forecastState = forecastState;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.locationState = locationState;
        this.selectedState = selectedState;
        this.placeState = placeState;
        this.zoomState = zoomState;
        this.mapState = mapState;
    }

    public final Object pendingValue;
    public final PlaceSearchViewModel selector;
    public final Context context;

    public final MutableState uiState;

    public final MutableState locationState;
    public final MutableState selectedState;
    public final i1.g1 zoomState;
    public final MutableState placeState;

    public final MutableState mapState;
    public final State forecastState;

    public final int variant;
}
