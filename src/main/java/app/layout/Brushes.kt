package app.layout

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Forwarder for Java code: Brush.verticalGradient (its JVM name is not writable), colours packed in longs. */
object Brushes {
  /** From the top down to endY; the mask defaults only the tile mode. */
  @JvmStatic
  fun verticalGradient(colors: LongArray, endY: Float, mask: Int): Brush = Brush.verticalGradient(colors.map { Color(it.toULong()) }, endY = endY)
}
