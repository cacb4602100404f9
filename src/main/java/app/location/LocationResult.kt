/*
 * A closed pair of outcomes, so a when over LocationResult needs only the two cases and no else
 * branch.
 */
package app.location

import app.geo.GeoPoint

/** What [LocationRepository.fetchLocation] found: the device's point, or a message saying why there is none. */
sealed class LocationResult

data class LocationSuccess(val point: GeoPoint) : LocationResult()

data class LocationFailure(val message: String) : LocationResult()
