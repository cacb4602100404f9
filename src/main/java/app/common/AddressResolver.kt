/*
 * Wraps callback-style reverse geocoding as a suspend call: getAddress gives GeocodeCallback the
 * resolver, the point and the continuation, then suspends until that continuation resumes; one
 * Geocoder serves every call.
 */
package app.common

import android.content.Context
import android.location.Geocoder
import app.dispatch.GeocodeCallback
import app.geo.GeoPoint
import kotlinx.coroutines.suspendCancellableCoroutine

/** Names a point through the platform geocoder: its locality and area, else its coordinates. */
class AddressResolver(context: Context) {
  val geocoder = Geocoder(context)

  suspend fun getAddress(point: GeoPoint): String = suspendCancellableCoroutine { continuation ->
    GeocodeCallback.reverseGeocode(geocoder, point.latitude, point.longitude, GeocodeCallback(this, point, continuation))
  }
}
