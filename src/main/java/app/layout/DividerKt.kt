/*
 * Draws a material3 horizontal divider for Java callers in the caller's Composer. The int
 * thickness is converted to dp, and the colour is the theme's onSurface with the alpha replaced,
 * so 0.5 gives a half-transparent line.
 */
@file:JvmName("DividerKt")

package app.layout

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Forwarder for Java callers: a divider [thickness] dp thick in the content colour at [alpha]. */
@Suppress("UNUSED_PARAMETER")
fun Divider(modifier: Modifier?, thickness: Int, alpha: Float, composer: Composer, changed: Int, defaults: Int) {
  compose(composer, changed) {
    HorizontalDivider(modifier ?: Modifier, thickness.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = alpha))
  }
}
