/*
 * Adapts a shader into a foreground style whose brush is that shader and whose type id is
 * unspecified.
 */
package app.brush

import app.paint.Brush
import app.paint.ColorConstants
import app.paint.Shader

data class BrushStyle(
    val value: Shader,
    override val alpha: Float
) : ForegroundStyle {
    override fun getTypeId(): Long = ColorConstants.UNSPECIFIED_SPACE

    override fun getBrush(): Brush = value
}
