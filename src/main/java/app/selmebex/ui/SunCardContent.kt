/*
 * Function object that draws the sun card with a given Composer. The states are read inside the
 * compose block, so a change to any of them recomposes the card. premium is always passed as true.
 */
package app.selmebex.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.layout.compose
import app.model.DisplaySettings
import com.antonnikitin.solunarforecast.R
import java.time.LocalDate
import selmebex.zoneIdOf

/** The sun card of the sun-and-moon screen: the arc, and dawn, rise, noon, set and dusk; the sun moves on today only. */
class SunCardContent(
  private val timeZoneId: String,
  private val settings: DisplaySettings,
  private val sunState: State<DayTimes>,
  private val dateState: State<LocalDate>,
  private val loadedState: State<Boolean>,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    compose(composer) {
      TimeLabel(Modifier, stringResource(R.string.sun), isLoaded = loadedState.value) {
        SunTimesSection(
          timeZoneId = timeZoneId,
          times = sunState.value,
          enabled = dateState.value == LocalDate.now(zoneIdOf(timeZoneId)),
          is12h = settings.timeUnit == 0,
          premium = true,
        )
      }
    }
  }
}
