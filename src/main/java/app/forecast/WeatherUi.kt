/*
 * Builds the forecast screen. WeatherScreen gets a ForecastViewModel through a factory fed by the
 * places view model's settings and location flows, collects its UI state, and draws a header, six
 * detail cards, then either a loading or error block or the hourly strip and ten-day list. Until
 * the state is Ready it renders emptyWeather data under loadingPlaceholder. DailyForecast computes
 * one temperature range that every DailyForecastItem shares; each row's TemperatureBar positions
 * and colors its bar through colorAtTemperature and expands to CurrentConditions. ForecastTypeTabs
 * choose the ForecastKind that HourlyForecast shows.
 */
package app.forecast

import android.text.SpannableString
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.place.PlacesViewModel
import com.antonnikitin.solunarforecast.R
import helpers.UpdatingIndicator
import helpers.loadingPlaceholder
import helpers.textSize
import helpers.toAnnotatedString
import model.DistanceUnit
import model.PressureUnit
import model.SpeedUnit
import model.TemperatureUnit
import network.WeatherNetwork
import network.WeatherRepository
import kotlin.math.abs

/**
 * Small fixed-height card with a label above a value. The value is covered by loadingPlaceholder
 * while loaded is false. A non-null rotation draws a 12dp arrow in front of the value, turned by
 * rotation plus 135 degrees.
 */
@Composable
fun DetailItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    loaded: Boolean,
    rotation: Int? = null,
) {
    Card(
        modifier = modifier.height(90.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.Center) {
            Text(title, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSecondary)
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 2.dp)) {
                // A null rotation means the card shows no arrow.
                if (rotation != null) {
                    // The arrow takes the same 135-degree offset as the hourly strip and the
                    // conditions grid, so a given bearing points the same way in all three places.
                    Icon(
                        painter = painterResource(R.drawable.icon_arrow_circle),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp).rotate((rotation + 135).toFloat()),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // Only the value wears the placeholder; the title text stays visible while
                // loading.
                Text(
                    subtitle,
                    modifier = Modifier.loadingPlaceholder(!loaded),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

/**
 * Panel shown under an expanded daily row. The day's summary sits centered on top, followed by
 * eight cells of icon, title and value, all taken from the same DayForecast.
 */
@Composable
fun CurrentConditions(day: DayForecast) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Plain strings are wrapped in SpannableString so every value has the same type for
        // toAnnotatedString.
        val cells = listOf(
            Triple(R.drawable.icon_wind, R.string.wind_speed, day.wind),
            Triple(R.drawable.icon_arrow_circle, R.string.wind_direction, SpannableString(day.windDirection)),
            Triple(R.drawable.icon_umbrella, R.string.precip, SpannableString(day.precip)),
            Triple(R.drawable.icon_drop_halffull, R.string.precip_amount, day.precipAmount),
            Triple(R.drawable.icon_pressure, R.string.pressure, day.pressure),
            Triple(R.drawable.icon_visibility, R.string.visibility, day.visibility),
            Triple(R.drawable.icon_humidity, R.string.humidity, SpannableString(day.humidity)),
            Triple(R.drawable.icon_sun, R.string.uv, SpannableString(day.uv)),
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = day.summary,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The eight cells are laid out as two rows of four, with index row * 4 + col. cells must
        // hold exactly eight entries.
        for (row in 0..1) {
            // One divider opens each row, so there is a line above both rows and none below the
            // last. The 12dp spacer at the end of the loop gives the bottom gap instead.
            HorizontalDivider(
                modifier = Modifier.padding(bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f)
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                for (col in 0..3) {
                    // For example, row 1 with col 2 gives i = 6, the humidity cell, and row 0 with
                    // col 1 gives i = 1, the wind direction cell.
                    val i = row * 4 + col
                    val (icon, titleRes, value) = cells[i]
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The wind direction arrow is turned by the wind bearing
                        val angle = if (i == 1) (day.windDegrees + 135).toFloat() else 0f
                        // The angle check depends on the wind direction entry being at index 1 of
                        // cells, so moving that entry means changing the check too.
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).rotate(angle),
                            tint = MaterialTheme.colorScheme.onPrimary
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            stringResource(titleRes),
                            color = MaterialTheme.colorScheme.onSecondary,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Each value, whether spanned or wrapped, becomes Compose text through
                        // toAnnotatedString. Values are semibold, while titles stay at 12sp.
                        Text(
                            text = value.toAnnotatedString(),
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Draws the low and high labels around an 80dp track. The day's bar inside the track is inset by
 * where low and high sit in the shared range, and it is shaded by a gradient picked from the day's
 * temperatures. low, high and range are in the displayed unit; fahrenheit only converts the copies
 * used for colors.
 */
@Composable
fun TemperatureBar(
    low: Int,
    high: Int,
    range: ClosedRange<Int>,
    modifier: Modifier = Modifier,
    fahrenheit: Boolean,
) {
    Row(
        modifier = modifier.width(160.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "$low\u00b0",
            modifier = Modifier.width(38.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = textSize(18f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // Both the track and the day's bar are aligned to the center of this 40dp box, so the bar
        // is drawn over the track.
        Box(modifier = Modifier.width(80.dp).height(40.dp)) {
            // Faint background track that stands for the whole shared range.
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.2f))
                    .align(Alignment.Center)
            )
            // Insets of the day's bar inside the 80dp track, proportional to the whole range
            val (startPadding, endPadding) = remember(high, low, range) {
                // The 80dp track covers the whole range, and each degree takes step dp. For
                // example, range -5..25 gives step = 80 / 30 ≈ 2.67dp. A day of 5..15 is then
                // inset 10 * 2.67 ≈ 26.7dp from each end. A range of one value leaves no inset.
                val width = range.endInclusive - range.start
                val step = if (width > 0) 80f / width else 0f
                // low and high must lie within range. A value outside it makes an inset negative,
                // and padding does not accept negative values. DailyForecast builds range from the
                // same parsed values, so its rows keep to this rule.
                val start = (low - range.start) * step
                val end = step * (range.endInclusive - high)
                Pair(start, end)
            }
            var warmest = low.toFloat()
            var coldest = high.toFloat()
            // The palette stops below are in Celsius, so Fahrenheit values are converted first.
            // For example, 50°F becomes (50 - 32) * 5 / 9 = 10°C. The labels and bar insets still
            // use the raw values.
            if (fahrenheit) {
                warmest = (warmest - 32f) * 5f / 9f
            }
            if (fahrenheit) {
                coldest = (coldest - 32f) * 5f / 9f
            }
            // Make sure warmest holds the larger value even though warmest starts from low and
            // coldest from high. When the two are equal nothing changes.
            if (!(warmest > coldest)) {
                val swap = coldest
                coldest = warmest
                warmest = swap
            }
            // Six stops in °C, sorted by ascending temperature as colorAtTemperature requires; the
            // colors are read only through that function and the gradient below.
            val stops = listOf(
                -30f to Color(0xFF5C6BC0),
                -10f to Color(0xFF42A5F5),
                0f to Color(0xFF81D4FA),
                10f to Color(0xFFAED581),
                20f to Color(0xFFFFB74D),
                30f to Color(0xFFEF5350),
            )
            // After the swap, span is zero or positive. For example, a day of 10..10°C gives span
            // 0, so the bar becomes the flat color of the 10° stop.
            val span = warmest - coldest
            // A near-zero span would divide by zero when the stops are mapped to 0..1, so a single
            // color is drawn instead.
            val brush = if (abs(span) < 0.01f) {
                val color = colorAtTemperature(coldest, stops)
                // The single color is listed twice so the flat bar is still a gradient brush, the
                // same kind the other branch builds.
                Brush.horizontalGradient(listOf(color, color))
            } else {
                // Keep only the palette stops that fall inside this day's span. If no stop sits
                // exactly on an end, add that end with an interpolated color so the gradient
                // starts and stops on the day's own colors. For example, 5..15°C keeps the 10°
                // stop and adds 5° and 15°, giving positions 0, 0.5 and 1.
                val visible = stops.filter { it.first >= coldest && it.first <= warmest }.toMutableList()
                // A span that lies between two stops keeps none of them. For example, 12..18°C
                // filters to an empty list, so 12° is added here and 18° below, giving positions 0
                // and 1.
                if (visible.isEmpty() || visible.first().first > coldest) {
                    visible.add(0, coldest to colorAtTemperature(coldest, stops))
                }
                // visible always has an element here, because the step above adds coldest whenever
                // the list was empty.
                if (visible.last().first < warmest) {
                    visible.add(warmest to colorAtTemperature(warmest, stops))
                }
                // Positions are relative to this day's span, not the whole range. The gradient
                // therefore stretches across the visible bar and not across the 80dp track.
                val colorStops = visible.map { (temperature, color) ->
                    ((temperature - coldest) / span).coerceIn(0f, 1f) to color
                }.toTypedArray()
                // horizontalGradient places each color at its given fraction of the bar's width,
                // so the stops need not be evenly spaced.
                Brush.horizontalGradient(*colorStops)
            }
            // The day's bar starts as the full track and is narrowed by the insets, applied as
            // padding. clip and background come after padding, so only the inset part is rounded
            // and filled with the gradient.
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(8.dp)
                    .padding(start = startPadding.dp, end = endPadding.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush)
                    .align(Alignment.Center)
            )
        }
        Text(
            "$high\u00b0",
            modifier = Modifier.width(38.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = textSize(18f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Card with a title, a divider and one expandable row per day. Every row gets the same range, so
 * the bars of different days can be compared by their position.
 */
@Composable
fun DailyForecast(
    days: List<DayForecast>,
    modifier: Modifier = Modifier,
    fahrenheit: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .padding(0.dp)
            .background(MaterialTheme.colorScheme.primaryContainer)
    ) {
        // The shared range is computed once per list, so every row's bar uses the same scale. Only
        // digits and '-' are kept, so "-3°" parses as -3. A label that cannot be parsed counts as
        // 0. days must not be empty, because minOf and maxOf throw on an empty list.
        val range = remember(days) {
            // Filtering also drops units and the degree sign, so "12°C" parses as 12. A '-' inside
            // a number breaks parsing, though: "1-2" stays "1-2", fails to parse and counts as 0.
            val lowest = days.minOf { day -> day.low.filter { it.isDigit() || it == '-' }.toIntOrNull() ?: 0 }
            val highest = days.maxOf { day -> day.high.filter { it.isDigit() || it == '-' }.toIntOrNull() ?: 0 }
            // DailyForecastItem parses low and high the same way, with the same fallback to 0.
            // Every day's values therefore fall inside this range, and its bar insets stay
            // non-negative.
            lowest..highest
        }
        Text(
            stringResource(R.string.ten_day_forecast),
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = textSize(14f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider(color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f))
        Column(modifier = Modifier.fillMaxWidth()) {
            days.forEachIndexed { index, day ->
                println(day.label)
                // Keying by label ties each row's remembered expanded state to its day rather than
                // to its position. Labels need to be unique for this.
                key(day.label) {
                    DailyForecastItem(
                        day = day,
                        last = index == days.size - 1,
                        range = range,
                        fahrenheit = fahrenheit
                    )
                }
            }
        }
    }
}

/**
 * One day of the ten-day list. Tapping the row toggles its expanded flag, which tints the
 * background and shows the CurrentConditions panel with an animated fade and resize.
 */
@Composable
fun DailyForecastItem(
    day: DayForecast,
    last: Boolean,
    range: ClosedRange<Int>,
    fahrenheit: Boolean
) {
    // Each row keeps its own expanded flag, and only that row's conditions panel opens.
    val expanded = remember { mutableStateOf(false) }
    // clip comes before clickable, so the press ripple stays inside the rounded corners.
    // animateContentSize sits before background, so the tint grows and shrinks with the panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .clickable { expanded.value = !expanded.value }
            .animateContentSize()
            .background(
                if (expanded.value) MaterialTheme.colorScheme.tertiary.copy(alpha = 0.4f) else Color.Transparent
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 130dp label width and a single line keep the icons and bars at the same
            // place in every row.
            Text(
                day.label,
                modifier = Modifier.width(130.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = textSize(18f),
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            WeatherIcon(day.icon, size = 22, tint = MaterialTheme.colorScheme.onSecondary)
            // Uses the same filter and 0 fallback as DailyForecast, so these values stay within
            // range. For example, "-3°" becomes -3.
            TemperatureBar(
                low = day.low.filter { it.isDigit() || it == '-' }.toIntOrNull() ?: 0,
                high = day.high.filter { it.isDigit() || it == '-' }.toIntOrNull() ?: 0,
                range = range,
                fahrenheit = fahrenheit
            )
        }
        // Fading and resizing run at slightly different durations, and the exit is shorter than
        // the enter.
        AnimatedVisibility(
            visible = expanded.value,
            enter = fadeIn(animationSpec = tween(120)) + expandVertically(animationSpec = tween(180)),
            exit = fadeOut(animationSpec = tween(90)) + shrinkVertically(animationSpec = tween(150)),
        ) {
            CurrentConditions(day)
        }
        // The last row leaves out its divider so no line sits against the card's bottom edge.
        if (!last) {
            HorizontalDivider(color = MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f))
        }
    }
}

/**
 * Screen entry point. It builds the forecast view model from the places view model's flows, starts
 * a refresh on entry and cancels on exit. It then draws a header and detail cards, followed by a
 * loading indicator, an error with retry, or the tabs, hourly strip and ten-day list.
 */
@Composable
fun WeatherScreen(placesViewModel: PlacesViewModel) {
    val settingsFlow = placesViewModel.state
    val placeFlow = placesViewModel.currentLocation
    // The repository and factory are remembered so recomposition does not rebuild them.
    // viewModel() then returns the same ForecastViewModel for this owner.
    val repository = remember { WeatherRepository(WeatherNetwork.api) }
    // The application context outlives this screen, so the view model is not handed a context tied
    // to the current activity.
    val context = LocalContext.current.applicationContext
    // remember has no keys, so the factory keeps the flows and context from the first composition.
    // A later placesViewModel with other flows does not reach it.
    val factory = remember { ForecastViewModelFactory(repository, settingsFlow, placeFlow, context) }
    val viewModel: ForecastViewModel = viewModel(factory = factory)
    val forecastUi by viewModel.uiStateFlow.collectAsState()
    val settings by settingsFlow.collectAsState()
    // Unit labels are looked up from the current settings on every composition, so changing a unit
    // setting updates the labels right away.
    val temperatureUnit = stringResource(TemperatureUnit.fromValue(settings.temperatureUnit).labelRes)
    val pressureUnit = stringResource(PressureUnit.fromValue(settings.pressureUnit).labelRes)
    val windUnit = stringResource(SpeedUnit.fromValue(settings.speedUnit).labelRes)
    stringResource(
        if (DistanceUnit.fromValue(settings.distanceUnit) == DistanceUnit.KM) R.string.km else R.string.mile
    )
    // kind survives recomposition but is not saved, so leaving the screen and coming back starts
    // again on Air.
    var kind by remember { mutableStateOf(ForecastKind.Air) }
    // Idle counts as loading. Error and Ready both end the loading indicator.
    val isLoading = remember(forecastUi) { forecastUi is Idle }
    val isError = remember(forecastUi) { forecastUi is ErrorState }
    // Until data is Ready, placeholder data keeps the layout at its final shape while the
    // placeholder modifiers cover each field.
    val data = (forecastUi as? Ready)?.data ?: emptyWeather()
    // Load once when the screen enters composition. The Unit key keeps recomposition from starting
    // another refresh.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    // Leaving composition cancels the view model's ongoing work.
    DisposableEffect(Unit) {
        onDispose { viewModel.cancel() }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(9.dp))
        // A fixed 120dp header. IntrinsicSize.Min gives the Row the height of its tallest child,
        // so the right column's fillMaxHeight matches the left column. SpaceBetween then puts the
        // icon at the top and the description at the bottom.
        Box(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    Text(
                        data.location,
                        modifier = Modifier.loadingPlaceholder(forecastUi !is Ready),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = textSize(18f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The number uses displayLarge and the unit uses headlineMedium, raised by
                    // BaselineShift(1.3f) so it sits like a superscript beside the digits.
                    val temperatureText = buildAnnotatedString {
                        withStyle(MaterialTheme.typography.displayLarge.toSpanStyle()) {
                            append(data.temperature)
                        }
                        withStyle(
                            MaterialTheme.typography.headlineMedium.toSpanStyle()
                                .copy(baselineShift = BaselineShift(1.3f))
                        ) {
                            append(temperatureUnit)
                        }
                    }
                    Text(
                        temperatureText,
                        modifier = Modifier.loadingPlaceholder(forecastUi !is Ready),
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The feels-like value is passed as the format argument of the feels_like
                    // string resource.
                    Text(
                        stringResource(R.string.feels_like, data.feelsLike),
                        modifier = Modifier.loadingPlaceholder(forecastUi !is Ready),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = textSize(18f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Column(
                    modifier = Modifier.width(150.dp).fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    WeatherIcon(
                        data.icon,
                        modifier = Modifier.loadingPlaceholder(forecastUi !is Ready),
                        size = 64
                    )
                    Text(
                        data.description,
                        modifier = Modifier.loadingPlaceholder(forecastUi !is Ready),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = textSize(16f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The six cards stand in two rows of three, each with weight 1f so they share the
            // width evenly. Pressure and wind are joined to their unit with a space, the
            // temperatures without one, and humidity and precipitation get no unit here.
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.pressure),
                "${data.pressure} $pressureUnit",
                forecastUi is Ready
            )
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.max_temp),
                data.maxTemp + temperatureUnit,
                forecastUi is Ready
            )
            // Only this card passes a rotation, so only the wind card shows an arrow.
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.wind),
                "${data.wind} $windUnit",
                forecastUi is Ready,
                data.windDegrees
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.humidity),
                data.humidity,
                forecastUi is Ready
            )
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.min_temp),
                data.minTemp + temperatureUnit,
                forecastUi is Ready
            )
            DetailItem(
                Modifier.weight(1f),
                stringResource(R.string.precipitation),
                data.precipitation,
                forecastUi is Ready
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Until the state is Ready, the tabs and lists are not drawn; the 80dp spacer leaves room
        // above the indicator or the error block.
        if (forecastUi !is Ready) {
            Spacer(modifier = Modifier.height(80.dp))
            if (isLoading) {
                UpdatingIndicator(R.string.updating, MaterialTheme.colorScheme.onPrimary)
            }
            if (isError) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        (forecastUi as ErrorState).message,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retrying goes through the same refresh the screen runs on entry.
                    Button(onClick = { viewModel.refresh() }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            }
        } else {
            // The selected kind is held by this screen, so switching tabs recomposes
            // HourlyForecast with the new kind.
            ForecastTypeTabs(kind, onSelect = { kind = it })
            Spacer(modifier = Modifier.height(16.dp))
            // This branch runs only when forecastUi is Ready, so the loading flag passed here is
            // false and the cells show real values. The null modifier makes the strip use the
            // plain Modifier.
            HourlyForecast(data.hourly, kind, null, forecastUi !is Ready)
            Spacer(modifier = Modifier.height(16.dp))
            // A temperatureUnit setting of 1 makes the bars convert from Fahrenheit before picking
            // colors; any other value is treated as Celsius.
            DailyForecast(data.daily, fahrenheit = settings.temperatureUnit == 1)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Three connected toggle buttons that work as a single-choice selector. The caller owns the chosen
 * kind and passes it back in, and each button reports its own kind through onSelect.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ForecastTypeTabs(
    kind: ForecastKind,
    onSelect: (ForecastKind) -> Unit,
) {
    val items = listOf(
        Triple(stringResource(R.string.temp), R.drawable.icon_thermometer, ForecastKind.Air),
        Triple(stringResource(R.string.wind), R.drawable.icon_wind, ForecastKind.Wind),
        Triple(stringResource(R.string.precipitation), R.drawable.icon_umbrella, ForecastKind.Precipitation),
    )
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(ButtonGroupDefaults.ConnectedSpaceBetween),
    ) {
        items.forEachIndexed { i, (label, icon, itemKind) ->
            val selected = kind == itemKind
            val colors = ToggleButtonColors(
                MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.6f),
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.onSecondary,
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.onSecondary,
                MaterialTheme.colorScheme.primary,
            )
            // onCheckedChange ignores the new checked value and always selects this kind. Tapping
            // the selected tab therefore leaves it selected, as in a radio group.
            ToggleButton(
                checked = selected,
                onCheckedChange = { onSelect(itemKind) },
                modifier = Modifier.weight(1f).semantics { role = Role.RadioButton },
                shapes = when {
                    // The first and last buttons get the leading and trailing connected shapes,
                    // and any button between them gets the middle shape. With three items, that
                    // means indices 0, 2 and 1.
                    i == 0 -> ButtonGroupDefaults.connectedLeadingButtonShapes()
                    i == items.size - 1 -> ButtonGroupDefaults.connectedTrailingButtonShapes()
                    else -> ButtonGroupDefaults.connectedMiddleButtonShapes()
                },
                colors = colors,
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(label)
            }
        }
    }
}

/**
 * Dashes give the placeholder boxes a realistic width before real text arrives. There are 24
 * hourly and 10 daily entries, so the lists render at full size while loading.
 */
fun emptyWeather(): ForecastUiState {
    // All ten placeholder days share the same label, even though DailyForecast keys its rows by
    // label; this data fills the screen only while the state is not Ready, when the ten-day list
    // is not drawn. The dash strings filter to "----", which does not parse, so they count as 0
    // wherever they are parsed.
    return ForecastUiState(
        "----------------",
        "----", "----", "----",
        "----", "----", "----",
        0, "----", "----", "--------------",
        1000, "",
        List(24) {
            HourItem(SpannableString("--:--"), "----", SpannableString("----"),
                SpannableString("----"), 0, "---", "----", SpannableString("----"), "----", "----------", 1000, true)
        },
        List(10) {
            DayForecast("----------------", "----", "----", SpannableString("----"),
                SpannableString("----"), 0, "---", "----", SpannableString("----"), SpannableString("----"),
                "----", "----", "----------", 1000)
        })
}

// Color interpolation helper for temperature palette
fun colorAtTemperature(temperature: Float, stops: List<Pair<Float, Color>>): Color {
    // Temperatures outside the palette take the color of the nearest end. Below that, stops must
    // be sorted by ascending temperature for the bracket search to work.
    if (temperature <= stops.first().first) return stops.first().second
    if (temperature >= stops.last().first) return stops.last().second

    // stops must not be empty, because first() and last() throw on an empty list. lower and upper
    // start at the outer stops. The early returns leave the temperature strictly inside the
    // palette, so the loop below always finds a pair and replaces them.
    var lower = stops.first()
    var upper = stops.last()
    // Find the first pair of neighbouring stops that brackets the temperature. A value equal to a
    // shared stop matches the earlier pair.
    for (i in 0 until stops.size - 1) {
        val current = stops[i]
        val next = stops[i + 1]
        // For example, 15° with the stops used by TemperatureBar matches the 10..20 pair at i = 3.
        if (temperature >= current.first && temperature <= next.first) {
            lower = current
            upper = next
            break
        }
    }

    val range = upper.first - lower.first
    // Two stops at nearly the same temperature would divide by almost zero, so the lower stop's
    // color is used.
    if (abs(range) < 0.01f) return lower.second

    // This is linear interpolation on each channel. For example, 5°C between the 0° and 10° stops
    // gives t = 0.5, the color halfway between the two.
    val fraction = ((temperature - lower.first) / range).coerceIn(0f, 1f)
    val start = lower.second
    val end = upper.second
    val t = fraction.coerceIn(0f, 1f)
    // Alpha is mixed the same way as the color channels, so stops with different alpha blend too;
    // every channel is clamped to 0..1.
    return Color(
        red = ((end.red - start.red) * t + start.red).coerceIn(0f, 1f),
        green = ((end.green - start.green) * t + start.green).coerceIn(0f, 1f),
        blue = ((end.blue - start.blue) * t + start.blue).coerceIn(0f, 1f),
        alpha = ((end.alpha - start.alpha) * t + start.alpha).coerceIn(0f, 1f),
    )
}
