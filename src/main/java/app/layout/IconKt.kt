/*
 * Runs a material3 Icon for Java callers inside the Composer they hold. It passes the painter and
 * description through, turns a null modifier into Modifier, and unpacks the tint long into a
 * Color.
 */
package app.layout

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** Forwarder for Java code: material3 Icon (its JVM name is not writable in Java); a tint of 0 is the content colour. */
object IconKt {
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) {
      // The tint is checked before unpacking because a zero long would otherwise give a fully
      // transparent colour, hiding the icon.
      Icon(painter, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
    }
}
