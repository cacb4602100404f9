package selmebex

import androidx.annotation.DrawableRes
import java.time.ZonedDateTime

/**
 * The moon of one day: its rise, highest point and set (null when the day has none), the lit
 * share of its disc in percent, the phase icon and the phase.
 */
data class MoonInfo(
  val rise: ZonedDateTime?,
  val zenith: ZonedDateTime?,
  val set: ZonedDateTime?,
  val illumination: Int,
  @DrawableRes val phaseIcon: Int,
  val phase: MoonPhase,
)
