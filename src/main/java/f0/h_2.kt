package f0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Forwarder for Java code: Arrangement.spacedBy in dp (its JVM name is not writable). */
object h_2 {
  @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
