package f0

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarders for Java code: Modifier.height/width/size (their JVM names are not writable in Java). Sizes in dp. */
object x1_2 {
  @JvmStatic
  fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

  @JvmStatic
  fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

  @JvmStatic
  fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
