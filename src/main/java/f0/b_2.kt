package f0

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Forwarder for Java code: padding modifiers in dp (their JVM names are not writable). A set mask
 * bit stands for a side left at its default, which is 0 dp, as the value passed for it is.
 */
object b_2 {
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun z(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)

  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun A(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

  @JvmStatic fun x(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
