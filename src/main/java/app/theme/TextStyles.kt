/*
 * Turns a Java caller's flat argument list into one TextStyle.copy call. Colour, size and weight
 * each come either from the style or from a packed argument that is decoded here.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Forwarder for Java code: TextStyle.copy (its JVM name is not writable), with the colour and size
 * packed in longs. A set mask bit keeps the style's own colour (bit 0), size (bit 1) or weight
 * (bit 2); the other parameters are never changed by the callers.
 */
object TextStyles {
  /**
   * Example: mask 5 sets bits 0 and 2, so colour and weight stay as they were and only the size is
   * taken from fontSize.
   */
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun copy(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    letterSpacing: Long,
    background: Long,
    textDecoration: Any?,
    mask: Int,
  ): TextStyle =
    style.copy(
      color = if (mask and 1 != 0) style.color else Color(color.toULong()),
      fontSize = if (mask and 2 != 0) style.fontSize else textUnit(fontSize),
      fontWeight = if (mask and 4 != 0) style.fontWeight else fontWeight,
    )

  /** A TextUnit from its packed form: the unit type in bits 32 to 39, the value's float bits below. */
  private fun textUnit(packed: Long): TextUnit {
    // toInt keeps the low 32 bits, which are the float's bits, and drops the unit bits above them.
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
      // Example: 0x141600000 has unit 1 and float bits 0x41600000, which gives 14.0.sp. Any unit
      // other than 1 or 2 gives Unspecified.
      0x100000000L -> value.sp
      0x200000000L -> value.em
      else -> TextUnit.Unspecified
    }
  }
}
