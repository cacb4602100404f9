/*
 * Sealed location state: LocationInfo carries coordinates, a zone string and a place id, which
 * locationId returns unchanged. NoLocation carries nothing, so both lookups give null for it.
 */
package app.place

/** Coordinates and zone of the shown place, or [NoLocation] before one is chosen. */
sealed class LocationState {
  fun locationOrNull(): LocationInfo? = this as? LocationInfo

  fun selected(): LocationInfo? = locationOrNull()
}

object NoLocation : LocationState()

data class LocationInfo(
  val latitude: Double,
  val longitude: Double,
  val timezone: String,
  val placeId: String,
) : LocationState() {
  val locationId: String get() = placeId
}

/** Whether the location mode of the settings has been applied yet. */
enum class LocationMode { Resolving, Resolved }

enum class PermissionResult { Granted, Denied, Unavailable }
