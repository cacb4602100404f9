/*
 * Loads the weather-icons font from the app's font resources once, for text that draws its glyphs.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.antonnikitin.solunarforecast.R

/** The weather-icons glyph font. */
object WeatherIconsFont {
  @JvmField val family: FontFamily = FontFamily(Font(R.font.weathericons))
}
