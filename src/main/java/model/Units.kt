/*
 * Unit and notification settings as enums that carry a label resource and a stored int. Each
 * fromValue reads a stored int back by its value field. An unknown or missing value never throws;
 * it falls back to a fixed default per setting. SettingType and SettingToggle name the settings
 * and have no stored values.
 */
package model

import com.antonnikitin.solunarforecast.R

// The unit settings. Each is stored by its value, which is also its ordinal, so the order of the
// constants must not change.

enum class TimeFormat(@JvmField val labelRes: Int, @JvmField val value: Int) {
  HOURS_12(R.string.time_12h, 0),
  HOURS_24(R.string.time_24h, 1);

  companion object {
    /**
     * Any value but 0 or 1 gives HOURS_12; for example, 5 becomes 12-hour time.
     */
    @JvmStatic fun fromValue(value: Int): TimeFormat = entries.firstOrNull { it.value == value } ?: HOURS_12
  }
}

enum class SpeedUnit(@JvmField val labelRes: Int, @JvmField val value: Int) {
  MS(R.string.speed_ms, 0),
  KMH(R.string.speed_kmh, 1),
  MPH(R.string.speed_mph, 2),
  KNOTS(R.string.speed_knots, 3);

  companion object {
    /**
     * The fallback here is MPH, not the first constant MS. For example, fromValue(9) gives MPH and
     * fromValue(0) gives MS.
     */
    @JvmStatic fun fromValue(value: Int): SpeedUnit = entries.firstOrNull { it.value == value } ?: MPH
  }
}

enum class TemperatureUnit(@JvmField val labelRes: Int, @JvmField val value: Int) {
  C(R.string.temp_c, 0),
  F(R.string.temp_f, 1);

  companion object {
    /**
     * Unknown values give Fahrenheit.
     */
    @JvmStatic fun fromValue(value: Int): TemperatureUnit = entries.firstOrNull { it.value == value } ?: F
  }
}

enum class PressureUnit(@JvmField val labelRes: Int, @JvmField val value: Int) {
  MMHG(R.string.pressure_mmhg, 0),
  INHG(R.string.pressure_inhg, 1),
  HPA(R.string.pressure_hpa, 2);

  companion object {
    /**
     * Unknown values give hectopascals, value 2.
     */
    @JvmStatic fun fromValue(value: Int): PressureUnit = entries.firstOrNull { it.value == value } ?: HPA
  }
}

enum class DistanceUnit(@JvmField val labelRes: Int, @JvmField val value: Int) {
  KM(R.string.km_m_cm, 0),
  MILES(R.string.mile_feet_in, 1);

  companion object {
    /**
     * Unknown values give miles.
     */
    @JvmStatic fun fromValue(value: Int): DistanceUnit = entries.firstOrNull { it.value == value } ?: MILES
  }
}

/** The tide datum. */
enum class AltitudeReference(@JvmField val labelRes: Int, @JvmField val value: Int) {
  MLLW(R.string.datum_mllw, 0),
  MSL(R.string.datum_msl, 1);

  companion object {
    /**
     * Unknown values give MSL rather than MLLW.
     */
    @JvmStatic fun fromValue(value: Int): AltitudeReference = entries.firstOrNull { it.value == value } ?: MSL
  }
}

/** How many days before a best day the monthly notification comes. */
enum class NotifyBefore(@JvmField val labelRes: Int, @JvmField val value: Int) {
  SAME_DAY(R.string.notify_same_day, 0),
  ONE_DAY(R.string.notify_one_day, 1),
  TWO_DAYS(R.string.notify_two_days, 2);

  companion object {
    /**
     * Unknown values give ONE_DAY, so a value of -1 means a notification one day before.
     */
    @JvmStatic fun fromValue(value: Int): NotifyBefore = entries.firstOrNull { it.value == value } ?: ONE_DAY
  }
}

/** The setting that the options page edits. */
enum class SettingType {
  NONE,
  REFRESH_INTERVAL,
  SPEED_UNIT,
  TEMPERATURE_UNIT,
  PRESSURE_UNIT,
  DISTANCE_UNIT,
  ALTITUDE_REFERENCE,
  FORECAST_RANGE,
}

enum class SettingToggle {
  LOCATION_TYPE,
  MONTHLY_SUMMARY,
  NOTIFICATIONS,
}
