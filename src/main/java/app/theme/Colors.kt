/*
 * Lets Java code use Compose colours held as their raw packed longs. Each call rebuilds a Color
 * from the long through toULong and returns the packed value again, except toArgb, which returns
 * the Android colour int.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Forwarder for Java code: Color functions, with colours packed in longs (their JVM names are not writable). */
object Colors {
  /** Color.Transparent. */
  @JvmField val Transparent: Long = Color.Transparent.value.toLong()

  /** Color(0xAARRGGBB). */
  @JvmStatic fun fromArgb(argb: Long): Long = Color(argb).value.toLong()

  @JvmStatic fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

  /** The colour with another alpha. */
  @JvmStatic fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
