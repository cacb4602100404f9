/*
 * Draws a weather glyph by handing the condition code, modifier, day flag, size and the tint's
 * packed color value to IconGlyphs.drawWeatherIcon, together with the current composer.
 */
package app.forecast

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The glyph of a condition code, in the day or night form, [size] in non-scaled sp. */
@Composable
fun WeatherIcon(
    code: Int,
    modifier: Modifier = Modifier,
    isDay: Boolean = true,
    size: Int,
    tint: Color = LocalContentColor.current,
) {
    IconGlyphs.drawWeatherIcon(code, modifier, isDay, size, tint.value.toLong(), currentComposer, 0, 0)
}
