/*
 * Checks the sun and moon figures that MainViewModel works out for one fixed day and place,
 * against known local times within a few minutes' tolerance. load calls updateDate and idles the
 * main looper, so the state is final before it is read. The moon test also cross-checks the moon's
 * zenith with suncalc's MoonPosition and reads the 48-slot activity chart built from the moon
 * events.
 */
package app.selmebex.ui

import android.os.Looper
import app.place.LocationInfo
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.shredzone.commons.suncalc.MoonPosition
import selmebex.MoonEvent
import selmebex.MoonEventType
import selmebex.MoonPhase
import selmebex.MoonInfo

/** The day of 8 April 2024 at Port Canaveral: a new moon (18:21 UTC), worked out by MainViewModel. */
@RunWith(RobolectricTestRunner::class)
class SunMoonDayTest {
  private val place = LocationInfo(28.412667, -80.615712, "America/New_York", "demo")
  private val date = LocalDate.of(2024, 4, 8)

  private fun load(): MainViewModel {
    val viewModel = MainViewModel()
    viewModel.updateDate(date, place)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(true, viewModel.loaded.value)
    return viewModel
  }

  private fun assertNear(expected: String, actual: java.time.ZonedDateTime?, minutes: Long) {
    // Expected times are local clock times on the test day in New York. For example, "07:05"
    // against a rise at 07:12 is a 7-minute difference, within a tolerance of 10.
    val diff = Duration.between(date.atTime(LocalTime.parse(expected)).atZone(ZoneId.of("America/New_York")), actual).toMinutes()
    assertTrue("$actual is not near $expected", Math.abs(diff) <= minutes)
  }

  @Test
  fun sunTimesAreThoseOfTheDayAndPlace() {
    val sun = load().dayTimes.value as DayTimes
    // Sunrise about 07:05 EDT, solar noon 13:24, sunset 19:44; civil twilight lasts some 24 minutes.
    assertNear("07:05", sun.rise, 10)
    assertNear("13:24", sun.zenith, 5)
    assertNear("19:44", sun.set, 10)
    // Dawn to sunrise and sunset to dusk must each last 18 to 32 minutes.
    assertTrue(Duration.between(sun.dawn, sun.rise).toMinutes() in 18..32)
    assertTrue(Duration.between(sun.set, sun.dusk).toMinutes() in 18..32)
  }

  @Test
  fun moonIsNewAndItsPeriodsDriveTheChart() {
    val viewModel = load()
    val moon = viewModel.moonInfo.value as MoonInfo
    assertEquals(MoonPhase.NEW_MOON, moon.phase)
    assertTrue(moon.illumination <= 1)
    @Suppress("UNCHECKED_CAST") val events = viewModel.moonEvents.value as List<MoonEvent>
    // A new moon crosses the meridian with the sun.
    val zenith = events.single { it.type == MoonEventType.ZENITH && it.time.toLocalDate() == date }
    assertNear("13:24", zenith.time, 60)
    // moonInfo's zenith is the same instant as the zenith event.
    assertEquals(zenith.time, moon.zenith)
    // The zenith is the moon's highest point.
    fun altitude(t: java.time.ZonedDateTime) = MoonPosition.compute().on(t).at(place.latitude, place.longitude).execute().altitude
    assertTrue(altitude(zenith.time) >= altitude(zenith.time.minusMinutes(20)))
    assertTrue(altitude(zenith.time) >= altitude(zenith.time.plusMinutes(20)))
    assertTrue(events.any { it.type == MoonEventType.NADIR } && events.any { it.type == MoonEventType.RISE } && events.any { it.type == MoonEventType.SET })

    @Suppress("UNCHECKED_CAST") val activity = viewModel.activity.value as List<Float>
    // 48 half-hour slots cover the day.
    assertEquals(48, activity.size)
    // A time's slot is its second of the day divided by 1800. For example, 13:24 is 48240 seconds,
    // which is slot 26.
    val zenithSlot = (zenith.time.toLocalTime().toSecondOfDay() / 1800)
    assertTrue(activity[zenithSlot] > 0.8f)
    // A half hour outside every period has only the floor.
    val quiet = (0 until 48).first { slot ->
      val middle = date.atStartOfDay(ZoneId.of("America/New_York")).plusMinutes(slot * 30L + 15)
      events.all { Math.abs(Duration.between(it.time, middle).toMinutes()) > 90 }
    }
    assertEquals(0.1f, activity[quiet], 1e-6f)
  }
}
