package ui.painter

import ui.draw.DrawScope
import ui.geometry.unpackSize
import ui.graphics.ColorFilter
import ui.graphics.ImageBitmap
import ui.unit.IntOffset
import ui.unit.IntSize

/**
 * [Painter] implementation that renders an [ImageBitmap].
 *
 * @param image source [ImageBitmap] to draw
 * @param srcOffset Optional position within [image] to source the image from. Defaults to
 * the origin
 * @param srcSize Optional size to select from [image] to draw Defaults to the size of
 * [image]
 * @param filterQuality Sampling algorithm applied to a bitmap when it is scaled and drawn into
 * the destination. The default is Low (1)
 */
class BitmapPainter(
    val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset(0, 0),
    private val srcSize: IntSize = IntSize(image.bitmap.width, image.bitmap.height),
    private val filterQuality: Int = 1 // Low
) : Painter() {

    /**
     * These are kept apart from the base class copies and are the values onDraw actually uses.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    private val size: IntSize

    init {
        // The source rectangle must lie inside the bitmap. A zero width or height passes.
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                srcSize.width >= 0 && srcSize.height >= 0 &&
                srcOffset.x + srcSize.width <= image.bitmap.width &&
                srcOffset.y + srcSize.height <= image.bitmap.height
        )
        size = srcSize
    }

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.colorFilter = colorFilter
    }

    /**
     * This reports the source region size, not the full bitmap size.
     */
    override val intrinsicSize: Long
        get() = size.unpackSize()

    override fun onDraw(drawScope: DrawScope) {
        // Inside onDraw this is the area already inset by Painter.draw, so the image fills the
        // requested size.
        val drawSize = drawScope.canvasDrawScope.size
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(
                Math.round(Float.fromBits((drawSize shr 32).toInt())),
                Math.round(Float.fromBits((drawSize and 0xffffffffL).toInt()))
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are left out, so two painters that differ only in these are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    /**
     * This uses the same fields as equals, so equal painters hash alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        val filterQualityName = when (filterQuality) {
            0 -> "None"
            1 -> "Low"
            2 -> "Medium"
            3 -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=$srcOffset, " +
                "srcSize=$srcSize, " +
                "filterQuality=$filterQualityName" +
                ")"
    }
}
