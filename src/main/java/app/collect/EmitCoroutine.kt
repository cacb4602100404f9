/*
 * Emits one value into a flow collector, built from an array of collected values: either the first
 * color that differs from the default, or display settings assembled by casting each array slot.
 */
package app.collect

import app.display.DisplaySettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * An empty array, or one holding only defaults, emits the default.
 */
suspend fun FlowCollector<ColorValue>.emitFirstNonDefault(values: Array<ColorValue>) =
    emit(values.firstOrNull { it != ColorDefaults.DEFAULT } ?: ColorDefaults.DEFAULT)

suspend fun FlowCollector<DisplaySettings>.emitDisplaySettings(values: Array<Any?>) =
    emit(buildDisplaySettings(values))

/**
 * Slots are read by fixed position, not in field order; the array needs at least 13 entries, and a
 * slot holding another type fails at its cast.
 */
private fun buildDisplaySettings(flows: Array<Any?>) = DisplaySettings(
    verticalBufferRatio = flows[0] as Int,
    horizontalBufferRatio = flows[3] as Int,
    verticalHighlightRatio = flows[6] as Int,
    horizontalHighlightRatio = flows[5] as Int,
    lightnessChange = flows[7] as Int,
    fontSizeModifier = flows[8] as Int,
    font = flows[1] as String,
    bitmapYPointShift = flows[2] as Int,
    isAlwaysDark = flows[4] as Boolean,
    drawerAlpha = flows[9] as Int,
    useStatusBarColor = flows[10] as Boolean,
    applySwipeBehavior = flows[11] as Boolean,
    layoutOrientation = flows[12] as Int
)
