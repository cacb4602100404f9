package ui.painter

import app.navigation.Paint2
import app.webmessage.WebMessageHandler
import ui.draw.DrawScope
import ui.graphics.ColorFilter
import ui.unit.LayoutDirection

/**
 * A value that can be drawn.
 *
 * @see BitmapPainter for the painter that draw [ImageBitmap]s.
 */
abstract class Painter {
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var ownerState: Paint2? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * The intrinsic size of the Painter, as a packed size value.
     */
    abstract val intrinsicSize: Long

    /**
     * Callback to draw to the provided [DrawScope] when the layout containing this [Painter]
     * draws itself.
     *
     * @param drawScope scope to draw into.
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Set the alpha value from the layout containing this [Painter] to be applied when this
     * [Painter] is rendered.
     *
     * @param alpha desired opacity for this [Painter] where 0 is completely transparent and
     * 1 is completely opaque
     */
    abstract fun setAlpha(alpha: Float)

    /**
     * Set the [ColorFilter] from the layout containing this [Painter] to be applied when this
     * [Painter] is drawn.
     *
     * @param colorFilter instance of the [ColorFilter] to be applied.
     */
    abstract fun setColorFilter(colorFilter: ColorFilter?)

    /**
     * Draw into the provided [DrawScope] with the provided color filter.
     *
     * The drawing area is inset so that it matches [size] while [onDraw] runs, and restored
     * afterwards. Nothing is drawn when [alpha] or either dimension of [size] is not positive.
     *
     * @param drawScope The scope to draw into.
     * @param size The packed bounds to draw the [Painter] in.
     * @param alpha Opacity to be applied to the [Painter] when it is rendered
     * @param colorFilter ColorFilter to apply to the [Painter] when it's rendered
     */
    fun draw(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: ColorFilter?) {
        // The alpha and filter are cached so that setAlpha and setColorFilter run only when a
        // value changes, not on every frame.
        with(drawScope) {
            if (this@Painter.alpha != alpha) {
                // Check if we need to update the alpha value
                setAlpha(alpha)
                this@Painter.alpha = alpha
            }
            if (this@Painter.colorFilter != colorFilter) {
                // Check if we need to update the ColorFilter value
                setColorFilter(colorFilter)
                this@Painter.colorFilter = colorFilter
            }
            if (layoutDirection != this@Painter.layoutDirection) {
                this@Painter.layoutDirection = layoutDirection;
            }
            // The packed size holds the width's float bits in the high 32 bits and the height's in
            // the low 32 bits.
            val widthSize = Float.fromBits((size shr 32).toInt())
            val heightSize = Float.fromBits((size and 0xffffffffL).toInt())
            // Shrink the drawing area from the right and bottom down to the requested size
            val insetRight = Float.fromBits((canvasDrawScope.size shr 32).toInt()) - widthSize
            val insetBottom = Float.fromBits((canvasDrawScope.size and 0xffffffffL).toInt()) - heightSize
            (canvasDrawScope.drawContext.transform as WebMessageHandler).setBounds(0.0f, 0.0f, insetRight, insetBottom)
            // The inset is applied even when nothing is drawn, so the matching restore below must
            // always run.
            if (alpha > 0.0f && widthSize > 0.0f && heightSize > 0.0f) {
                // If onDraw throws, the bounds are restored before rethrowing so the caller's
                // transform is not left shrunk.
                try {
                    onDraw(drawScope)
                } catch (e: Throwable) {
                    (canvasDrawScope.drawContext.transform as WebMessageHandler).setBounds(-0.0f, -0.0f, -insetRight, -insetBottom)
                    throw e;
                }
            }
            (canvasDrawScope.drawContext.transform as WebMessageHandler).setBounds(-0.0f, -0.0f, -insetRight, -insetBottom)
        }
    }
}
