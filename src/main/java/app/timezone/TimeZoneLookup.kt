/*
 * Returns zones as positions in one sorted array of every zone ID the JVM lists, so the same array
 * turns an index back into an ID.
 */
package app.timezone

import java.time.ZoneId
import net.iakovlev.timeshape.TimeZoneEngine

/** The time zone at a point, from the offline zone map of timeshape. */
object TimeZoneLookup {
  @JvmField
  val zoneIds: Array<String> = ZoneId.getAvailableZoneIds().sorted().toTypedArray()

  /**
   * The zone map is loaded on the first zoneIndexAt call, not when the object is created.
   */
  private val engine: TimeZoneEngine by lazy { TimeZoneEngine.initialize() }

  /** Index in [zoneIds] of the zone at the point; a point in no zone (at sea) gives UTC. */
  @JvmStatic
  fun zoneIndexAt(latitude: Float, longitude: Float): Int {
    val zone = engine.query(latitude.toDouble(), longitude.toDouble()).orElse(null)?.id ?: "UTC"
    // A zone ID missing from the array also falls back to UTC's index.
    return zoneIds.indexOf(zone).takeIf { it >= 0 } ?: zoneIds.indexOf("UTC")
  }
}
