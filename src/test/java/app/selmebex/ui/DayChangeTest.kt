/*
 * Checks that DateStepAction moves the selected date one day forward and has MainViewModel work
 * out that day's sun times. It also checks that PlacesViewModel's forecast flag then turns false
 * until permissionState holds a Pro product. Every change is followed by idling the main looper,
 * where the view models' coroutines and the collector run.
 */
package app.selmebex.ui

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.place.LocationInfo
import app.place.LocationState
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import billing.ProProduct
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stepping to another day, and the Pro gate that opens other days than today. */
@RunWith(RobolectricTestRunner::class)
class DayChangeTest {
  /**
   * Runs every task queued on Robolectric's main looper.
   */
  private val idle = { shadowOf(Looper.getMainLooper()).idle() }

  @Test
  fun nextDayIsLoadedAndNeedsProUnlessToday() {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val places = PlacesViewModel(context, PlaceRepository(context))
    val main = MainViewModel()
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val watcher = GlobalScope.launch(Dispatchers.Main) { places.forecast.collect {} }
    val today = LocalDate.now()
    val location = mutableStateOf<LocationState>(LocationInfo(28.412667, -80.615712, "America/New_York", "demo"))
    val date = mutableStateOf(today)
    idle()
    // With today selected and no Pro, the forecast is open.
    assertEquals(true, places.forecast.value)

    // The swipe to the left: one day on, selected and worked out for the place.
    DateStepAction(places, date, location, main, 0).invoke()
    idle()
    assertEquals(today.plusDays(1), places.selectedDate.value)
    // The sun's zenith falls on the new date, which shows MainViewModel recomputed for it.
    assertEquals(today.plusDays(1), (main.dayTimes.value as DayTimes).zenith!!.toLocalDate())
    // Unpaid, another day than today stays closed; Pro opens it.
    assertEquals(false, places.forecast.value)
    places.permissionState.value = ProProduct("fh.selmebex.pro")
    idle()
    assertEquals(true, places.forecast.value)
    watcher.cancel()
  }
}
