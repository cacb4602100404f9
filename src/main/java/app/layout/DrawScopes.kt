/*
 * Turns Java drawing calls into DrawScope calls. Packed longs are unpacked into Color, Offset,
 * Size and CornerRadius, and mask bits choose a default in place of the passed argument. dpToPx
 * and spToPx convert lengths with the scope's density, and size() returns the drawing area packed
 * so Java can work out positions. Strokes built by stroke() are passed as the style of drawArc,
 * drawCircle or drawRect.
 */
package app.layout

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Forwarder for Java code that draws: DrawScope and Density members whose JVM names are not
 * writable. Colours, offsets and sizes are passed packed in longs, as Compose stores them; a mask
 * bit set means "use the default" for that parameter, as in Kotlin's $default calls.
 */
object DrawScopes {
  /**
   * Reads the long as the ULong bits that Compose uses for a Color, so a colour packed with
   * value.toLong() comes back unchanged.
   */
  private fun color(value: Long) = Color(value.toULong())

  /** Dp to pixels. */
  @JvmStatic fun dpToPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

  /** Sp to pixels. */
  @JvmStatic fun spToPx(density: Density, sp: Float): Float = with(density) { sp.sp.toPx() }

  /** The size of the drawing area, packed. */
  @JvmStatic fun size(scope: DrawScope): Long = scope.size.packedValue

  /** drawArc without a centre line; mask bit 4 defaults topLeft to the origin, bit 5 size to the rest of the area. */
  @JvmStatic
  fun drawArc(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle, mask: Int) {
    // Bit 4 has the value 16; when it is set, the passed topLeft is ignored and the arc starts at
    // the origin.
    val origin = if (mask and 16 != 0) Offset.Zero else Offset(topLeft)
    // Bit 5 (32) stretches the arc's box from its origin to the far corner: in a 200 by 100 area
    // with origin (20, 10), the box is 180 by 90.
    val area = if (mask and 32 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size)
    // false is useCenter, so no lines are drawn to the centre. style is passed by name so that the
    // parameters between them keep their defaults.
    scope.drawArc(color(color), startAngle, sweepAngle, false, origin, area, style = style)
  }

  /** drawCircle; mask bit 4 defaults the style to Fill. */
  @JvmStatic
  fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
    // A null style is also drawn as Fill, so Java can pass null instead of setting bit 4.
    scope.drawCircle(color(color), radius, Offset(center), style = if (mask and 16 != 0 || style == null) Fill else style)
  }

  /** drawRect filled with a brush; mask bit 3 defaults alpha to 1, bit 4 the style to Fill. */
  @JvmStatic
  fun drawRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    // Bit 3 (8) gives full opacity. Bit 4 (16) or a null style fills the rectangle instead of
    // stroking it.
    scope.drawRect(brush, Offset(topLeft), Size(size), if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || style == null) Fill else style)
  }

  @JvmStatic
  fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float) {
    scope.drawLine(color(color), Offset(start), Offset(end), strokeWidth)
  }

  @JvmStatic
  fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long) {
    scope.drawRoundRect(color(color), Offset(topLeft), Size(size), CornerRadius(cornerRadius))
  }

  /** A Stroke; mask bits 1 to 4 default the miter, cap (Butt), join (Miter) and path effect. */
  @JvmStatic
  fun stroke(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke =
    Stroke(
      width = width,
      miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
      cap = if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 0 -> StrokeCap.Butt; 1 -> StrokeCap.Round; else -> StrokeCap.Square },
      join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 0 -> StrokeJoin.Miter; 1 -> StrokeJoin.Round; else -> StrokeJoin.Bevel },
      pathEffect = if (mask and 16 != 0) null else pathEffect,
    )
}
