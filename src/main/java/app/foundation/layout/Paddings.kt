/*
 * Lets Java add Compose padding by passing float dp values. Each value is converted with .dp and
 * forwarded to the matching Modifier.padding overload, which chains the padding after the modifier
 * it is given.
 */
package app.foundation.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarders for Java code: Modifier.padding (its JVM names are not writable in Java). Sizes in dp. */
object Paddings {
  @JvmStatic
  fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

  @JvmStatic
  fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
    modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

  @JvmStatic
  fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
