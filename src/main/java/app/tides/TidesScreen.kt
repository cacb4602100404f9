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
import b9.TideChartColor
import selmebex.zoneIdOf
import com.antonnikitin.solunarforecast.R
import f8.LoadingMessage
import app.place.MainViewModel
import ig.toAnnotatedString
import j8.DisplaySettings
import j8.TideDatum
import j8.UnitCategory
import jc.fixedSp
import jc.shimmer
import jc.swipeGestures
import n8.TideRepository
import n8.tideApi
import billing.PremiumActive
import app.selmebex.ui.DateSelector
import app.selmebex.ui.MessageCard
import app.selmebex.ui.TideChart
import app.ui2.BannerAd
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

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



@Composable
fun TideInfoCard(
    info: TideCardInfo,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean = true
) {
    // Each icon resource id is both the remember key and the value, so a changed id yields the new
    // painter.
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
            TideValueRow(firstPainter, info.values.first, isDarkTheme)
            TideValueRow(secondPainter, info.values.second, isDarkTheme)
        }
    }
}

@Composable
fun StationDetailRow(
    modifier: Modifier,
    label: String,
    value: String,
    isDarkTheme: Boolean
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
                modifier = Modifier.shimmer(!isDarkTheme),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = value,
                modifier = Modifier.shimmer(!isDarkTheme),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun TideValueRow(
    icon: Painter,
    label: SpannableString,
    isDarkTheme: Boolean
) {
    // Shimmer is on when isDarkTheme is false; callers pass a loaded/ready flag here.
    Row(
        modifier = Modifier.shimmer(!isDarkTheme),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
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


@Composable
fun TidesScreen(
    viewModel: MainViewModel
) {
    val selectedDate by viewModel.selectedDate.collectAsState()
    val repository = remember { TideRepository(tideApi) }
    val application = LocalContext.current.applicationContext as Application
    // A new factory is built on every recomposition. viewModel() only uses it when no
    // TideViewModel exists yet for this owner.
    val factory = TideViewModelFactory(
        application,
        repository,
        viewModel.settings,
        viewModel.selectedLocation,
        viewModel.selectedDate,
        { viewModel.premiumStatus.value is PremiumActive }
    )
    val context: Context = application
    val tideViewModel: TideViewModel =
        androidx.lifecycle.viewmodel.compose.viewModel<TideViewModel>(factory = factory)

    val uiState by tideViewModel.uiState.collectAsState()
    val tideCurve by tideViewModel.tideCurve.collectAsState()
    val isLoading = remember(uiState) { uiState is TidesLoading }
    val isError = remember(uiState) { uiState is TidesFailed }
    val tides = (uiState as? TidesLoaded)?.data ?: emptyTidesState()
    val now = tides.now
    val hasLocation by viewModel.hasLocation.collectAsState()
    val isPremium = viewModel.premiumStatus.collectAsState().value is PremiumActive

    val hapticFeedback = LocalHapticFeedback.current
    // This also runs on the first composition, not only when the date changes.
    LaunchedEffect(selectedDate) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    // Loading starts once each time the screen enters composition. The matching cancel below stops
    // updates when it leaves, while the ViewModel itself may survive.
    LaunchedEffect(Unit) {
        tideViewModel.loadTides()
    }
    DisposableEffect(Unit) {
        onDispose { tideViewModel.cancelUpdates() }
    }

    "Tides screen recomposition".uppercase()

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
            // Shimmer runs while isDarkTheme is false. Here it is true only with loaded data and a
            // location.
            TideInfoCard(
                info = TideCardInfo(
                    Pair(R.drawable.icon_waves, R.drawable.icon_clock),
                    Pair(now.current_tide_height, now.current_time),
                    stringResource(R.string.tides_current_level)
                ),
                modifier = Modifier.weight(1f),
                isDarkTheme = uiState is TidesLoaded && hasLocation
            )
            Spacer(modifier = Modifier.width(10.dp))
            TideInfoCard(
                info = TideCardInfo(
                    Pair(
                        if (now.next_tide_type == ExtremeType.HIGH) R.drawable.icon_double_up else R.drawable.icon_double_down,
                        R.drawable.icon_clock
                    ),
                    Pair(now.next_tide_height, now.next_tide_time),
                    stringResource(R.string.tides_next_extremum)
                ),
                modifier = Modifier.weight(1f),
                isDarkTheme = uiState is TidesLoaded && hasLocation
            )
        }

        // Date changes are disabled while loading or after a failure.
        DateSelector(
            selectedDate,
            Modifier.height(70.dp),
            MaterialTheme.colorScheme.onPrimary,
            MaterialTheme.colorScheme.onSecondary,
            !isLoading && !isError,
            false,
            { viewModel.selectDate(it) }
        )

        if (hasLocation) {
            val is12Hour = viewModel.settings.value.timeFormat == 0
            val date = viewModel.selectedDate.value
            // "Today" is judged in the selected location's zone, falling back to the device
            // default zone. This way a location in another zone highlights its own current day.
            val todayZoneId = viewModel.locations.value.currentLocation()?.timeZoneId
                ?: TimeZone.getDefault().id
            val isToday = date == LocalDate.now(zoneIdOf(todayZoneId))
            val timeZoneId = viewModel.locations.value.currentLocation()?.timeZoneId
                ?: TimeZone.getDefault().id

            TideChart(
                tideCurve,
                Modifier
                    .fillMaxWidth()
                    .swipeGestures(
                        { viewModel.selectDate(selectedDate.plusDays(1)) },
                        { viewModel.selectDate(selectedDate.minusDays(1)) }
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

            StationDetailRow(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 16.dp)
                    .padding(bottom = 5.dp),
                label = tides.meta.last_calibration_date,
                value = tides.meta.nw_area,
                isDarkTheme = uiState is TidesLoaded
            )

            // The banner is shown only to users without an active premium status.
            if (!isPremium) {
                BannerAd(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .padding(top = 6.dp)
                )
                Spacer(modifier = Modifier.height(6.dp))
            }

            if (uiState !is TidesLoaded) {
                Spacer(modifier = Modifier.height(30.dp))
                if (isLoading) {
                    LoadingMessage(R.string.updating, MaterialTheme.colorScheme.onPrimary)
                }
                if (isError) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // isError is true only when uiState is TidesFailed, so this cast holds
                        // inside this branch.
                        Text(
                            text = (uiState as TidesFailed).message,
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
                for (event in tides.data) {
                    TideEventRow(Modifier.padding(horizontal = 10.dp, vertical = 4.dp), event)
                }
                Spacer(modifier = Modifier.height(16.dp))

                // The stored index is mapped through TideDatum.fromIndex. A new datum entry has to
                // be added here, or the when stops compiling.
                val datumName = when (TideDatum.fromIndex(viewModel.settings.value.tideDatum)) {
                    TideDatum.MLLW -> context.getString(R.string.datum_mllw)
                    TideDatum.MSL -> context.getString(R.string.datum_msl)
                }
                val datumInfo = context.getString(R.string.tides_datum_info, datumName)
                val fontSize = fixedSp(12f)
                val lineHeight = fixedSp(16f)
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
 * While uiState is not TidesLoaded, these values fill the info cards and station row, which
 * shimmer in that state. The event list is only drawn from loaded data.
 */
fun emptyTidesState(): TidesData = TidesData(
    data = ArrayList<ExtremesData>(20).apply {
        repeat(20) {
            add(
                ExtremesData(
                    time = SpannableString("2025-02-04T01:45:00+00:00"),
                    height = SpannableString("0.4m"),
                    type = ExtremeType.HIGH
                )
            )
        }
    },
    meta = MetaData(
        lat = "----",
        lon = "----",
        maxLat = "----",
        minLat = "----",
        maxLon = "----",
        minLon = "----",
        ne_area = "----",
        nw_area = "----",
        se_area = "----",
        sw_area = "----",
        last_calibration_date = "-------------------",
        country = "----"
    ),
    now = CurrentData(
        current_time = SpannableString("10:30"),
        current_tide_height = SpannableString("0.4m"),
        next_tide_time = SpannableString("13:45"),
        next_tide_height = SpannableString("1.2m"),
        next_tide_type = ExtremeType.HIGH
    )
)

// Catmull-Rom interpolation through four consecutive samples, t in [0, 1] between the middle two.
fun hermiteInterpolate(
    p0: Double,
    v0: Double,
    p1: Double,
    v1: Double,
    t: Double
): Double {
    // Samples are taken in curve order p0, v0, p1, v1, and the segment runs from v0 at t = 0 to p1
    // at t = 1; p0 and v1 only shape the slopes. For evenly spaced samples 0, 1, 2, 3 with t =
    // 0.5, the cubic and square terms cancel and the result is 1.5.
    val t2 = t * t
    return ((v0 * 3 + -p0 - 3 * p1 + v1) * (t2 * t)
            + ((4 * p1 + (2 * p0 - 5 * v0) - v1) * t2 + ((p1 - p0) * t + 2 * v0))) * 0.5
}


fun formatHeight(
    height: Double?,
    displaySettings: DisplaySettings,
    context: Context
): SpannableString {
    val systemOfMeasurement = UnitCategory.fromIndex(displaySettings.unitSystem)

    val unitText: String?

    val s: String? = when (systemOfMeasurement) {

        UnitCategory.METER -> {
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            unitText = height?.let { String.format(Locale.US, "%.2f", it) }
            unitText
        }

        UnitCategory.FEET -> {
            // metres to feet
            val feetValue = height?.times(3.281f)
            unitText = feetValue?.let { String.format(Locale.US, "%.2f", it) }
            unitText
        }
    }

    // A null height gives "--" with no unit label, in either unit system.
    if (s == null) {
        return SpannableString("--")
    }

    // The two combined unit-system labels map to single-unit strings; any other labelRes is shown
    // as it is.
    val unitLabel = when (systemOfMeasurement.labelRes) {
        R.string.km_m_cm -> context.getString(R.string.meter)
        R.string.mile_feet_in -> context.getString(R.string.feet)
        else -> context.getString(systemOfMeasurement.labelRes)
    }

    // The hair space keeps the number and unit visually joined. The span starts at s.length, so
    // the hair space is shrunk along with the label.
    val result = s + "\u200A" + unitLabel
    return SpannableString(result)
        .apply {
            setSpan(
                RelativeSizeSpan(0.95f),
                s.length,
                result.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

fun formatTime(
    time: ZonedDateTime?,
    displaySettings: DisplaySettings
): SpannableString {

    if (time == null) return SpannableString("--")
    // toLocalTime keeps the wall-clock time of the value's own zone; it is not converted to the
    // device zone.
    val localTime: LocalTime = time.toLocalTime()

    // Only 1 selects 24-hour output; every other value, including 0, falls through to the 12-hour
    // format.
    if (displaySettings.timeFormat == 1) {
        return SpannableString(
            localTime.format(
                DateTimeFormatter.ofPattern("HH:mm")
            )
        )
    }

    // "h" has no leading zero, so the hour is one or two characters. That is why the span offset
    // is computed from the actual lengths. For 13:05, "1:05 PM" puts the span at index 4.
    val hour = localTime.format(DateTimeFormatter.ofPattern("h"))
    val minute = localTime.format(DateTimeFormatter.ofPattern("mm"))
    // Locale.US fixes the marker to AM/PM regardless of the device language.
    val ampm = localTime.format(
        DateTimeFormatter.ofPattern("a", Locale.US)
    )

    val formatted = "$hour:$minute\u200A$ampm"

    return SpannableString(formatted).apply {
        // the smaller span starts at the hair space before the AM/PM marker
        val ampmStart = hour.length + 1 + minute.length
        setSpan(
            RelativeSizeSpan(0.85f),
            ampmStart,
            formatted.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
