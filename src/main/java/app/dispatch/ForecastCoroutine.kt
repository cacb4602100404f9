/*
 * Runs as a coroutine lambda with no suspending call, so one invokeSuspend computes the whole day
 * and writes the view-model states in order: loading flag off, day times, moon info, moon events,
 * activity values, loading flag on. moonEvents supplies both the zenith shown in the moon info and
 * the events that activity turns into the 48 values, so the two always agree. If a computation
 * throws, the loading flag stays false.
 */
package app.dispatch

import app.coroutines.SuspendLambdaBase
import app.place.LocationInfo
import app.selmebex.ui.DayTimes
import app.selmebex.ui.MainViewModel
import com.antonnikitin.solunarforecast.R
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.roundToInt
import org.shredzone.commons.suncalc.MoonIllumination
import org.shredzone.commons.suncalc.MoonPosition
import org.shredzone.commons.suncalc.MoonTimes
import org.shredzone.commons.suncalc.SunTimes
import selmebex.MoonEvent
import selmebex.MoonEventType
import selmebex.MoonPhase
import selmebex.MoonInfo
import solar.twilight.CivilDawn
import solar.twilight.NauticalDusk

/**
 * Works out one day at one place and posts it into the view model: the sun's times, the moon's
 * times, phase and illumination, the moon events that start the major (zenith, nadir) and minor
 * (rise, set) periods, and the 48 half-hour activity values. The astronomy is commons-suncalc's.
 */
class ForecastCoroutine(
  private val viewModel: MainViewModel,
  private val startOfDay: ZonedDateTime,
  private val location: LocationInfo,
  completion: Continuation<Any?>?,
  private val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * Copies the captured day, place and kind into a new instance, so every start works on fresh
   * coroutine state.
   */
  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ForecastCoroutine(viewModel, startOfDay, location, completion as Continuation<Any?>, kind)

  override fun invoke(scope: Any?, completion: Any?): Any? =
    (create(scope, completion as Continuation<*>) as ForecastCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    viewModel.loadedState.value = false
    val lat = location.latitude
    val lon = location.longitude
    val sun = SunTimes.compute().on(startOfDay).at(lat, lon).oneDay().execute()
    // Dawn and dusk are the ends of civil twilight, at the angles of the dawn and dusk tables.
    val dawn = SunTimes.compute().on(startOfDay).at(lat, lon).oneDay().twilight(CivilDawn.angleTable.depth()).execute()
    val dusk = SunTimes.compute().on(startOfDay).at(lat, lon).oneDay().twilight(NauticalDusk.angleTable.depth()).execute()
    viewModel.dayTimesState.value = DayTimes(dawn.rise, sun.rise, sun.noon, sun.set, dusk.set)

    val events = moonEvents(startOfDay, lat, lon)
    val moonTimes = MoonTimes.compute().on(startOfDay).at(lat, lon).oneDay().execute()
    // Illumination and phase are taken at midday, so the phase shown is the one closest to the
    // middle of the day.
    val illumination = MoonIllumination.compute().on(startOfDay.plusHours(12)).at(lat, lon).execute()
    // Mapped by constant name, so MoonPhase must name every suncalc phase alike or valueOf throws
    // IllegalArgumentException.
    val phase = MoonPhase.valueOf(illumination.closestPhase.name)
    // events reach up to 90 minutes beyond the day on each side, so only a zenith from midnight up
    // to, but not including, the next midnight is shown; null when none falls inside.
    val zenith = events.firstOrNull { it.type == MoonEventType.ZENITH && !it.time.isBefore(startOfDay) && it.time.isBefore(startOfDay.plusDays(1)) }
    viewModel.moonInfoState.value =
      MoonInfo(moonTimes.rise, zenith?.time, moonTimes.set, (illumination.fraction * 100).roundToInt(), phaseIcon(phase), phase)
    viewModel.moonEventsState.value = events
    viewModel.activityState.value = activity(startOfDay, events)
    viewModel.loadedState.value = true
    return Unit
  }

  companion object {
    /** Half of a major period (around the moon's zenith and nadir) and of a minor one (rise, set). */
    const val MAJOR_MINUTES = 90L
    const val MINOR_MINUTES = 60L

    /**
     * The moon's rise and set within the day, and its zenith and nadir within the day widened by
     * a major half-period on each side, so that a period across midnight still shows. Sorted by
     * time.
     */
    fun moonEvents(startOfDay: ZonedDateTime, lat: Double, lon: Double): List<MoonEvent> {
      val events = ArrayList<MoonEvent>()
      val times = MoonTimes.compute().on(startOfDay).at(lat, lon).oneDay().execute()
      times.rise?.let { events.add(MoonEvent(MoonEventType.RISE, it)) }
      times.set?.let { events.add(MoonEvent(MoonEventType.SET, it)) }
      // Altitude every 10 minutes; a local maximum is the zenith (upper transit), a minimum the
      // nadir. The peak is placed between the samples by the parabola through three of them.
      val step = 10L
      val from = startOfDay.minusMinutes(MAJOR_MINUTES + step)
      // Example: (1440 + 2 × 100) / 10 = 164, plus one gives 165 samples, from 100 minutes before
      // the day to 100 minutes after it.
      val count = ((24 * 60 + 2 * (MAJOR_MINUTES + step)) / step).toInt() + 1
      val altitude = DoubleArray(count) { i ->
        MoonPosition.compute().on(from.plusMinutes(i * step)).at(lat, lon).execute().altitude
      }
      // The first and last samples lack a neighbour, so extremes are sought from 90 minutes before
      // the day to 90 minutes after it, the same margin the window test below allows.
      for (i in 1 until count - 1) {
        val (a, b, c) = Triple(altitude[i - 1], altitude[i], altitude[i + 1])
        val type = when {
          // Strict on one side and non-strict on the other, so a flat top of two equal samples
          // counts once, at the first of them.
          b > a && b >= c -> MoonEventType.ZENITH
          b < a && b <= c -> MoonEventType.NADIR
          else -> continue
        }
        val curve = a - 2 * b + c
        // Vertex of the parabola through the three samples, in steps from sample i. Example:
        // altitudes 1, 3, 2 give curve -3 and shift 0.5 × (-1) / (-3) ≈ 0.167, so the peak lies
        // about 1.7 minutes after sample i.
        val shift = if (curve == 0.0) 0.0 else 0.5 * (a - c) / curve
        val time = from.plusSeconds(((i + shift) * step * 60).roundToInt().toLong())
        // Keeps times within 12 hours 90 minutes of midday, that is from 90 minutes before the
        // day's start to 90 minutes after its end.
        if (abs(Duration.between(startOfDay.plusHours(12), time).toMinutes()) <= 12 * 60 + MAJOR_MINUTES) {
          events.add(MoonEvent(type, time))
        }
      }
      events.sortBy { it.time.toInstant() }
      return events
    }

    /**
     * One value a half hour, 0 to 1: a major period peaks at 1 and a minor one at 0.6, each
     * falling off to nothing at its edges, over a floor of 0.1. Slot i is judged at its middle.
     */
    fun activity(startOfDay: ZonedDateTime, events: List<MoonEvent>): List<Float> =
      List(48) { slot ->
        val middle = startOfDay.plusMinutes(slot * 30L + 15)
        // Each slot takes the largest single contribution, not a sum, so overlapping periods never
        // push it above 1.
        var value = 0.1
        for (event in events) {
          val major = event.type == MoonEventType.ZENITH || event.type == MoonEventType.NADIR
          val half = if (major) MAJOR_MINUTES else MINOR_MINUTES
          // Signed distance in half-periods. Example: a rise 30 minutes before the middle gives
          // 0.5 and 0.6 × 0.75 = 0.45; a zenith 45 minutes away also gives 0.5, and 0.75.
          val away = Duration.between(event.time, middle).seconds / 60.0 / half
          if (abs(away) < 1) value = maxOf(value, (if (major) 1.0 else 0.6) * (1 - away * away))
        }
        value.toFloat()
      }

    /**
     * The when covers every MoonPhase constant, so it needs no else branch.
     */
    fun phaseIcon(phase: MoonPhase): Int =
      when (phase) {
        MoonPhase.NEW_MOON -> R.drawable.wi_moon_alt_new
        MoonPhase.WAXING_CRESCENT -> R.drawable.wi_moon_alt_waxing_crescent_3
        MoonPhase.FIRST_QUARTER -> R.drawable.wi_moon_alt_first_quarter
        MoonPhase.WAXING_GIBBOUS -> R.drawable.wi_moon_alt_waxing_gibbous_3
        MoonPhase.FULL_MOON -> R.drawable.wi_moon_alt_full
        MoonPhase.WANING_GIBBOUS -> R.drawable.wi_moon_alt_waning_gibbous_3
        MoonPhase.LAST_QUARTER -> R.drawable.wi_moon_alt_third_quarter
        MoonPhase.WANING_CRESCENT -> R.drawable.wi_moon_alt_waning_crescent_3
      }
  }
}
