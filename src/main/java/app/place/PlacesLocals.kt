/*
 * Composition local for the StateHolder. A read with no provider above it gets a default
 * StateHolder instead of failing.
 */
package app.place

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.review.StateHolder

object PlacesLocals {
  @JvmField
  val LocalStateHolder: ProvidableCompositionLocal<StateHolder> = staticCompositionLocalOf { StateHolder() }
}
