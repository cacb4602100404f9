package app.selmebex.ui

import java.time.ZonedDateTime

/** The sun of one day: civil dawn, rise, noon, set and civil dusk; null when the day has none. */
data class DayTimes(
  val dawn: ZonedDateTime?,
  val rise: ZonedDateTime?,
  val zenith: ZonedDateTime?,
  val set: ZonedDateTime?,
  val dusk: ZonedDateTime?,
)
