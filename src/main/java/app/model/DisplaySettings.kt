package app.model

/** The stored settings, as PlacesViewModel.state combines them; defaults match the stored ones. */
data class DisplaySettings(
  val locationMode: Int = 0,
  val defaultLocationId: String = "none",
  val mapType: Int = 1,
  val timeUnit: Int = 0,
  val speedUnit: Int = 2,
  val temperatureUnit: Int = 1,
  val pressureUnit: Int = 2,
  val distanceUnit: Int = 1,
  val startWeekMonday: Boolean = false,
  val datum: Int = 1,
  val legacyMigrated: Boolean = false,
  val notifications: Boolean = false,
  val notifyBefore: Int = 1,
)
