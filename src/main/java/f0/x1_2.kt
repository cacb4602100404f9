package f0

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarder for Java code: size modifiers that take dp (their JVM names are not writable). */
object x1_2 {
  @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
