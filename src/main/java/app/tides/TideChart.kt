/*
 * Draws a list of fractions as a bar chart. A LaunchedEffect moves one Animatable per value toward
 * that value, and the Canvas reads those animatables on every draw, so bar heights change while
 * the animation runs. The same draw pass puts an hour axis below the bars, and its tick spacing
 * counts two bars per hour.
 */
package app.tides

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.launch

/** The colour of the tide chart's bars. */
val TideChartColor = Color(0xFF4FA3D9)

// Labels of the hours 0 to 24 for the 24-hour and the 12-hour clock.
private val hourLabels = (0..24).map { hour ->
    val h12 = if (hour % 12 == 0) 12 else hour % 12
    // Example: hour 3 gives "3am" and hour 15 gives "3pm". Hour 13 gives a bare "1". Hours 0, 12
    // and 24 all give "12", with first labels "0", "12" and "0".
    val marker = if (hour % 3 == 0 && hour % 12 != 0) (if (hour < 12) "am" else "pm") else ""
    Pair((hour % 24).toString(), "$h12$marker")
}

/**
 * The day's curve as one bar per value (48 half hours), [spacing] dp apart, over an hour axis
 * labelled every second hour, or every third on the 12-hour clock. Today's current half hour is
 * drawn in [highlightColor].
 */
@Composable
fun TideChart(
    values: List<Float>,
    modifier: Modifier,
    spacing: Float,
    animationDuration: Int,
    textColor: Color,
    barColor: Color,
    highlightColor: Color,
    is12h: Boolean,
    isToday: Boolean,
    timeZoneId: String
) {
    val count = values.size
    // Dividing the second of the day by 1800 numbers the half hours 0 to 47. For example, 13:45 is
    // 49500 s, which is slot 27. ZoneId.of throws for an unknown timeZoneId.
    val currentSlot = (LocalTime.now(ZoneId.of(timeZoneId)).toSecondOfDay() / 1800).coerceIn(0, 47)
    // Every bar starts at 0, so bars grow up from the baseline. A new count builds a fresh list,
    // while new values with the same count animate from the current heights.
    val bars = remember(count) { List(count) { Animatable(0f) } }
    // Restarts whenever the values list changes by equality. Each bar animates in its own child
    // coroutine, so all of them move at once.
    LaunchedEffect(values) {
        values.forEachIndexed { index, value ->
            launch { bars.getOrNull(index)?.animateTo(value, tween(animationDuration)) }
        }
    }
    Canvas(modifier.padding(horizontal = 12.dp)) {
        if (count == 0) return@Canvas
        val gap = spacing.dp.toPx()
        // Example: a 500 px width with 48 bars and a 2 px gap gives (500 - 94) / 48 ≈ 8.46 px per
        // bar and a step of about 10.46 px.
        val barWidth = (size.width - (count - 1) * gap).coerceAtLeast(0f) / count
        val step = barWidth + gap
        // The axis and its labels are drawn below the canvas's own bounds, starting 20 px under
        // its bottom.
        val axisY = size.height + 20f
        val paint = Paint().apply {
            color = textColor.toArgb()
            textSize = 12.sp.toPx()
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        drawLine(textColor, Offset(0f, axisY), Offset(size.width, axisY), 3f)
        val every = if (is12h) 3 else 2
        for (hour in 0..24) {
            // Each hour spans two bars, so hour 6 ticks at 12 steps, on the left edge of bar 12.
            val x = hour * step * 2
            val labelled = hour % every == 0
            drawLine(textColor, Offset(x, axisY), Offset(x, axisY + if (labelled) 20f else 10f), 3f)
            if (!labelled) continue
            val label = hourLabels[hour]
            drawIntoCanvas { it.nativeCanvas.drawText(if (is12h) label.second else label.first, x, axisY + 50f, paint) }
            // The faint vertical guides behind labelled hours are left out at the chart edges,
            // hours 0 and 24.
            if (hour != 0 && hour != 24) {
                drawRect(
                    Brush.verticalGradient(listOf(Color.Transparent, textColor.copy(alpha = 0.2f), Color.Transparent), endY = size.height - 30f),
                    Offset(x - 2.5f, 0f),
                    Size(3f, size.height)
                )
            }
        }
        // Height is the animated value times the canvas height, measured up from the bottom. For
        // example, 0.5 on a 200 px canvas draws a bar from y 100 to y 200.
        bars.forEachIndexed { index, bar ->
            val height = size.height * bar.value
            drawRoundRect(
                if (isToday && index == currentSlot) highlightColor else barColor,
                Offset(index * step, size.height - height),
                Size(barWidth, height),
                CornerRadius(5.dp.toPx())
            )
        }
    }
    Spacer(Modifier.height(30.dp))
}
