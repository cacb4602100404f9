/*
 * Builds the Compose pieces of a day screen for a sun and moon forecast: a header that shrinks as
 * its content scrolls, a scrolling date strip, moon and sun time panels, clipped period time
 * ranges, an animated bar timeline and a percentage ring. Each composable keeps only its own
 * remembered state and shares none with the others; callers pass in dates, zone ids, 12/24-hour
 * choice and a premium flag. When premium is false, the time and phase values are passed through
 * lockedBlur and the moon image is swapped for a fixed one. The sun arc and the timeline bars are
 * drawn by SunArcDrawer and TimelineDrawer, which receive colours as packed longs. The overloads
 * at the end take longs, floats and nullable modifiers, and the JvmName fixes the class name that
 * callers outside Kotlin see.
 */
@file:JvmName("SelmebexComposablesKt")

package app.selmebex.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import app.selmebex.ui.SelmebexPeriodsText as TimeRangeText
import app.selmebex.ui.premium.PremiumDialog
import app.selmebex.ui.util.lockedBlur
import com.antonnikitin.solunarforecast.R
import helpers.textSize as nonScaledSp
import io.github.fornewid.placeholder.foundation.PlaceholderHighlight
import io.github.fornewid.placeholder.foundation.placeholder
import io.github.fornewid.placeholder.foundation.shimmer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch
import selmebex.MoonEvent
import selmebex.MoonInfo
import selmebex.zoneIdOf

/**
 * Wraps content in a Card whose container colour is the theme's primaryContainer, so every section
 * has the same surface.
 */
@Composable
fun ScreenSurface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        content()
    }
}

/**
 * Lays the nav row over a vertically scrolling column, and the scroll position drives the header
 * height.
 */
@Composable
fun MonthHeader(navContent: @Composable RowScope.() -> Unit, content: @Composable ColumnScope.() -> Unit) {
    val maxHeaderHeight = 130.dp
    // The scroll state lives here, not in the caller, because headerHeight must read its pixel
    // value on every recomposition.
    val scrollState = rememberScrollState()
    // The header shrinks as the content scrolls, down to a minimum height
    val headerHeight = (maxHeaderHeight - with(LocalDensity.current) { scrollState.value.toDp() })
        .coerceIn(60.dp, maxHeaderHeight)
    // The Row is placed after the Column in the Box, so it draws on top of the content, which is
    // padded down by the same headerHeight.
    Box(Modifier.fillMaxSize()) {
        // As the header shrinks, the top padding shrinks with it and the content moves up. For
        // example, a 40dp scroll gives a 90dp header and a 90dp padding, and from 70dp of scroll
        // on both stay at 60dp.
        Column(
            Modifier
                .padding(top = headerHeight)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            content()
        }
        // Its height follows headerHeight, so the nav content stays vertically centred as the
        // header collapses.
        Row(
            modifier = Modifier.fillMaxWidth().height(headerHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            navContent()
        }
    }
}

/**
 * Shows a horizontal strip of dates with previous and next arrows. Every tap and every arrow press
 * reports the new date through onDateChanged.
 */
@Composable
fun DateStrip(
    selectedDate: LocalDate,
    modifier: Modifier,
    startColor: Color,
    endColor: Color,
    enabled: Boolean,
    selected: Boolean = true,
    onDateChanged: (LocalDate) -> Unit
) {
    // Holds 1001 dates, from 500 days before selectedDate to 500 days after, so index 500 is
    // always selectedDate itself. The list is rebuilt whenever selectedDate changes.
    val days = remember(selectedDate) {
        (-500..500).map { DateItem(selectedDate.plusDays(it.toLong())) }
    }
    // Starts at the middle index, the selectedDate entry. Because it is keyed on selectedDate, a
    // new date coming back from the caller resets the selection to the middle.
    val selectedIndex = remember(selectedDate) { mutableIntStateOf(days.size / 2) }
    val listState = rememberLazyListState()
    // Jumps without animation to the middle item each time selectedDate changes, so the rebuilt
    // list opens on the selected day.
    LaunchedEffect(selectedDate) {
        val index = days.size / 2
        listState.scrollToItem(index)
    }
    // Each change of index (arrow or tap) animates the chosen item to the start of the visible
    // row.
    LaunchedEffect(selectedIndex.intValue) {
        listState.animateScrollToItem(selectedIndex.intValue)
    }
    Row(modifier = modifier.fillMaxWidth()) {
        // The guard and the enabled check both stop the index from going below 0. The callback
        // receives the date at the new index.
        NavIconButton(
            onClick = {
                if (selectedIndex.intValue > 0) {
                    selectedIndex.intValue -= 1
                    onDateChanged(days[selectedIndex.intValue].date)
                }
            },
            icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            enabled = selectedIndex.intValue > 0 && enabled,
            tint = endColor
        )
        // Takes all the width left between the two 40dp arrow boxes.
        Box(Modifier.weight(1f)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState
            ) {
                itemsIndexed(days) { index, item ->
                    DayCell(
                        item = item,
                        selected = index == selectedIndex.intValue,
                        modifier = Modifier.width(48.dp).clickable(enabled = enabled) {
                            // Stores the tapped index before calling back, so the scroll effect
                            // keyed on the index runs even if the caller ignores the callback.
                            selectedIndex.intValue = index
                            onDateChanged(item.date)
                        },
                        startColor = startColor,
                        endColor = endColor
                    )
                }
            }
        }
        // Mirrors the left arrow: it stops at the last index, days.size - 1, which is 1000.
        NavIconButton(
            onClick = {
                if (selectedIndex.intValue < days.size - 1) {
                    selectedIndex.intValue += 1
                    onDateChanged(days[selectedIndex.intValue].date)
                }
            },
            icon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            enabled = selectedIndex.intValue < days.size - 1 && enabled,
            tint = endColor
        )
    }
}

/**
 * Stacks the month abbreviation, the day number and the weekday over an underline bar. Text sizes
 * go through nonScaledSp.
 */
@Composable
fun DayCell(
    item: DateItem,
    selected: Boolean,
    modifier: Modifier,
    startColor: Color,
    endColor: Color
) {
    val date = item.date
    // The selected cell uses startColor for its text and its bar. Other cells use endColor for
    // text and a white bar.
    val tint = if (selected) startColor else endColor
    val indicatorColor = if (selected) startColor else Color.White
    Column(
        modifier = modifier.fillMaxHeight().padding(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The month and weekday names come in the default locale and are uppercased with
        // Locale.ROOT, so the case mapping does not depend on the device language.
        Text(
            text = date.format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault())).uppercase(Locale.ROOT),
            color = tint,
            fontSize = nonScaledSp(12f),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            lineHeight = nonScaledSp(12f)
        )
        Text(
            text = date.format(DateTimeFormatter.ofPattern("d")),
            color = tint,
            fontSize = nonScaledSp(28f),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = nonScaledSp(28f)
        )
        Text(
            text = date.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())).uppercase(Locale.ROOT),
            color = tint,
            fontSize = nonScaledSp(12f),
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
            lineHeight = nonScaledSp(12f)
        )
        // Leaves a 4dp gap above the 3dp bar that marks the selected day.
        Spacer(Modifier.height(4.dp))
        HorizontalDivider(thickness = 3.dp, color = indicatorColor)
    }
}

/**
 * Shows a fixed-height call to action. Its button opens PremiumDialog, and the dialog's dismiss
 * closes it again.
 */
@Composable
fun PremiumPrompt() {
    // Remembered locally, so the dialog's open state belongs to this prompt and is lost if the
    // prompt leaves the composition.
    var showDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp).height(254.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(10.dp))
        Icon(
            painter = painterResource(R.drawable.fhst_rounded),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.premium_feature),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.pro_desc),
            color = MaterialTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(20.dp))
        Button(onClick = { showDialog = true }, modifier = Modifier.width(200.dp)) {
            Text(text = "Pro")
        }
    }
    // Placed outside the Column, so the dialog does not count toward the fixed 254dp layout.
    if (showDialog) {
        PremiumDialog(onDismiss = { showDialog = false })
    }
}

/**
 * Lays out three columns: a moon image with its phase name, a column of labels, and a column of
 * values. The values use the 12- or 24-hour format and are blurred through lockedBlur when premium
 * is false.
 */
@Composable
fun MoonInfoSection(moonInfo: MoonInfo, is12h: Boolean, premium: Boolean) {
    val labelStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSecondary,
        fontSize = nonScaledSp(14f),
        lineHeight = nonScaledSp(20f)
    )
    val valueStyle = TextStyle(
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = nonScaledSp(16f),
        lineHeight = nonScaledSp(20f)
    )
    // A single flag drives lockedBlur on the phase name and on all four values.
    val locked = !premium
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // Two images of the same size are stacked: a background disc tinted onSecondary and,
            // on top, the phase drawing tinted primary.
            Box(Modifier.size(100.dp)) {
                Image(
                    painter = painterResource(R.drawable.wi_moon_alt_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary)
                )
                // Without premium, the fixed new-moon drawable replaces moonInfo.phaseIcon, so the
                // real phase is never drawn.
                Image(
                    painter = painterResource(if (premium) moonInfo.phaseIcon else R.drawable.wi_moon_alt_new),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                )
            }
            // The label is pulled up by 12dp to sit tight under the 100dp image. Its text still
            // comes from the real phase, under the blur.
            Text(
                text = stringResource(moonInfo.phase.labelRes).uppercase(Locale.ROOT),
                modifier = Modifier.offset(x = 0.dp, y = (-12).dp).lockedBlur(locked),
                textAlign = TextAlign.Center,
                style = labelStyle
            )
        }
        Spacer(Modifier.width(2.dp))
        // The labels column is 110dp tall and the values column 105dp; SpaceBetween spreads the
        // four rows of each so they line up roughly across.
        Column(
            modifier = Modifier.weight(1f).height(110.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            Text(text = stringResource(R.string.moon_rise), style = labelStyle)
            Text(text = stringResource(R.string.zenith), style = labelStyle)
            Text(text = stringResource(R.string.moon_set), style = labelStyle)
            Text(text = stringResource(R.string.illumination), style = labelStyle)
        }
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier.width(70.dp).height(105.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = buildTimeText(moonInfo.rise, is12h),
                modifier = Modifier.lockedBlur(locked),
                lineHeight = nonScaledSp(20f)
            )
            Text(
                text = buildTimeText(moonInfo.zenith, is12h),
                modifier = Modifier.lockedBlur(locked),
                lineHeight = nonScaledSp(20f)
            )
            Text(
                text = buildTimeText(moonInfo.set, is12h),
                modifier = Modifier.lockedBlur(locked),
                lineHeight = nonScaledSp(20f)
            )
            // Shows moonInfo.illumination as-is with a percent sign, so it is expected to be a
            // percentage already.
            Text(
                text = "${moonInfo.illumination}%",
                modifier = Modifier.lockedBlur(locked),
                lineHeight = nonScaledSp(20f),
                style = valueStyle
            )
        }
    }
}

/**
 * A 40dp-wide, full-height tap target with a centred icon. When it is disabled it ignores taps.
 */
@Composable
fun NavIconButton(
    onClick: () -> Unit,
    icon: ImageVector,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    tint: Color
) {
    Box(
        modifier = modifier.width(40.dp).fillMaxHeight().clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A disabled button keeps its tint at half alpha, so it stays visible but looks dimmed.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = if (enabled) tint else tint.copy(alpha = 0.5f)
        )
    }
}

/**
 * Lists each period as a from–to row covering halfWindowMinutes either side of its peak. Callers
 * pass 90 for major periods and 60 for minor ones, so unclipped rows span three hours and two.
 */
@Composable
fun TimeRangeList(
    periods: ArrayList<MoonEvent>,
    halfWindowMinutes: Long,
    date: LocalDate,
    timeZoneId: String,
    is12h: Boolean,
    modifier: Modifier = Modifier
) {
    // Builds the text rows in one pass on every recomposition; nothing is remembered.
    val zone = zoneIdOf(timeZoneId)
    val base = date.atStartOfDay(zone)
    val fmt = if (is12h) "h:mm" else "HH:mm"
    // Midnight of date in the zone; dayEnd, one day later, is the upper bound for clipping.
    val dayStart = base.toLocalDate().atStartOfDay(zone)
    val ranges = ArrayList<TimeRangeText>()
    // Worked example with halfWindowMinutes 90 and a peak at 23:10: the start is 21:40, and the
    // end of 00:40 next day is clipped to dayEnd, so the row reads 21:40 to 00:00.
    for (period in periods) {
        val peak = period.time
        val formatter = DateTimeFormatter.ofPattern(fmt)
        val amPmFormatter = DateTimeFormatter.ofPattern("a")
        val dayEnd = dayStart.plusDays(1L)
        // The period is clipped to the selected day and rounded to whole minutes
        var start = peak.minusMinutes(halfWindowMinutes)
        if (start < dayStart) {
            start = dayStart
        }
        // Adding 30 seconds before truncating rounds to the nearest minute, so 05:12:40 becomes
        // 05:13 and 05:12:20 becomes 05:12.
        val from = start.plusSeconds(30L).truncatedTo(ChronoUnit.MINUTES)
        var end = peak.plusMinutes(halfWindowMinutes)
        if (end > dayEnd) {
            end = dayEnd
        }
        // A period that lies wholly before the day gets a start clipped to dayStart and an end
        // before it, and one wholly after gets an end clipped to dayEnd and a start after it.
        // Either way from is not before to.
        val to = end.plusSeconds(30L).truncatedTo(ChronoUnit.MINUTES)
        // Rows that clipping leaves empty or reversed are dropped. For example, a 60-minute half
        // window around a peak at 22:00 the day before gives from 00:00 and to 23:00 of that
        // earlier day, so no row is added.
        if (from < to) {
            ranges.add(
                TimeRangeText(
                    from.format(formatter),
                    to.format(formatter),
                    from.format(amPmFormatter),
                    to.format(amPmFormatter)
                )
            )
        }
    }
    // Each row reads as a large bold time, a small raised arrow and a second time. In 12-hour mode
    // each time carries a small am/pm suffix.
    Column(modifier) {
        ranges.forEach { r ->
            val timeStyle = SpanStyle(
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
            val amPmStyle = SpanStyle(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light
            )
            // The arrow is smaller than the times and lifted a little by its baseline shift, so it
            // sits near their middle.
            val arrowStyle = SpanStyle(
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                baselineShift = BaselineShift(0.2f)
            )
            // appendTimeRange runs inside the timeStyle span, so the digits take that style and
            // only the am/pm suffix overrides it with amPmStyle.
            Text(
                text = buildAnnotatedString {
                    withStyle(timeStyle) {
                        appendTimeRange(this, is12h, amPmStyle, r.fromTime, r.fromAmPm)
                    }
                    withStyle(arrowStyle) {
                        append(" \u2794 ")
                    }
                    withStyle(timeStyle) {
                        appendTimeRange(this, is12h, amPmStyle, r.toTime, r.toAmPm)
                    }
                },
                modifier = Modifier.padding(vertical = 2.dp)
            )
        }
    }
}

/**
 * Draws the sun's arc with its animated position, then the dawn, rise, zenith, set and dusk times
 * in five equal columns.
 */
@Composable
fun SunTimesSection(
    timeZoneId: String,
    times: DayTimes,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    is12h: Boolean,
    premium: Boolean
) {
    val now = LocalTime.now(zoneIdOf(timeZoneId))
    // Missing rise or set times fall back to 06:00 and 18:00, so the arc still has a span to
    // measure.
    val start = times.rise?.toLocalTime() ?: LocalTime.of(6, 0)
    val end = times.set?.toLocalTime() ?: LocalTime.of(18, 0)
    // Seconds of daylight, compared as time of day only. A set earlier than the rise gives zero or
    // less, and progress then stays 0.
    val total = (end.toSecondOfDay() - start.toSecondOfDay()).toFloat()
    // Share of the daylight span that has already passed
    var progress = 0f
    if (enabled) {
        val totalSeconds = total.toInt()
        if (totalSeconds > 0) {
            // Example: rise 06:30, set 19:30 and now 13:00 give 23400 of 46800 seconds, so
            // progress is 0.5. Before the rise it clamps to 0, and after the set to 1.
            progress = (now.toSecondOfDay() - start.toSecondOfDay()).coerceIn(0, totalSeconds) / total
        }
    }
    // True only strictly between rise and set. It is also false whenever enabled is false, because
    // progress then stays 0.
    val isDaytime = progress > 0f && progress < 1f
    // Remembered once and starting at 0, so the sun first slides in from the arc's start. Later
    // changes animate from wherever it is.
    val sunPosition = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // progress is recomputed from the clock on each recomposition, so the effect restarts only
    // when that value changes, and each change animates the sun over one second.
    LaunchedEffect(progress) {
        scope.launch {
            sunPosition.animateTo(progress, animationSpec = tween(1000))
        }
    }
    val lineColor = MaterialTheme.colorScheme.onSecondary
    val sunColor = MaterialTheme.colorScheme.onPrimary
    // The font is looked up on every composition and may be null; it is handed to the drawer as it
    // is.
    val typeface: Typeface? = ResourcesCompat.getFont(LocalContext.current, R.font.weathericons)
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.Center) {
            // The dashed arc, with the sun on it and the part of the day behind it when the day
            // is today, the sun is up and the times are not locked.
            Canvas(
                modifier = Modifier.fillMaxWidth().size(90.dp),
                onDraw = SunArcDrawer(lineColor.value.toLong(), enabled, isDaytime, premium, sunColor.value.toLong(), sunPosition, typeface)
                    as DrawScope.() -> Unit
            )
        }
        val labelStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = nonScaledSp(14f),
            textAlign = TextAlign.Center
        )
        Column {
            // Each label and each time has weight 1f in a full-width row, so the five values line
            // up under their five labels.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.dawn), Modifier.weight(1f), style = labelStyle)
                Text(stringResource(R.string.rise), Modifier.weight(1f), style = labelStyle)
                Text(stringResource(R.string.zenith), Modifier.weight(1f), style = labelStyle)
                Text(stringResource(R.string.set), Modifier.weight(1f), style = labelStyle)
                Text(stringResource(R.string.dusk), Modifier.weight(1f), style = labelStyle)
            }
            Spacer(Modifier.height(2.dp))
            val locked = !premium
            // Every value goes through buildTimeText with the same is12h setting, and lockedBlur
            // gets the same locked flag.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = buildTimeText(times.dawn, is12h),
                    modifier = Modifier.weight(1f).lockedBlur(locked),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = buildTimeText(times.rise, is12h),
                    modifier = Modifier.weight(1f).lockedBlur(locked),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = buildTimeText(times.zenith, is12h),
                    modifier = Modifier.weight(1f).lockedBlur(locked),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = buildTimeText(times.set, is12h),
                    modifier = Modifier.weight(1f).lockedBlur(locked),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = buildTimeText(times.dusk, is12h),
                    modifier = Modifier.weight(1f).lockedBlur(locked),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * is12h selects the 12-hour pattern, with a smaller am/pm suffix after a hair space. A null time
 * shows dashes and no suffix.
 */
@Composable
fun buildTimeText(time: ZonedDateTime?, is12h: Boolean): AnnotatedString {
    // "h:mm" drops the leading zero of the 12-hour clock, and "HH:mm" pads the 24-hour one, so
    // 07:05 shows as 7:05 or 07:05.
    val fmt = if (is12h) "h:mm" else "HH:mm"
    return buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onPrimary, fontSize = nonScaledSp(16f))) {
            append(time?.format(DateTimeFormatter.ofPattern(fmt)) ?: "- - : - -")
        }
        // The suffix and its hair space are added only in 12-hour mode, so 24-hour text has
        // nothing after the digits.
        if (is12h) {
            append("\u200a")
            withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSecondary, fontSize = nonScaledSp(12f))) {
                append(time?.format(DateTimeFormatter.ofPattern("a")) ?: "")
            }
        }
    }
}

/**
 * Draws one animated bar per value on a Canvas and leaves a fixed gap below it for the hour
 * labels.
 */
@Composable
fun DayTimeline(
    values: List<Float>,
    modifier: Modifier,
    spacing: Float = 2f,
    animationDuration: Int = 600,
    textColor: Color,
    barColor: Color,
    currentColor: Color,
    is12h: Boolean,
    isToday: Boolean,
    timeZoneId: String
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // One bar is drawn per value, so the drawer gets this count along with one Animatable per bar.
    val count = values.size
    // Index of the current half-hour slot of the day
    val currentSlot = (LocalTime.now(zoneIdOf(timeZoneId)).toSecondOfDay() / 1800).coerceIn(0, 47)
    // Holds 25 pairs, for hours 0 through 24, so the axis has a label at both ends. Each pair
    // gives the 24-hour text, then the 12-hour text, which carries am/pm every third hour.
    val hourLabels = listOf(
        Pair("0", "12"),
        Pair("1", "1"),
        Pair("2", "2"),
        Pair("3", "3am"),
        Pair("4", "4"),
        Pair("5", "5"),
        Pair("6", "6am"),
        Pair("7", "7"),
        Pair("8", "8"),
        Pair("9", "9am"),
        Pair("10", "10"),
        Pair("11", "11"),
        Pair("12", "12"),
        Pair("13", "1"),
        Pair("14", "2"),
        Pair("15", "3pm"),
        Pair("16", "4"),
        Pair("17", "5"),
        Pair("18", "6pm"),
        Pair("19", "7"),
        Pair("20", "8"),
        Pair("21", "9pm"),
        Pair("22", "10"),
        Pair("23", "11"),
        Pair("0", "12")
    )
    // Rebuilt only when the number of values changes, so a new list of the same length animates
    // the existing bars instead of restarting them from 0.
    val animatables = remember(count) { List(count) { Animatable(0f) } }
    // Starts one coroutine per bar on the composition scope, so all bars move at once. A newer
    // animateTo on the same Animatable cancels the one still running.
    LaunchedEffect(values) {
        values.forEachIndexed { index, value ->
            scope.launch {
                // getOrNull skips any index without an Animatable instead of throwing.
                animatables.getOrNull(index)?.animateTo(value, animationSpec = tween(animationDuration))
            }
        }
    }
    // Null means no bar is selected. The drawer gets this state together with currentSlot and the
    // colours.
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val dragOffset = remember { mutableStateOf(0f) }
    // Rounded bars spacing dp apart over an hour axis, with faint guides at the labelled hours.
    // The current slot of today and a selected bar take currentColor. The labels hang below the
    // canvas, in the room the spacer after it keeps.
    Canvas(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp),
        onDraw = TimelineDrawer(
            density, count, textColor.value.toLong(), is12h, hourLabels, animatables, currentColor.value.toLong(),
            barColor.value.toLong(), isToday, currentSlot, spacing, selectedIndex
        ) as DrawScope.() -> Unit
    )
    // Reserves 30dp under the canvas, the room the hour labels hang into.
    Spacer(Modifier.height(30.dp))
}

/**
 * topLeft is the top-left corner of the ellipse's bounding box, and half of width and height are
 * added to reach the middle. Angle is in degrees with 0 pointing right. Because y grows downward,
 * 270 is the top.
 */
fun offsetByAngle(topLeft: Offset, width: Float, height: Float, angle: Float): Offset {
    // Worked example: topLeft (0,0), width 200, height 100 and angle 270 give cos 0 and sin -1, so
    // the point is (100, 0), the top middle; angle 180 gives (0, 50).
    val rad = Math.toRadians(angle.toDouble())
    val dx = (width / 2f) * cos(rad).toFloat()
    val dy = (height / 2f) * sin(rad).toFloat()
    // Half the width and height are used as the radii, so the point always lies on the ellipse
    // that fills the box.
    return Offset((topLeft.x + width / 2f) + dx, (topLeft.y + height / 2f) + dy)
}

/**
 * Appends a time string and, in 12-hour mode with a non-empty suffix, a hair space and the suffix
 * in amPmStyle; the caller's open span styles the time itself.
 */
fun appendTimeRange(
    builder: AnnotatedString.Builder,
    is12h: Boolean,
    amPmStyle: SpanStyle,
    time: String,
    amPm: String
) {
    builder.append(time)
    // An empty suffix adds nothing, not even the hair space, so a row without am/pm ends right at
    // its digits.
    if (is12h && amPm.isNotEmpty()) {
        builder.append("\u200a")
        builder.withStyle(amPmStyle) {
            append(amPm)
        }
    }
}

/**
 * Shows target as a number inside a ring whose sweep is target percent of a full circle.
 */
@Composable
fun AnimatedValue(target: Int, color: Color = MaterialTheme.colorScheme.onPrimary) {
    // Remembered once, so a new target animates the ring from its current sweep, not from zero.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(target) {
        // target is read as a percentage, so 75 gives 0.75 and a 270-degree sweep.
        progress.animateTo(target / 100f, animationSpec = tween(600))
    }
    // The number counts over the same 600ms as the ring, but with LinearOutSlowIn easing, while
    // the ring keeps the default easing of tween, so they can differ mid-animation.
    val animatedValue by animateIntAsState(
        targetValue = target,
        animationSpec = tween(durationMillis = 600, easing = LinearOutSlowInEasing)
    )
    // fillMaxHeight with a 1:1 aspect ratio makes a square sized by the parent's height.
    Box(
        modifier = Modifier.fillMaxHeight().aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.fillMaxSize()) {
            // Starts at -90 degrees, the top, and sweeps clockwise; the stroke is 4dp, converted
            // to pixels in the draw scope.
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = 360f * progress.value,
                useCenter = false,
                style = Stroke(width = 4.dp.toPx())
            )
        }
        Text(text = animatedValue.toString(), color = color)
    }
}

@Composable
fun TimeLabel(
    modifier: Modifier,
    title: String,
    minHeight: Dp = 100.dp,
    isLoaded: Boolean,
    content: @Composable () -> Unit
) {
    // The card keeps at least minHeight while its content loads, and the shimmer placeholder
    // covers it until isLoaded is true.
    Card(
        modifier = modifier
            .heightIn(min = minHeight)
            .placeholder(
                visible = !isLoaded,
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = MaterialTheme.shapes.medium,
                highlight = PlaceholderHighlight.shimmer(highlightColor = MaterialTheme.colorScheme.onSurface)
            ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.titleMedium
        )
        content()
    }
}

// Entry points for the Java lambdas of the screen (MainScreenContent and its pieces): colours and
// offsets come packed in longs, as Compose stores them, since Java cannot call the Kotlin names.

@Composable
fun DateStrip(
    selectedDate: LocalDate,
    modifier: Modifier,
    startColor: Long,
    endColor: Long,
    enabled: Boolean,
    selected: Boolean,
    onDateChanged: (LocalDate) -> Unit
) = DateStrip(selectedDate, modifier, Color(startColor.toULong()), Color(endColor.toULong()), enabled, selected, onDateChanged)

/**
 * Unpacks each colour from its ULong bits with the Color constructor and forwards every other
 * argument unchanged, so callers must pass Color.value bits, not ARGB ints.
 */
@Composable
fun DayTimeline(
    values: List<Float>,
    modifier: Modifier,
    spacing: Float,
    animationDuration: Int,
    textColor: Long,
    barColor: Long,
    currentColor: Long,
    is12h: Boolean,
    isToday: Boolean,
    timeZoneId: String
) = DayTimeline(
    values, modifier, spacing, animationDuration, Color(textColor.toULong()), Color(barColor.toULong()),
    Color(currentColor.toULong()), is12h, isToday, timeZoneId
)

/**
 * Works on packed Offset values: unpacks topLeft, computes the point and returns it packed again.
 */
fun offsetByAngle(topLeft: Long, width: Float, height: Float, angle: Float): Long =
    offsetByAngle(Offset(topLeft), width, height, angle).packedValue

/** A titled card that shimmers until isLoaded; minHeight is in dp. */
@Composable
fun TitledSection(modifier: Modifier, title: String, minHeight: Float, isLoaded: Boolean, content: @Composable () -> Unit) =
    TimeLabel(modifier, title, minHeight.dp, isLoaded, content)

/** The period rows of the moon events given: halfWindowMinutes either side of each. */
@Composable
fun EventList(
    events: ArrayList<MoonEvent>,
    halfWindowMinutes: Long,
    date: LocalDate,
    timeZoneId: String,
    is12h: Boolean,
    modifier: Modifier?
) = TimeRangeList(events, halfWindowMinutes, date, timeZoneId, is12h, modifier ?: Modifier)

/**
 * Forwards every argument unchanged to SunTimesSection.
 */
@Composable
fun DayTimesCard(timeZoneId: String, times: DayTimes, modifier: Modifier, enabled: Boolean, is12h: Boolean, premium: Boolean) =
    SunTimesSection(timeZoneId, times, modifier, enabled, is12h, premium)

/** What the screen shows in place of the activity chart and the periods on a day that needs Pro. */
@JvmField
val placeholderContent: @Composable () -> Unit = { PremiumPrompt() }
