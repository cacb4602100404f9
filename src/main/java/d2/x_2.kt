package d2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Forwarder for Java code: Color functions, with colours packed in longs (their JVM names are not writable). */
object x_2 {
  /** Color.Transparent. */
  @JvmField val f: Long = Color.Transparent.value.toLong()

  /** Color(0xAARRGGBB). */
  @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

  @JvmStatic fun z(color: Long): Int = Color(color.toULong()).toArgb()

  /** The colour with another alpha. */
  @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
