/*
 * Implements a LocalDate-to-Unit function so it can be passed straight as the strip's handler; the
 * date is stored before any recompute, so with no selected place it is still recorded and nothing
 * else happens.
 */
package app.actions

import androidx.compose.runtime.State
import app.place.LocationState
import app.place.PlacesViewModel
import app.selmebex.ui.MainViewModel
import java.time.LocalDate

/** A day picked on the date strip: it becomes the selected date, and is worked out for the shown place. */
class DateSelectCallback(
  private val placesViewModel: PlacesViewModel,
  private val locationState: State<LocationState>,
  private val mainViewModel: MainViewModel,
  private val kind: Int,
) : (LocalDate) -> Unit {
  override fun invoke(date: LocalDate) {
    placesViewModel.setSelectedDate(date)
    locationState.value.selected()?.let { mainViewModel.updateDate(date, it) }
  }
}
