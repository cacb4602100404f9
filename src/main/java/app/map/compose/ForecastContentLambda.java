package app.map.compose;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.actions.PlaceLambda;
import app.dispatch.SavePointAction;
import app.place.PlacesViewModel;

import com.google.maps.android.compose.CameraPositionState;
import com.google.maps.android.compose.GoogleMapKt;
import com.google.maps.android.compose.MapProperties;
import com.google.maps.android.compose.MapUiSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable body with two variants, chosen by the constructor. Variant 1 draws the map box and
 * its controls. Variant 0 draws content switched on the search state held in uiState. pendingValue
 * holds a MutableState in variant 1 and a PlacesViewModel in variant 0.
 */
public final class ForecastContentLambda implements Function3 {
    public final CameraPositionState viewModel;
    public final CoroutineScope coroutineScope;

    public ForecastContentLambda(
            CameraPositionState viewModel,
            CoroutineScope coroutineScope,
            PlaceSearchViewModel selector,
            Context context,
            MutableState uiState,
            MutableState locationState,
            MutableState selectedState,
            MutableFloatState zoomState,
            MutableState placeState,
            MutableState mapState,
            MutableState pendingState,
            State forecastState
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
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (int) flagsArg;

                columnScope.getClass();

                // The body runs only when shouldExecute returns true; otherwise the group is skipped.
                // For example, changed = 16 gives (16 & 0x11) == 16, so the first argument is
                // false, while changed = 17 gives 17, so it is true.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {

                    ScreenState state = (ScreenState) this.uiState.getValue();

                    // ---- Map types ----
                    if (state instanceof MapTypesPanelState) {

                        // Each branch, including the empty fallback, opens its own group key with
                        // startReplaceGroup and closes it with endReplaceGroup. A new branch needs
                        // its own key and the same pairing.
                        composer.startReplaceGroup(-103086625);

                        MapProperties map = (MapProperties) this.locationState.getValue();

                        boolean changedScope = composer.changedInstance(coroutineScope);
                        boolean changedSelector = composer.changedInstance(selector);
                        boolean changedContext = composer.changedInstance(context);

                        // rememberedValue returns the cached slot value. A new MapTypeChange is
                        // built and stored only when one of the keys changed or the slot is still
                        // empty.
                        Object next = composer.rememberedValue();

                        // The non-short-circuit | makes all three calls run every time, so the
                        // composer sees the same number of comparisons on every pass.
                        if (changedScope | changedSelector | changedContext || next == Composer.Companion.getEmpty()) {

                            next = new MapTypeChange(
                                    coroutineScope,
                                    locationState,
                                    selector,
                                    context
                            );

                            composer.updateRememberedValue(next);
                        }

                        MapComposablesKt.MapTypeSelector(
                                map.getMapType(),
                                (Function1) next,
                                composer,
                                0
                        );

                        composer.endReplaceGroup();
                    }

                    // ---- Place info ----
                    else if (state instanceof PlaceInfoState) {

                        composer.startReplaceGroup(-102611860);

                        // forecastState is declared as State but must hold a LocationDetails here.
                        LocationDetails item = (LocationDetails) this.forecastState.getValue();
                        boolean expanded = ((PlaceInfoState) state).isNew;

                        boolean changedVm = composer.changedInstance(placesViewModel);

                        Object next = composer.rememberedValue();

                        if (changedVm || next == Composer.Companion.getEmpty()) {

                            next = new SavePointAction(placesViewModel, selectedState, placeState, 19);
                            composer.updateRememberedValue(next);
                        }

                        MapComposablesKt.PlaceCard(
                                item,
                                expanded,
                                false,
                                (Function1) next,
                                composer,
                                0
                        );

                        composer.endReplaceGroup();
                    }

                    // ---- Place search ----
                    else if (state instanceof SearchPanelState) {

                        composer.startReplaceGroup(-102167568);

                        boolean changedForecast = composer.changed(forecastState);
                        boolean changedScope = composer.changedInstance(coroutineScope);
                        boolean changedVm = composer.changedInstance(viewModel);

                        boolean changed2 = changedForecast | changedScope | changedVm;

                        Object next = composer.rememberedValue();

                        if (changed2 || next == Composer.Companion.getEmpty()) {

                            next = new PlaceLambda(
                                    coroutineScope,
                                    selectedState,
                                    forecastState,
                                    viewModel,
                                    zoomState,
                                    mapState,
                                    2
                            );

                            composer.updateRememberedValue(next);
                        }

                        MapComposablesKt.PlacesSearchContent(
                                selector,
                                (Function0) next,
                                composer,
                                0
                        );

                        composer.endReplaceGroup();
                    }

                    // ---- fallback ----
                    else {

                        // The group is still opened and closed when the state matches none of the
                        // three types, so the group structure stays the same shape.
                        composer.startReplaceGroup(-101291818);
                        composer.endReplaceGroup();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // ***** Variant 1 *****
            default: {

                // Valid only in variant 1, whose constructor stores a MutableState in
                // pendingValue.
                MutableState pendingState = (MutableState) pendingValue;
                BoxScope boxScope = (BoxScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (int) flagsArg;
                int mask = changed & 1;

                boxScope.getClass();

                if (composer.shouldExecute((changed & 0x11) != 16, mask)) {

                    Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

                    MapProperties map = (MapProperties) uiState.getValue();
                    MapUiSettings selection = (MapUiSettings) this.locationState.getValue();

                    CoroutineScope scope = this.coroutineScope;

                    boolean changedScope = composer.changedInstance(scope);
                    boolean changedSelector = composer.changedInstance(selector);
                    boolean changedContext = composer.changedInstance(context);
                    boolean changedViewModel = composer.changedInstance(viewModel);

                    boolean changed2 = changedScope | changedSelector | changedContext | changedViewModel;

                    // Each rememberedValue reads the next slot in call order. The read/update pairs
                    // must keep this order and count, or cached callbacks would be handed to the
                    // wrong place.
                    Object next = composer.rememberedValue();

                    if (changed2 || next == Composer.Companion.getEmpty()) {

                        next = new MapClickHandler(
                                scope,
                                selectedState,
                                selector,
                                context,
                                viewModel,
                                zoomState,
                                placeState
                        );

                        composer.updateRememberedValue(next);
                    }

                    Function1 function1 = (Function1) next;

                    Object next2 = composer.rememberedValue();

                    // These MapStateAction callbacks are cached with no keys. They are built once
                    // and keep the states they captured first; that is sound because those states
                    // are final fields.
                    if (next2 == Composer.Companion.getEmpty()) {
                        next2 = new MapStateAction(mapState, 20);
                        composer.updateRememberedValue(next2);
                    }

                    GoogleMapKt.GoogleMap(
                            modifier,
                            viewModel,
                            null,
                            map,
                            selection,
                            function1,
                            (Function0) next2,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    1880600973,
                                    true,
                                    new PlaceMarkers(
                                            scope,
                                            selector,
                                            context,
                                            pendingState,
                                            placeState,
                                            selectedState,
                                            forecastState,
                                            viewModel,
                                            zoomState),
                                    composer,
                                    54),
                            composer,
                            6,
                            0
                    );

                    boolean changedScope2 = composer.changedInstance(scope);
                    boolean changedViewModel2 = composer.changedInstance(viewModel);

                    Object next3 = composer.rememberedValue();

                    if (changedScope2 | changedViewModel2 || next3 == Composer.Companion.getEmpty()) {

                        next3 = new PlaceLambda(scope, placeState, selectedState, viewModel, pendingState, zoomState, 1);
                        composer.updateRememberedValue(next3);
                    }

                    Function0 first = (Function0) next3;

                    Object next4 = composer.rememberedValue();

                    if (next4 == Composer.Companion.getEmpty()) {
                        next4 = new MapStateAction(selectedState, 21);
                        composer.updateRememberedValue(next4);
                    }

                    Function0 second = (Function0) next4;

                    Object next5 = composer.rememberedValue();

                    if (next5 == Composer.Companion.getEmpty()) {
                        next5 = new MapStateAction(selectedState, 22);
                        composer.updateRememberedValue(next5);
                    }

                    Function0 third = (Function0) next5;

                    // Both calls run, because | does not short-circuit.
                    boolean changedScope3 = composer.changedInstance(scope) | composer.changedInstance(viewModel);

                    Object next6 = composer.rememberedValue();

                    if (changedScope3 || next6 == Composer.Companion.getEmpty()) {
                        // Two separately cached launchers, index 0 and index 1. MapControls
                        // receives them as its fourth and fifth arguments, purely by position.
                        next6 = new CoroutineLaunchAction(scope, viewModel, 0);
                        composer.updateRememberedValue(next6);
                    }

                    Function0 fourth = (Function0) next6;

                    boolean changedScope4 = composer.changedInstance(scope) | composer.changedInstance(viewModel);

                    Object next7 = composer.rememberedValue();

                    if (changedScope4 || next7 == Composer.Companion.getEmpty()) {
                        next7 = new CoroutineLaunchAction(scope, viewModel, 1);
                        composer.updateRememberedValue(next7);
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
                    composer.skipToGroupEnd();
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
            State forecastState,
            CameraPositionState viewModel,
            MutableState uiState,
            MutableState locationState,
            MutableState selectedState,
            MutableState placeState,
            MutableFloatState zoomState,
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
    public final MutableFloatState zoomState;
    public final MutableState placeState;

    public final MutableState mapState;
    public final State forecastState;

    public final int variant;
}
