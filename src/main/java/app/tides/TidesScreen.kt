/*
 * Draws the tides screen: two summary cards for current level and next extreme, a date selector, a
 * swipeable chart, station details, an optional ad, and then either a loading or error state or
 * the day's list of extremes with a datum note. TidesScreen builds a TideViewModel from the
 * PlacesViewModel's settings, location, date and permission flows. It collects two flows from it:
 * one for the chart state and one for the daily curve. It starts loading on first composition and
 * cancels updates when it leaves. Until the state is TideReady, the cards and station row show
 * placeholder values from emptyTidesState under a shimmer. formatHeight and formatTime build
 * spannable strings with a smaller unit or AM/PM suffix, and hermiteInterpolate evaluates a smooth
 * cubic between samples.
 */
package app.tides

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.place.LocationInfo
import com.antonnikitin.solunarforecast.R
import helpers.UpdatingIndicator
import app.place.PlacesViewModel
import helpers.toAnnotatedString
import app.model.DisplaySettings
import model.AltitudeReference
import model.DistanceUnit
import helpers.textSize
import helpers.loadingPlaceholder
import app.layout.swipeGestures
import app.data.TidesRepository
import app.map.compose.ChannelFlowMapper
import app.network.tideApi
import billing.ProProduct
import app.ui2.AdBanner
import java.time.LocalDate
import java.time.ZoneId
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/**
 * Shows one extreme as a fixed 50dp card, with the time on the left and the height on the right,
 * each kept to one line so the card height never changes.
 */
@Composable
fun TideEventRow(
    modifier: Modifier,
    event: ExtremesData
) {
    Card(
        modifier = modifier.height(50.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = event.time.toAnnotatedString(),
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = event.height.toAnnotatedString(),
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}



/**
 * Shows a title over two icon-and-value rows, with icons resolved from the drawable ids in
 * info.icons. Both rows receive the same loaded flag, so they shimmer and reveal together.
 */
@Composable
fun TideInfoCard(
    info: TideCardInfo,
    modifier: Modifier = Modifier,
    loaded: Boolean = true
) {
    val firstIcon = remember(info.icons.first) { info.icons.first }
    val secondIcon = remember(info.icons.second) { info.icons.second }
    val firstPainter = painterResource(firstIcon)
    val secondPainter = painterResource(secondIcon)

    Card(
        modifier = modifier.height(100.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = info.title,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            TideValueRow(firstPainter, info.values.first, loaded)
            TideValueRow(secondPainter, info.values.second, loaded)
        }
    }
}

/**
 * Shows a label over a value in a 90dp card. Both texts carry the placeholder while loaded is
 * false, so the dash placeholders never show bare.
 */
@Composable
fun StationDetailRow(
    modifier: Modifier,
    label: String,
    value: String,
    loaded: Boolean
) {
    Card(
        modifier = modifier.height(90.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = label,
                modifier = Modifier.loadingPlaceholder(!loaded),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = value,
                modifier = Modifier.loadingPlaceholder(!loaded),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Draws one icon and value pair for TideInfoCard.
 */
@Composable
fun TideValueRow(
    icon: Painter,
    label: SpannableString,
    loaded: Boolean
) {
    // Shimmer is on until loaded is true.
    Row(
        modifier = Modifier.loadingPlaceholder(!loaded),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description; the value text beside it
        // carries the meaning.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // No soft wrap plus an ellipsis makes a long value truncate rather than push the second
        // row out of the fixed 100dp card.
        Text(
            text = label.toAnnotatedString(),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}


/**
 * Hosts the whole tides screen for the place and date held by viewModel, and reads display
 * settings from viewModel.state.
 */
@Composable
fun TidesScreen(
    viewModel: PlacesViewModel
) {
    val selectedDate by viewModel.selectedDate.collectAsState()
    // The repository is remembered so recompositions reuse it. The factory below is rebuilt on
    // every composition, but viewModel() only uses it when no TideViewModel exists yet for this
    // owner.
    val repository = remember { TidesRepository(tideApi) }
    val application = LocalContext.current.applicationContext as Application
    val factory = TidesViewModelFactory(
        application,
        repository,
        viewModel.state,
        viewModel.currentLocation,
        viewModel.selectedDate,
        ChannelFlowMapper(viewModel.permission, 0)
    )
    val context: Context = application
    val tideViewModel: TideViewModel =
        androidx.lifecycle.viewmodel.compose.viewModel<TideViewModel>(factory = factory)

    // chartUiState drives the cards, the status area and the event list, while dailyTides only
    // feeds the chart.
    val uiState by tideViewModel.chartUiState.collectAsState()
    val tideCurve by tideViewModel.dailyTides.collectAsState()
    val isLoading = remember(uiState) { uiState is TideLoading }
    val isError = remember(uiState) { uiState is TideError }
    // When the state is not ready, the placeholder data stands in, so now and tides.meta are
    // always non-null below.
    val tides = (uiState as? TideReady)?.data ?: emptyTidesState()
    val now = tides.current
    // hasLocation is true only when the current location value is a LocationInfo, and isPremium
    // only when the permission value is a ProProduct.
    val hasLocation = viewModel.currentLocation.collectAsState().value is LocationInfo
    val isPremium = viewModel.permission.collectAsState().value is ProProduct

    val hapticFeedback = LocalHapticFeedback.current
    // Runs on first composition and again on each change of selectedDate, so every date change
    // gives a haptic tick.
    LaunchedEffect(selectedDate) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    // Keyed on Unit, so loading starts once each time the screen enters composition, and the
    // matching dispose below cancels updates when it leaves.
    LaunchedEffect(Unit) {
        tideViewModel.loadTides()
    }
    DisposableEffect(Unit) {
        onDispose { tideViewModel.cancelUpdates() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 16.dp)
        ) {
            // The cards shimmer until loaded, which here needs loaded data and a location.
            TideInfoCard(
                info = TideCardInfo(
                    Pair(R.drawable.icon_waves, R.drawable.icon_clock),
                    Pair(now.currentHeight, now.currentTime),
                    stringResource(R.string.tides_current_level)
                ),
                modifier = Modifier.weight(1f),
                loaded = uiState is TideReady && hasLocation
            )
            Spacer(modifier = Modifier.width(10.dp))
            // A HIGH next extreme gets the double-up icon and any other type gets double-down. The
            // placeholder data is HIGH, so the shimmer shows the up icon.
            TideInfoCard(
                info = TideCardInfo(
                    Pair(
                        if (now.nextExtremeType == ExtremeType.HIGH) R.drawable.icon_double_up else R.drawable.icon_double_down,
                        R.drawable.icon_clock
                    ),
                    Pair(now.nextExtremeHeight, now.nextExtremeTime),
                    stringResource(R.string.tides_next_extremum)
                ),
                modifier = Modifier.weight(1f),
                loaded = uiState is TideReady && hasLocation
            )
        }

        // Date picks go straight to PlacesViewModel.setSelectedDate. The flag built from isLoading
        // and isError is false while a load runs or after a failure.
        DateSelector(
            selectedDate,
            Modifier.height(70.dp),
            MaterialTheme.colorScheme.onPrimary,
            MaterialTheme.colorScheme.onSecondary,
            !isLoading && !isError,
            false,
            { viewModel.setSelectedDate(it) }
        )

        // The chart, station, ad and results all need a location; without one, only a message card
        // is shown.
        if (hasLocation) {
            // A timeUnit of 0 selects the 12-hour chart axis; any other value gives 24-hour.
            val is12Hour = viewModel.state.value.timeUnit == 0
            val date = viewModel.selectedDate.value
            // Today is taken in the selected place's zone, falling back to the device zone. Near
            // midnight, the place's date can differ from the device's, which changes isToday.
            val todayZoneId = viewModel.currentLocation.value.selected()?.timezone
                ?: TimeZone.getDefault().id
            val isToday = date == LocalDate.now(ZoneId.of(todayZoneId))
            val timeZoneId = viewModel.currentLocation.value.selected()?.timezone
                ?: TimeZone.getDefault().id

            // The first swipe callback moves selectedDate forward one day and the second moves it
            // back one, both through setSelectedDate.
            TideChart(
                tideCurve,
                Modifier
                    .fillMaxWidth()
                    .swipeGestures(
                        { viewModel.setSelectedDate(selectedDate.plusDays(1)) },
                        { viewModel.setSelectedDate(selectedDate.minusDays(1)) }
                    )
                    .height(150.dp),
                0f,
                0,
                MaterialTheme.colorScheme.onSecondary,
                TideChartColor,
                MaterialTheme.colorScheme.onSecondary,
                is12Hour,
                isToday,
                timeZoneId
            )

            // Unlike the cards, this row only waits for TideReady, because this branch already
            // requires a location.
            StationDetailRow(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 16.dp)
                    .padding(bottom = 5.dp),
                label = tides.meta.stationName,
                value = tides.meta.distance,
                loaded = uiState is TideReady
            )

            // The ad and the spacer under it appear only for users without a ProProduct
            // permission.
            if (!isPremium) {
                AdBanner(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 6.dp)
                )
                Spacer(modifier = Modifier.height(6.dp))
            }

            // When not ready, a 30dp gap is followed by a spinner while loading, or by the message
            // and a retry button on error. Any other state shows only the gap.
            if (uiState !is TideReady) {
                Spacer(modifier = Modifier.height(30.dp))
                if (isLoading) {
                    UpdatingIndicator(R.string.updating, MaterialTheme.colorScheme.onPrimary)
                }
                if (isError) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // isError is true only when uiState is TideError, so this cast holds
                        // inside this branch.
                        Text(
                            text = (uiState as TideError).message,
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Button(onClick = { tideViewModel.retry() }) {
                            Text(text = stringResource(R.string.retry))
                        }
                    }
                }
            } else {
                // Draws one card per extreme, in list order, from loaded data only.
                for (event in tides.extremes) {
                    TideEventRow(Modifier.padding(horizontal = 10.dp, vertical = 4.dp), event as ExtremesData)
                }
                Spacer(modifier = Modifier.height(16.dp))

                // The stored index is mapped through AltitudeReference.fromValue. A new datum entry
                // has to be added here, or the when stops compiling.
                val datumName = when (AltitudeReference.fromValue(viewModel.state.value.datum)) {
                    AltitudeReference.MLLW -> context.getString(R.string.datum_mllw)
                    AltitudeReference.MSL -> context.getString(R.string.datum_msl)
                }
                // The chosen datum name is inserted into the tides_datum_info format string.
                val datumInfo = context.getString(R.string.tides_datum_info, datumName)
                val fontSize = textSize(12f)
                val lineHeight = textSize(16f)
                // Half alpha sets the datum note apart from the data above it.
                val color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.5f)
                Text(
                    text = datumInfo,
                    style = TextStyle(
                        color = color,
                        fontSize = fontSize,
                        textAlign = TextAlign.Center,
                        lineHeight = lineHeight
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        } else {
            // Shown in place of all tide content when no location is selected.
            MessageCard(
                Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 15.dp)
            ) {
                Text(text = stringResource(R.string.tides_no_location))
            }
        }
    }
}


/**
 * While uiState is not TideReady, these values fill the info cards and station row, which
 * shimmer in that state. The event list is only drawn from loaded data.
 */
fun emptyTidesState(): TidesData = TidesData(
    ArrayList<ExtremesData>(20).apply {
        // Builds twenty identical dummy extremes. A new list is made on every call, which happens
        // on each recomposition while the state is not ready.
        repeat(20) {
            add(
                ExtremesData(
                    SpannableString("2025-02-04T01:45:00+00:00"),
                    SpannableString("0.4m"),
                    ExtremeType.HIGH
                )
            )
        }
    },
    MetaData(
        "----",
        "----",
        "----",
        "----",
        "----",
        "----",
        "----",
        "----",
        "----",
        "----",
        "-------------------",
        "----"
    ),
    CurrentData(
        SpannableString("10:30"),
        SpannableString("0.4m"),
        SpannableString("13:45"),
        SpannableString("1.2m"),
        ExtremeType.HIGH
    )
)

// Catmull-Rom interpolation through four consecutive samples, t in [0, 1] between the middle two.
fun hermiteInterpolate(
    y0: Double,
    y1: Double,
    y2: Double,
    y3: Double,
    t: Double
): Double {
    // Samples are taken in curve order y0, y1, y2, y3, and the segment runs from y1 at t = 0 to y2
    // at t = 1; y0 and y3 only shape the slopes. For evenly spaced samples 0, 1, 2, 3 with t =
    // 0.5, the cubic and square terms cancel and the result is 1.5.
    val t2 = t * t
    // Expanded, this is 0.5·((−y0+3y1−3y2+y3)t³ + (2y0−5y1+4y2−y3)t² + (y2−y0)t + 2y1), which is
    // y1 at t = 0 and y2 at t = 1, with slope (y2−y0)/2 at y1. It can overshoot: for samples 0, 2,
    // 2, 0 at t = 0.5 it gives 2.25.
    return ((y1 * 3 + -y0 - 3 * y2 + y3) * (t2 * t)
            + ((4 * y2 + (2 * y0 - 5 * y1) - y3) * t2 + ((y2 - y0) * t + 2 * y1))) * 0.5
}


/**
 * Formats a height, read as metres, with two decimals in metres or feet according to the display
 * settings. A null height gives "--" with no unit.
 */
fun formatHeight(
    height: Double?,
    displaySettings: DisplaySettings,
    context: Context
): SpannableString {
    // The stored distance unit index is mapped through DistanceUnit.fromValue, and its branch
    // picks both the conversion and the unit label below.
    val systemOfMeasurement = DistanceUnit.fromValue(displaySettings.distanceUnit)

    val valueText: String?

    val value: String? = when (systemOfMeasurement) {

        DistanceUnit.KM -> {
            // Locale.US keeps a dot as the decimal separator on any device, so 1.234 becomes
            // "1.23".
            valueText = height?.let { String.format(Locale.US, "%.2f", it) }
            valueText
        }

        DistanceUnit.MILES -> {
            // metres to feet
            val feetValue = height?.times(3.281f)
            valueText = feetValue?.let { String.format(Locale.US, "%.2f", it) }
            valueText
        }
    }

    if (value == null) {
        return SpannableString("--")
    }

    // The km and mile label resources are swapped for the short metre and feet strings; any other
    // label resource is shown as it is.
    val unitLabel = when (systemOfMeasurement.labelRes) {
        R.string.km_m_cm -> context.getString(R.string.meter)
        R.string.mile_feet_in -> context.getString(R.string.feet)
        else -> context.getString(systemOfMeasurement.labelRes)
    }

    // The hair space keeps the number and unit visually joined. The span starts at value.length, so
    // the hair space is shrunk along with the label.
    val result = value + "\u200A" + unitLabel
    // For "1.23" with the label "m", the result has length 6 and the 0.95 span covers indices 4 to
    // 6.
    return SpannableString(result)
        .apply {
            setSpan(
                RelativeSizeSpan(0.95f),
                value.length,
                result.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Formats the wall-clock time in the ZonedDateTime's own zone. A null time gives "--".
 */
fun formatTime(
    time: ZonedDateTime?,
    displaySettings: DisplaySettings
): SpannableString {

    if (time == null) return SpannableString("--")
    val localTime: LocalTime = time.toLocalTime()

    // A timeUnit of 1 gives zero-padded 24-hour time, such as "13:45". Every other value falls
    // through to the 12-hour format below.
    if (displaySettings.timeUnit == 1) {
        return SpannableString(
            localTime.format(
                DateTimeFormatter.ofPattern("HH:mm")
            )
        )
    }

    // The "h" pattern has no padding, and Locale.US makes the marker AM or PM whatever the device
    // language.
    val hour = localTime.format(DateTimeFormatter.ofPattern("h"))
    val minute = localTime.format(DateTimeFormatter.ofPattern("mm"))
    val ampm = localTime.format(
        DateTimeFormatter.ofPattern("a", Locale.US)
    )

    val formatted = "$hour:$minute\u200A$ampm"

    return SpannableString(formatted).apply {
        // the smaller span starts at the hair space before the AM/PM marker
        val ampmStart = hour.length + 1 + minute.length
        // For 13:05, the parts are "1", "05" and "PM", so ampmStart is 1 + 1 + 2 = 4 and the 0.85
        // span covers indices 4 to 7.
        setSpan(
            RelativeSizeSpan(0.85f),
            ampmStart,
            formatted.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
