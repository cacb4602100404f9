// Stand-in for the map renderer (maps-compose and the Maps SDK behind it). The real GoogleMap
// cannot compose on this host: maps-compose 9.0.1 needs android-maps-utils-core, which no registry
// here serves, and its MapView needs Google Play services. This stand-in draws nothing: it keeps
// the camera state, turns a tap into the LatLng under it (Web Mercator around the camera target)
// and reports it, and applies the camera updates of CameraUpdateFactory to the camera state.
// Markers are accepted and not drawn. Only the members the app calls are here.
package com.google.maps.android.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

data class MapProperties(val mapType: MapType = MapType.NORMAL)

data class MapUiSettings(val zoomControlsEnabled: Boolean = true)

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
  var position: LatLng by mutableStateOf(position)
}

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
  var position: CameraPosition by mutableStateOf(position)

  /** Applies the update at once: the stand-in has no animation to wait for. */
  @Suppress("UNUSED_PARAMETER")
  suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
    position = ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(update.zza())(position)
  }

  /** The point under [offset] of a map of [size] pixels, 256 dp tiles at the camera's zoom. */
  fun latLngAt(offset: Offset, size: IntSize, density: Float): LatLng {
    val world = 256.0 * density * 2.0.pow(position.zoom.toDouble())
    val target = position.target
    val sinLat = kotlin.math.sin(Math.toRadians(target.latitude))
    val x = (target.longitude + 180.0) / 360.0 * world + (offset.x - size.width / 2.0)
    val y = (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * world + (offset.y - size.height / 2.0)
    val lon = (x / world * 360.0 - 180.0 + 540.0) % 360.0 - 180.0
    val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / world))) - PI / 2)
    return LatLng(lat.coerceIn(-85.0, 85.0), lon)
  }
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
  remember { CameraPositionState().apply(init) }

/** The camera updates of CameraUpdateFactory, as functions of the camera position. */
private object StandInCameraUpdates : ICameraUpdateFactoryDelegate {
  private fun wrap(move: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(move)

  private fun zoomed(p: CameraPosition, zoom: Float) = CameraPosition(p.target, zoom.coerceIn(2f, 21f), p.tilt, p.bearing)

  override fun newCameraPosition(position: CameraPosition) = wrap { position }
  override fun newLatLng(latLng: LatLng) = wrap { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }
  override fun newLatLngZoom(latLng: LatLng, zoom: Float) = wrap { CameraPosition(latLng, zoom, it.tilt, it.bearing) }
  override fun zoomIn() = wrap { zoomed(it, it.zoom + 1) }
  override fun zoomOut() = wrap { zoomed(it, it.zoom - 1) }
  override fun zoomTo(zoom: Float) = wrap { zoomed(it, zoom) }
  override fun zoomBy(amount: Float) = wrap { zoomed(it, it.zoom + amount) }
  /**
   * The focus point x, y is ignored. The Maps SDK keeps the point under it fixed while zooming.
   */
  override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = zoomBy(amount)
  /**
   * This only centres on the bounds and keeps the zoom, while the Maps SDK picks the zoom that
   * fits the bounds inside the padding.
   */
  override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = newLatLng(bounds.center)
  override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = newLatLng(bounds.center)
  /**
   * This throws, whereas the Maps SDK's scrollBy moves the camera by the given pixels.
   */
  override fun scrollBy(x: Float, y: Float): IObjectWrapper = throw UnsupportedOperationException("scrollBy")
  override fun asBinder() = null
}

@Composable
fun GoogleMap(
  modifier: Modifier = Modifier,
  cameraPositionState: CameraPositionState = rememberCameraPositionState(),
  contentDescription: String? = null,
  properties: MapProperties = MapProperties(),
  uiSettings: MapUiSettings = MapUiSettings(),
  onMapClick: ((LatLng) -> Unit)? = null,
  onMapLoaded: (() -> Unit)? = null,
  content: @Composable () -> Unit = {},
) {
  remember { CameraUpdateFactory.zza(StandInCameraUpdates) }
  // Map type, zoom controls and content description are not applied and no map is drawn, unlike
  // maps-compose.
  Box(
    modifier.pointerInput(cameraPositionState, onMapClick) {
      detectTapGestures { offset -> onMapClick?.invoke(cameraPositionState.latLngAt(offset, size, density)) }
    }
  )
  // This is called once at first composition, not when the map has finished rendering as in
  // maps-compose.
  LaunchedEffect(Unit) { onMapLoaded?.invoke() }
  content()
}

/** Accepted and not drawn. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun Marker(state: MarkerState, title: String? = null, onClick: (Marker) -> Boolean = { false }) {
}
