/*
 * Lets Java set a modifier's height, width or square size from float dp values. Each call converts
 * its value with .dp and chains the constraint onto the modifier it receives, so the order of
 * calls becomes the modifier order.
 */
package app.foundation.layout

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarders for Java code: Modifier.height/width/size (their JVM names are not writable in Java). Sizes in dp. */
object Sizes {
  @JvmStatic
  fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

  @JvmStatic
  fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

  @JvmStatic
  fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
