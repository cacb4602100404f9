/*
 * Lets Java build a Compose spaced-by arrangement from a plain float, which is converted to dp
 * before the call.
 */
package app.foundation.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Forwarder for Java code: Arrangement.spacedBy in dp (its JVM name is not writable). */
object Arrangements {
  @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
