/*
 * Holds the callback objects that the map's Compose code remembers and calls: zooming, setting the
 * panel and loaded flags, changing the map type, handling taps on the map and on saved-place
 * markers, and drawing those markers. Each is a plain function object built from MutableStates
 * owned by MapScreen. Invoking one writes those states and, where the camera or a suspend call is
 * involved, launches on the given CoroutineScope. Several classes pick their behaviour by an
 * integer fixed at construction, and their Any?-typed fields hold the right type only for the
 * matching constructor or kind.
 */
@file:Suppress("UNCHECKED_CAST")

package app.map.compose

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.layout.compose
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Zoom of the map controls: variant 0 zooms in, any other variant zooms out. */
class LaunchBody(
    private val cameraState: CameraPositionState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * animate suspends until the camera finishes the one-level step or the calling coroutine is
     * cancelled. The completion argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        cameraState.animate(if (variant == 0) CameraUpdateFactory.zoomIn() else CameraUpdateFactory.zoomOut())
    }
}

/** Sets one state of the map screen: 20 marks the map loaded, 21 opens the map types, 22 the search. */
class MapStateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    /**
     * state is typed Any?, so each kind must be paired with a matching state: 20 with a Boolean
     * state, 21 and 22 with the panel's ScreenState. Any kind other than 20 or 21 opens the
     * search.
     */
    override fun invoke() {
        when (kind) {
            20 -> state.value = true
            21 -> state.value = MapTypesPanelState.INSTANCE
            else -> state.value = SearchPanelState.INSTANCE
        }
    }
}

/** A map type was chosen: it is shown at once and kept in the settings. */
class MapTypeChange(
    private val scope: CoroutineScope,
    private val propertiesState: MutableState<MapProperties>,
    private val searchViewModel: PlaceSearchViewModel,
    private val context: Context,
) : (MapType) -> Unit {
    /**
     * Called from MapTypeSelector through MapScreenContent variant 0, which passes in the same
     * properties state that the map reads.
     */
    override fun invoke(mapType: MapType) {
        // Copies every property unchanged except the map type.
        propertiesState.value = propertiesState.value.copy(mapType = mapType)
        // The new map type is written to state before the coroutine starts.
        scope.launch { searchViewModel.saveMapType(mapType, context) }
    }
}

/**
 * Kind 0 is a tap on the map, kind 1 a tap on the marker of a saved place. Two fields hold one
 * state in kind 0 and another in kind 1, as their names say.
 */
class MapClickHandler : (Any?) -> Any? {
    /**
     * Either 0 or 1, set by the constructor used. invoke branches on it, and the casts there hold
     * only for that constructor's fields.
     */
    private val kind: Int
    private val scope: CoroutineScope
    private val panelOrTapped: MutableState<Any?>
    private val viewModel: PlaceSearchViewModel
    private val contextOrPlace: Any?
    private val cameraState: CameraPositionState
    private val zoom: MutableFloatState
    private val tappedOrPanel: Any?

    constructor(
        scope: CoroutineScope,
        infoState: MutableState<ScreenState?>,
        viewModel: PlaceSearchViewModel,
        context: Context,
        cameraState: CameraPositionState,
        zoom: MutableFloatState,
        tappedLocation: MutableState<LatLng?>
    ) {
        kind = 0
        this.scope = scope
        // The unchecked cast lets both kinds share the field; in kind 0 it holds the panel state.
        panelOrTapped = infoState as MutableState<Any?>
        this.viewModel = viewModel
        contextOrPlace = context
        this.cameraState = cameraState
        this.zoom = zoom
        tappedOrPanel = tappedLocation
    }

    constructor(
        viewModel: PlaceSearchViewModel,
        place: Place,
        scope: CoroutineScope,
        selection: MutableState<Any?>,
        infoState: MutableState<ScreenState?>,
        cameraState: CameraPositionState,
        zoom: MutableFloatState
    ) {
        kind = 1
        this.viewModel = viewModel
        contextOrPlace = place
        this.scope = scope
        // In kind 1 this field holds the tapped point, which PlaceMarkers passes in as selection.
        panelOrTapped = selection
        tappedOrPanel = infoState
        this.cameraState = cameraState
        this.zoom = zoom
    }

    /**
     * In kind 0, arg is the tapped LatLng. In kind 1 it is the clicked Marker and is not read.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val context = contextOrPlace as Context
                val tappedLocation = tappedOrPanel as MutableState<LatLng?>
                val location = arg as LatLng
                // Set synchronously, before the coroutine starts, so the info state changes
                // without waiting for the address lookup.
                panelOrTapped.value = PlaceInfoState(true)
                scope.launch {
                    viewModel.resolveAddress(location, context)
                    // The camera moves only after resolveAddress returns; if the scope is
                    // cancelled during the lookup, the camera does not move.
                    cameraState.animate(CameraUpdateFactory.newLatLngZoom(location, zoom.floatValue))
                }
                // Recorded immediately, without waiting for the launched lookup.
                tappedLocation.value = location
                return Unit
            }
            else -> {
                val place = contextOrPlace as Place
                val infoState = tappedOrPanel as MutableState<ScreenState?>
                // The previous selection is cleared before the new place is applied to the view
                // model.
                panelOrTapped.value = null // Clear previous selection
                // selectPlace runs before the panel opens. PlaceInfoState(false) makes PlaceCard
                // show the place without a Save button.
                viewModel.selectPlace(place)
                infoState.value = PlaceInfoState(false)

                // The camera moves to the place at the current zoom. Returning false leaves the
                // marker click unconsumed, so the map also runs its default marker behaviour.
                val location = LatLng(place.latitude, place.longitude)
                scope.launch {
                    cameraState.animate(CameraUpdateFactory.newLatLngZoom(location, zoom.floatValue))
                }
                // This kind returns a Boolean false, where kind 0 returns Unit.
                return false
            }
        }
    }
}

/** What the map shows on top: a marker per saved place and one on the tapped point. */
class PlaceMarkers(
    private val scope: CoroutineScope,
    private val searchViewModel: PlaceSearchViewModel,
    @Suppress("unused") private val context: Context,
    private val placesState: MutableState<List<Place>>,
    private val tappedState: MutableState<LatLng?>,
    private val infoState: MutableState<ScreenState?>,
    @Suppress("unused") private val selectedState: State<LocationDetails>,
    private val cameraState: CameraPositionState,
    private val zoom: MutableFloatState,
) : (Composer, Int) -> Unit {
    /**
     * Reading placesState.value and tappedState.value here ties this content to those states, so
     * the markers are redrawn when the places list or the tapped point changes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        compose(composer, changed) {
            for (place in placesState.value) {
                Marker(
                    state = MarkerState(LatLng(place.latitude, place.longitude)),
                    title = place.name,
                    onClick = MapClickHandler(searchViewModel, place, scope, tappedState as MutableState<Any?>, infoState, cameraState, zoom) as (com.google.android.gms.maps.model.Marker) -> Boolean,
                )
            }
            // While a point is set, it gets a plain marker with no title or click handler.
            tappedState.value?.let { Marker(state = MarkerState(it)) }
        }
    }
}
