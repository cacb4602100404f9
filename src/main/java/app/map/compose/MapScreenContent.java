/*
 * Draws the map part of the Places tab as a composable function object that MapScreen invokes with
 * a scope, the current Composer and change flags. Variant 1 lays out the GoogleMap with
 * PlaceMarkers and MapControls. Variant 0 lays out the panel under the map according to the
 * current ScreenState. Both variants cache their callback objects in the composer's remembered
 * slots and rebuild one only when a key changed or the slot is empty. Both skip their body when
 * the composer allows it. The state objects belong to MapScreen, so both variants read and write
 * the same panel, tapped point, zoom and map properties.
 */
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
 * The map of the Places tab, with two variants chosen by the constructor. Variant 1 draws the map
 * box and its controls. Variant 0 draws the panel under the map, switched on the ScreenState held
 * in propertiesOrPanel. Several fields hold one state in variant 1 and another in variant 0, as
 * their names say; placesOrViewModel holds the saved places' MutableState in variant 1 and the
 * PlacesViewModel in variant 0.
 */
public final class MapScreenContent implements Function3 {
    /**
     * Both variants use the camera and the scope: variant 1 for taps, markers and zoom, variant 0
     * for the search callback.
     */
    public final CameraPositionState cameraState;
    public final CoroutineScope coroutineScope;

    /**
     * MapScreen passes, in order: properties, uiSettings, panel, zoom, tapped, mapLoaded, the
     * saved places state and the selected location.
     */
    public MapScreenContent(
            CameraPositionState cameraState,
            CoroutineScope coroutineScope,
            PlaceSearchViewModel searchViewModel,
            Context context,
            MutableState propertiesOrPanel,
            MutableState uiSettingsOrProperties,
            MutableState panelOrTapped,
            MutableFloatState zoom,
            MutableState tappedOrPanel,
            MutableState mapLoadedOrPanel,
            MutableState placesOrViewModel,
            State selectedLocation
    ) {
        // This constructor always picks variant 1, so placesOrViewModel must be a MutableState; the
        // cast in the default branch depends on it.
        this.variant = 1;
        this.cameraState = cameraState;
        this.coroutineScope = coroutineScope;
        this.searchViewModel = searchViewModel;
        this.context = context;
        this.propertiesOrPanel = propertiesOrPanel;
        this.uiSettingsOrProperties = uiSettingsOrProperties;
        this.panelOrTapped = panelOrTapped;
        this.zoom = zoom;
        this.tappedOrPanel = tappedOrPanel;
        this.mapLoadedOrPanel = mapLoadedOrPanel;
        this.placesOrViewModel = placesOrViewModel;
        this.selectedLocation = selectedLocation;
    }

    /**
     * Both branches receive the scope, the Composer and the change flags as plain objects, cast
     * them, and always return Unit.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {

        switch (variant) {

            // ***** Variant 0 *****
            case 0: {

                // Valid only in variant 0, whose constructor stores a PlacesViewModel in
                // placesOrViewModel.
                PlacesViewModel placesViewModel = (PlacesViewModel) placesOrViewModel;
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (int) flagsArg;

                // getClass only throws NullPointerException when the scope is null; the scope is
                // not otherwise used in this branch.
                columnScope.getClass();

                // The body runs only when shouldExecute returns true; otherwise the group is skipped.
                // For example, changed = 16 gives (16 & 0x11) == 16, so the first argument is
                // false, while changed = 17 gives 17, so it is true.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {

                    // The panel is read as a ScreenState. Null or EmptyState matches none of the
                    // panel types and takes the empty group at the end.
                    ScreenState state = (ScreenState) this.propertiesOrPanel.getValue();

                    // ---- Map types ----
                    if (state instanceof MapTypesPanelState) {

                        // Each branch, including the empty fallback, opens its own group key with
                        // startReplaceGroup and closes it with endReplaceGroup. A new branch needs
                        // its own key and the same pairing.
                        composer.startReplaceGroup(-103086625);

                        // In variant 0 this slot holds MapScreen's MapProperties state, the same
                        // one variant 1 reads as propertiesOrPanel, so a type chosen here reaches
                        // the map.
                        MapProperties properties = (MapProperties) this.uiSettingsOrProperties.getValue();

                        boolean changedScope = composer.changedInstance(coroutineScope);
                        boolean changedSearch = composer.changedInstance(searchViewModel);
                        boolean changedContext = composer.changedInstance(context);

                        // rememberedValue returns the cached slot value. A new MapTypeChange is
                        // built and stored only when one of the keys changed or the slot is still
                        // empty.
                        Object next = composer.rememberedValue();

                        // The non-short-circuit | makes all three calls run every time, so the
                        // composer sees the same number of comparisons on every pass.
                        if (changedScope | changedSearch | changedContext || next == Composer.Companion.getEmpty()) {

                            // MapTypeChange writes the new type into that same properties state
                            // and saves it through the search view model.
                            next = new MapTypeChange(
                                    coroutineScope,
                                    uiSettingsOrProperties,
                                    searchViewModel,
                                    context
                            );

                            composer.updateRememberedValue(next);
                        }

                        // The current map type marks the selected chip.
                        MapComposablesKt.MapTypeSelector(
                                properties.getMapType(),
                                (Function1) next,
                                composer,
                                0
                        );

                        composer.endReplaceGroup();
                    }

                    // ---- Place info ----
                    else if (state instanceof PlaceInfoState) {

                        composer.startReplaceGroup(-102611860);

                        // selectedLocation is declared as State but must hold a LocationDetails here.
                        LocationDetails item = (LocationDetails) this.selectedLocation.getValue();
                        // isNew decides whether PlaceCard offers Save.
                        boolean isNew = ((PlaceInfoState) state).isNew;

                        // Only the view model is a key. The two states handed to SavePointAction
                        // are final fields that stay the same objects; in MapScreen's call they
                        // are the tapped point and the panel.
                        boolean changedVm = composer.changedInstance(placesViewModel);

                        Object next = composer.rememberedValue();

                        if (changedVm || next == Composer.Companion.getEmpty()) {

                            next = new SavePointAction(placesViewModel, panelOrTapped, tappedOrPanel, 19);
                            composer.updateRememberedValue(next);
                        }

                        // loading is always false here, so PlaceCard's pending flag comes only
                        // from the item's own resolving field.
                        MapComposablesKt.PlaceCard(
                                item,
                                isNew,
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

                        // changed compares selectedLocation by equality, while changedInstance
                        // compares scope and camera by identity. A difference in any of them
                        // rebuilds the callback.
                        boolean changedSelected = composer.changed(selectedLocation);
                        boolean changedScope = composer.changedInstance(coroutineScope);
                        boolean changedCamera = composer.changedInstance(cameraState);

                        boolean changed2 = changedSelected | changedScope | changedCamera;

                        Object next = composer.rememberedValue();

                        if (changed2 || next == Composer.Companion.getEmpty()) {

                            // PlaceLambda with kind 2 becomes the search's onFound. In MapScreen's
                            // call it receives the tapped state, the selected location, the
                            // camera, zoom and the panel state.
                            next = new PlaceLambda(
                                    coroutineScope,
                                    panelOrTapped,
                                    selectedLocation,
                                    cameraState,
                                    zoom,
                                    mapLoadedOrPanel,
                                    2
                            );

                            composer.updateRememberedValue(next);
                        }

                        MapComposablesKt.PlacesSearchContent(
                                searchViewModel,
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
                    // Skipping leaves the panel from the previous pass in place.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // ***** Variant 1 *****
            default: {

                // Valid only in variant 1, whose constructor stores a MutableState in
                // placesOrViewModel.
                MutableState placesState = (MutableState) placesOrViewModel;
                BoxScope boxScope = (BoxScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (int) flagsArg;
                int mask = changed & 1;

                // The same null check on the box scope, which is not otherwise used.
                boxScope.getClass();

                if (composer.shouldExecute((changed & 0x11) != 16, mask)) {

                    // The map fills the whole box, and the controls and the panel are drawn over
                    // it.
                    Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

                    // Both values are read on every pass, so a new map type or UI setting
                    // recomposes this body and reaches GoogleMap.
                    MapProperties properties = (MapProperties) propertiesOrPanel.getValue();
                    MapUiSettings uiSettings = (MapUiSettings) this.uiSettingsOrProperties.getValue();

                    CoroutineScope scope = this.coroutineScope;

                    boolean changedScope = composer.changedInstance(scope);
                    boolean changedSearch = composer.changedInstance(searchViewModel);
                    boolean changedContext = composer.changedInstance(context);
                    boolean changedCamera = composer.changedInstance(cameraState);

                    boolean changed2 = changedScope | changedSearch | changedContext | changedCamera;

                    // Each rememberedValue reads the next slot in call order. The read/update pairs
                    // must keep this order and count, or cached callbacks would be handed to the
                    // wrong place.
                    Object next = composer.rememberedValue();

                    if (changed2 || next == Composer.Companion.getEmpty()) {

                        // A kind 0 MapClickHandler: a tap opens the place info panel, records the
                        // tapped point, and resolves its address before moving the camera.
                        next = new MapClickHandler(
                                scope,
                                panelOrTapped,
                                searchViewModel,
                                context,
                                cameraState,
                                zoom,
                                tappedOrPanel
                        );

                        composer.updateRememberedValue(next);
                    }

                    Function1 onMapClick = (Function1) next;

                    Object next2 = composer.rememberedValue();

                    // These MapStateAction callbacks are cached with no keys. They are built once
                    // and keep the states they captured first; that is sound because those states
                    // are final fields.
                    if (next2 == Composer.Companion.getEmpty()) {
                        // Sets MapScreen's mapLoaded flag to true once the map reports that it has
                        // loaded.
                        next2 = new MapStateAction(mapLoadedOrPanel, 20);
                        composer.updateRememberedValue(next2);
                    }

                    // GoogleMap receives the camera state, properties, UI settings, the tap
                    // handler and the load callback built above. Its content is PlaceMarkers,
                    // wrapped by rememberComposableLambda.
                    GoogleMapKt.GoogleMap(
                            modifier,
                            cameraState,
                            null,
                            properties,
                            uiSettings,
                            onMapClick,
                            (Function0) next2,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    1880600973,
                                    true,
                                    new PlaceMarkers(
                                            scope,
                                            searchViewModel,
                                            context,
                                            placesState,
                                            tappedOrPanel,
                                            panelOrTapped,
                                            selectedLocation,
                                            cameraState,
                                            zoom),
                                    composer,
                                    54),
                            composer,
                            6,
                            0
                    );

                    // The show-places callback is a PlaceLambda with kind 1, built from the tapped
                    // point, the panel, the camera, the saved places state and zoom. It is rebuilt
                    // only when the scope or the camera changes.
                    boolean changedScope2 = composer.changedInstance(scope);
                    boolean changedCamera2 = composer.changedInstance(cameraState);

                    Object next3 = composer.rememberedValue();

                    if (changedScope2 | changedCamera2 || next3 == Composer.Companion.getEmpty()) {

                        next3 = new PlaceLambda(scope, tappedOrPanel, panelOrTapped, cameraState, placesState, zoom, 1);
                        composer.updateRememberedValue(next3);
                    }

                    Function0 onShowPlaces = (Function0) next3;

                    Object next4 = composer.rememberedValue();

                    if (next4 == Composer.Companion.getEmpty()) {
                        // Opens the map type panel by setting the panel to MapTypesPanelState.
                        next4 = new MapStateAction(panelOrTapped, 21);
                        composer.updateRememberedValue(next4);
                    }

                    Function0 onMapTypes = (Function0) next4;

                    Object next5 = composer.rememberedValue();

                    if (next5 == Composer.Companion.getEmpty()) {
                        // Opens the search panel. This MapStateAction shares the panel state with
                        // the one above but is a separate cached object.
                        next5 = new MapStateAction(panelOrTapped, 22);
                        composer.updateRememberedValue(next5);
                    }

                    Function0 onSearch = (Function0) next5;

                    // Both calls run, because | does not short-circuit.
                    boolean changedScope3 = composer.changedInstance(scope) | composer.changedInstance(cameraState);

                    Object next6 = composer.rememberedValue();

                    if (changedScope3 || next6 == Composer.Companion.getEmpty()) {
                        // Two separately cached launchers, zoom in (0) and zoom out (1). MapControls
                        // receives them as its fourth and fifth arguments, purely by position.
                        next6 = new CoroutineLaunchAction(scope, cameraState, 0);
                        composer.updateRememberedValue(next6);
                    }

                    Function0 onZoomIn = (Function0) next6;

                    boolean changedScope4 = composer.changedInstance(scope) | composer.changedInstance(cameraState);

                    Object next7 = composer.rememberedValue();

                    if (changedScope4 || next7 == Composer.Companion.getEmpty()) {
                        next7 = new CoroutineLaunchAction(scope, cameraState, 1);
                        composer.updateRememberedValue(next7);
                    }

                    // The five callbacks go to MapControls in its parameter order: show places,
                    // map types, search, zoom in, zoom out.
                    MapComposablesKt.MapControls(
                            onShowPlaces,
                            onMapTypes,
                            onSearch,
                            onZoomIn,
                            (Function0) next7,
                            composer,
                            432
                    );

                } else {
                    // Skipping keeps the map and controls from the previous pass.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always picks variant 0, and placesOrViewModel holds the PlacesViewModel.
     */
    public MapScreenContent(
            CoroutineScope coroutineScope,
            PlaceSearchViewModel searchViewModel,
            Context context,
            PlacesViewModel placesViewModel,
            State selectedLocation,
            CameraPositionState cameraState,
            MutableState propertiesOrPanel,
            MutableState uiSettingsOrProperties,
            MutableState panelOrTapped,
            MutableState tappedOrPanel,
            MutableFloatState zoom,
            MutableState mapLoadedOrPanel
    ) {
        // MapScreen binds the panel to propertiesOrPanel, tappedOrPanel and mapLoadedOrPanel, the
        // properties state to uiSettingsOrProperties, and the tapped point to panelOrTapped.
        this.variant = 0;
        this.coroutineScope = coroutineScope;
        this.searchViewModel = searchViewModel;
        this.context = context;
        this.placesOrViewModel = placesViewModel;
        this.selectedLocation = selectedLocation;
        this.cameraState = cameraState;
        this.propertiesOrPanel = propertiesOrPanel;
        this.uiSettingsOrProperties = uiSettingsOrProperties;
        this.panelOrTapped = panelOrTapped;
        this.tappedOrPanel = tappedOrPanel;
        this.zoom = zoom;
        this.mapLoadedOrPanel = mapLoadedOrPanel;
    }

    /**
     * Typed Object because it holds the places list's MutableState in variant 1 and a
     * PlacesViewModel in variant 0; each branch casts it to its own type.
     */
    public final Object placesOrViewModel;
    public final PlaceSearchViewModel searchViewModel;
    public final Context context;

    /**
     * As MapScreen passes it: the MapProperties state in variant 1, the panel's ScreenState in
     * variant 0.
     */
    public final MutableState propertiesOrPanel;

    /**
     * The MapUiSettings state in variant 1, the MapProperties state in variant 0.
     */
    public final MutableState uiSettingsOrProperties;
    /**
     * The panel in variant 1, the tapped point in variant 0.
     */
    public final MutableState panelOrTapped;
    public final MutableFloatState zoom;
    /**
     * The tapped point in variant 1, the panel in variant 0.
     */
    public final MutableState tappedOrPanel;

    /**
     * The map-loaded flag in variant 1, the panel again in variant 0.
     */
    public final MutableState mapLoadedOrPanel;
    /**
     * The selected location in both variants; the place info panel reads it as a LocationDetails.
     */
    public final State selectedLocation;

    /**
     * Either 0 or 1, fixed by the constructor. invoke switches on it, and any value other than 0
     * takes the map branch.
     */
    public final int variant;
}
