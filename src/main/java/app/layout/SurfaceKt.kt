/*
 * Runs a material3 Surface in the caller's Composer with the given modifier and colour. Inside it,
 * the content object is called as a (Composer, Int) function with the current composer and 0
 * changed flags, so it must be such a function or the cast fails.
 */
package app.layout

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Forwarder for Kotlin code that holds a Composer: material3 Surface (its JVM name is not writable). */
object SurfaceKt {
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun Surface(
    modifier: Modifier,
    shape: Shape?,
    color: Color,
    contentColor: Long,
    tonalElevation: Float,
    shadowElevation: Float,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    compose(composer, changed) {
      Surface(modifier = modifier, color = color) { (content as (Composer, Int) -> Unit)(currentComposer, 0) }
    }
  }
}
