/*
 * Runs one of two camera moves on the map screen, picked by kind, casting the shared Any?
 * constructor arguments differently in each branch; the file-wide suppression covers those
 * unchecked casts. Both branches set the tapped point and panel state at once and then animate the
 * camera in a coroutine on the given scope, so the state is in place before the animation ends.
 * Arguments passed in the other kind's order fail with a ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.actions

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.map.compose.EmptyState
import app.map.compose.LocationDetails
import app.map.compose.PlaceInfoState
import app.map.compose.ScreenState
import com.antonnikitin.solunarforecast.Place
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Camera moves of the map screen. Kind 1 (tapped point, panel state, camera, saved places, zoom)
 * shows all saved places; kind 2 (tapped point, found location, camera, zoom, panel state) shows
 * the place that the search found, as a new point. Three fields hold one value in kind 1 and
 * another in kind 2, as their names say.
 */
class PlaceLambda(
  private val scope: CoroutineScope,
  private val tappedState: MutableState<LatLng?>,
  private val panelOrFound: Any?,
  private val cameraState: CameraPositionState,
  private val placesOrZoom: Any?,
  private val zoomOrPanel: Any?,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      1 -> {
        val infoState = panelOrFound as MutableState<ScreenState?>
        val places = (placesOrZoom as State<List<Place>>).value
        val zoom = (zoomOrPanel as MutableFloatState).floatValue
        // An empty list returns before any state changes, so the tapped point, panel and camera
        // stay as they were.
        if (places.isEmpty()) return
        tappedState.value = null
        infoState.value = EmptyState.INSTANCE
        // One place keeps the zoom; several are fitted into the map with a margin.
        val update =
          if (places.size == 1) CameraUpdateFactory.newLatLngZoom(LatLng(places[0].latitude, places[0].longitude), zoom)
          else CameraUpdateFactory.newLatLngBounds(
            LatLngBounds.builder().apply { places.forEach { include(LatLng(it.latitude, it.longitude)) } }.build(), 100,
          )
        // animate suspends until the move ends, so it runs in a launched coroutine; with several
        // places the bounds update pads the fitted area by 100 pixels.
        scope.launch { cameraState.animate(update) }
      }
      else -> {
        // Every kind other than 1 lands here, not only 2.
        val found = (panelOrFound as State<LocationDetails>).value
        val zoom = (placesOrZoom as MutableFloatState).floatValue
        val infoState = zoomOrPanel as MutableState<ScreenState?>
        tappedState.value = found.latLng
        infoState.value = PlaceInfoState(true)
        scope.launch { cameraState.animate(CameraUpdateFactory.newLatLngZoom(found.latLng, zoom)) }
      }
    }
  }
}
