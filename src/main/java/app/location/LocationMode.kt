/*
 * Lists the place modes in ordinal order. fromValue turns a stored int back into a mode and gives
 * NONE for anything outside 0 to 3, such as -1 or 4.
 */
package app.location

/** How the shown place is chosen; stored by its ordinal under "app_location_mode" (0 when unset). */
enum class LocationMode {
  NONE,
  AUTO,
  MANUAL,
  DEMO;

  companion object {
    @JvmStatic fun fromValue(value: Int): LocationMode = entries.getOrElse(value) { NONE }
  }
}
