/*
 * Renders a horizontally scrolling row of hour cells, one per HourItem. Each cell shows the time,
 * then two items picked by the ForecastKind: an icon and temperature, a turned wind arrow and
 * speed, or the precipitation text and amount. The loading flag covers each whole cell with the
 * placeholder. The position key keeps cells in place when a new list replaces the old one.
 */
package app.forecast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.antonnikitin.solunarforecast.R
import helpers.loadingPlaceholder
import helpers.textSize
import helpers.toAnnotatedString

/** The 24-hour strip: per hour its time, then the temperature, the wind or the precipitation. */
@Composable
fun HourlyForecast(hourly: List<HourItem>, kind: ForecastKind, modifier: Modifier?, loading: Boolean) {
    LazyRow(
        modifier = modifier ?: Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The slot index is the key: the 24 slots keep their places when the data changes.
        items(hourly.size, key = { index -> index }) { index ->
            HourCell(hourly[index], kind, loading)
        }
    }
}

@Composable
private fun HourCell(hour: HourItem, kind: ForecastKind, loading: Boolean) {
    // onPrimary tints every value in the cell; only the time line uses onSecondary.
    val color = MaterialTheme.colorScheme.onPrimary
    Column(
        modifier = Modifier.width(64.dp).padding(vertical = 6.dp).loadingPlaceholder(loading),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(hour.time.toAnnotatedString(), color = MaterialTheme.colorScheme.onSecondary, fontSize = textSize(14f))
        // Every ForecastKind has a branch, so each cell always shows exactly two items under its
        // time.
        when (kind) {
            ForecastKind.Air -> {
                WeatherIcon(hour.icon, isDay = hour.isDay, size = 26, tint = color)
                // Only the degree sign is appended here; the temperature unit is not shown in the
                // strip.
                Text("${hour.temp}\u00b0", color = color, fontSize = textSize(16f))
            }
            ForecastKind.Wind -> {
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_circle),
                    contentDescription = hour.windDirection,
                    modifier = Modifier.size(24.dp).rotate((hour.windDegrees + 135).toFloat()),
                    tint = color,
                )
                Text(hour.wind.toAnnotatedString(), color = color, fontSize = textSize(16f))
            }
            ForecastKind.Precipitation -> {
                Text(hour.precip, color = color, fontSize = textSize(16f))
                Text(hour.precipAmount.toAnnotatedString(), color = color, fontSize = textSize(16f))
            }
        }
    }
}
