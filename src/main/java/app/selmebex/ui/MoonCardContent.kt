/*
 * Composable card body written as a plain function object. invoke opens a compose scope on the
 * given Composer and puts the moon section under the moon label. The states are read inside that
 * scope, so a change to any of them recomposes the card. The section gets the same timeUnit == 0
 * test that the sun card uses for 12-hour times.
 */
package app.selmebex.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.layout.compose
import app.model.DisplaySettings
import com.antonnikitin.solunarforecast.R
import selmebex.MoonInfo

/**
 * The moon card of the sun-and-moon screen: phase, rise, zenith, set and illumination, locked
 * unless the day's forecast is open (today, or any day with Pro).
 */
class MoonCardContent(
  private val settings: DisplaySettings,
  private val moonState: State<MoonInfo>,
  private val loadedState: State<Boolean>,
  private val forecastState: State<Boolean>,
  private val kind: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    compose(composer) {
      TimeLabel(Modifier, stringResource(R.string.moon), isLoaded = loadedState.value) {
        MoonInfoSection(moonState.value, settings.timeUnit == 0, forecastState.value)
      }
    }
  }
}
