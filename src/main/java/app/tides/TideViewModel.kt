/*
 * Keeps tide extremes for the selected place and turns them into screen state: a normalized day
 * curve and a ready, loading or error state with the day's extremes, response metadata and the
 * current height. Changes of location or date go through refreshTides, which checks a five-day
 * window around the date against the cached readings and calls fetchTides only when some day has
 * no extreme. fetchTides merges the new rows into tideReadings and then rebuilds the curve and the
 * UI state. A mutex keeps refreshTides calls from overlapping. Changes to the display settings
 * rebuild the state from the latest response without fetching.
 */
package app.tides

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.TidesRepository
import app.model.DisplaySettings
import app.place.LocationInfo
import app.place.LocationState
import com.antonnikitin.solunarforecast.R
import model.DistanceUnit
import java.io.IOException
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.cos
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import weather.TideExtreme
import weather.TideExtremeResponse

class TideViewModel(
    application: Application,
    private val repository: TidesRepository,
    private val settingsFlow: StateFlow<DisplaySettings>,
    private val locationFlow: StateFlow<LocationState>,
    private val dateFlow: StateFlow<LocalDate>,
    private val settingsStore: Flow<Boolean>
) : AndroidViewModel(application) {

    /**
     * Starts as false and collects settingsStore from construction on, because sharing is eager.
     */
    val isReady = settingsStore.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val appContext = application.applicationContext
    /**
     * Counts service calls that returned; fetchTides checks it against its cap of 20 and only
     * increments it.
     */
    private var fetchCount = 0
    /**
     * Falls back to "UTC" while no place is selected; the builders read its current value, while
     * refreshTides and fetchTides use the place's own timezone.
     */
    val timeZoneId = locationFlow.map { it.selected()?.timezone ?: "UTC" }.stateIn(viewModelScope, SharingStarted.Eagerly, "UTC")
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Holds TideLoading, a TideReady or a TideError; chartUiState exposes this same mutable flow.
     */
    private val chartState = MutableStateFlow<Any>(TideLoading)
    val chartUiState = chartState
    private val dailyTidesState = MutableStateFlow<List<Float>>(emptyList())
    val dailyTides = dailyTidesState
    /**
     * Extremes cached for cachedLocation, at most one per time, with rows from the newest fetch
     * first.
     */
    private val tideReadings = MutableStateFlow<List<TideExtreme>>(emptyList())
    private val loading = Mutex()
    // The place whose readings the cache holds.
    private var cachedLocation: LocationInfo? = null

    /**
     * The last response that returned; buildUiState yields an empty state while it is null.
     */
    private var latestResponse: TideExtremeResponse? = null
    init {
        viewModelScope.launch {
            // A StateFlow replays its current value, so this runs once at start and again on each
            // settings change.
            settingsFlow.collect { settings ->
                chartState.value = buildUiState(latestResponse, settings, dateFlow.value)
            }
        }
    }

    init {
        // Held outside the collector so only a newly selected place triggers a refresh; emissions
        // with no selection are skipped and leave it unchanged.
        var lastLocation: LocationInfo? = null
        viewModelScope.launch {
            locationFlow.collect { state ->
                val info = state.selected() ?: return@collect
                if (info != lastLocation) {
                    lastLocation = info
                    // The collector suspends here until the refresh ends; a StateFlow conflates,
                    // so only the latest location seen after that is handled.
                    refreshTides(dateFlow.value, info)
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // This and the location collector can both refresh at start; the mutex makes the later
            // call find the days the first one cached.
            dateFlow.collect { date ->
                locationFlow.value.selected()?.let { refreshTides(date, it) }
            }
        }
    }

    init {
        viewModelScope.launch {
            // Uses whatever is cached at that moment; fetchTides rebuilds the curve again once new
            // rows arrive.
            dateFlow.collect { date ->
                dailyTidesState.value = buildChartPoints(date)
            }
        }
    }


    var selectedRange: Pair<LocalDate, LocalDate>? = null
    private var updateJob: Job? = null

    /** Rebuilds the shown day when the screen opens, fetching only the days the cache lacks. */
    fun loadTides() {
        val info = locationFlow.value.selected() ?: return
        // Only the newest job is kept, so cancelUpdates stops the last launch of loadTides.
        updateJob = viewModelScope.launch { refreshTides(dateFlow.value, info) }
    }

    /** Stops the update that [loadTides] started, when the screen leaves. */
    fun cancelUpdates() {
        updateJob?.cancel()
    }

    /** Fetches again after a failure. */
    fun retry() = loadTides()

    /** Fetches tides when the days around [date] are not all cached; otherwise rebuilds the UI state. */
    suspend fun refreshTides(
        date: LocalDate,
        info: LocationInfo
    ) {
        // A call made while a fetch is in flight waits for it, so the date and location
        // collectors never request in parallel, and then looks at what that fetch cached.
        loading.withLock {
            // Another place's readings do not count as cached days of this one.
            if (info != cachedLocation) {
                // Clearing the cache before the window check forces a fetch for the new place.
                tideReadings.value = emptyList()
                cachedLocation = info
            }
            val zone = ZoneId.of(info.timezone)
            val readings = tideReadings.value

            // window around `date`
            val startOfWindow = date.minusDays(2)
            // Both ends are inclusive, so the window spans five days, e.g. the 8th to the 12th for
            // the 10th.
            val endOfWindow = date.plusDays(2)

            // Compares each extreme's date in the place's own zone, so an extreme near midnight
            // counts for the local day.
            fun hasTidesInDay(d: LocalDate): Boolean =
                readings.isNotEmpty() && readings.any { ex ->
                    ex.time?.withZoneSameInstant(zone)?.toLocalDate() == d
                }

            // Counts every missing day, even when the gaps are not next to each other; e.g. with
            // the 9th to the 12th cached for the 10th, the 8th is missing, so firstGapDate is the
            // 8th and gapDays is 1.
            var hasGap = false
            var gapDays = 0
            var firstGapDate: LocalDate? = null

            var iter = startOfWindow
            while (!iter.isAfter(endOfWindow)) {
                if (!hasTidesInDay(iter)) {
                    hasGap = true
                    gapDays++
                    if (firstGapDate == null) {
                        firstGapDate = iter
                    }
                }
                iter = iter.plusDays(1)
            }

            if (!hasGap) {
                // Nothing to fetch; rebuild UI from cached readings
                chartState.value =
                    buildUiState(latestResponse, settingsFlow.value, date)
                return
            }

            // Show loading while fetching
            chartState.value = TideLoading

            // If gaps are just 1–2 days at the start of the window, anchor the fetch a bit earlier.
            val anchor = if (firstGapDate == startOfWindow && (gapDays == 1 || gapDays == 2)) {
                // E.g. for the 10th, when only the 8th is missing, the fetch starts on the 30th of
                // the month before; any other pattern of gaps starts at the first missing day.
                firstGapDate!!.minusDays(9)
            } else {
                firstGapDate!!
            }
            // Runs inside the lock, so the mutex stays held for the whole network call.
            fetchTides(anchor, info)
        }
    }
    /**
     * Returns at most 48 values in [0.05, 0.95], scaled against the lowest and highest heights of
     * all cached extremes rather than just this day's.
     */
    fun buildChartPoints(forDate: LocalDate): List<Float> {
        val zoneId = ZoneId.of(timeZoneId.value)
        val extremes = tideReadings.value
            .filter { e -> e.time != null }
            .sortedBy { it.time }

        if (extremes.isEmpty()) return emptyList()

        val valuesList = extremes.mapNotNull { it.height }
        if (valuesList.isEmpty()) return emptyList()

        val minVal = valuesList.min()
        val maxVal = valuesList.max()
        // With equal heights the range becomes 1.0, so every value maps to 0.05; with a minimum of
        // 0.2 and a maximum of 1.2, a height of 0.7 maps to 0.5 * 0.9 + 0.05 = 0.5.
        val range = (maxVal - minVal).takeIf { it > 0.0 } ?: 1.0

        // 48 samples (0:15, 0:45, 1:15, ...)
        val dayStart = forDate.atStartOfDay(zoneId).plusMinutes(15)
        // The samples run from 0:15 to 23:45 in the place's zone.
        val samples = (0 until 48).map { i -> dayStart.plusMinutes(i * 30L) }

        val series = samples.mapNotNull { ts ->
            val tsSorted = extremes.sortedBy { it.time }.map { ext ->
                val t = ext.time!!.withZoneSameInstant(zoneId)
                t to ext
            }

            // Find segment
            val idx = tsSorted.indexOfLast { (t, _) -> t.isBefore(ts) || t.isEqual(ts) }
            val prev = tsSorted.getOrNull(idx) ?: return@mapNotNull null
            // After the last extreme next equals prev, so the span is zero and the curve stays
            // flat at the last height.
            val next = tsSorted.getOrNull(idx + 1) ?: prev

            val (tPrev, exPrev) = prev
            val (tNext, exNext) = next
            val yPrev = exPrev.height ?: return@mapNotNull null
            val yNext = exNext.height ?: return@mapNotNull null

            val spanMinutes = Duration.between(tPrev, tNext).toMinutes().toDouble()
            val v = if (spanMinutes <= 0.0) {
                yPrev.toFloat()
            } else {
                val elapsed = Duration.between(tPrev, ts).toMinutes().toDouble()
                // E.g. prev at 06:00, next at 12:00 and a sample at 08:15 give 135 / 360, a mu of
                // 0.375.
                val mu = (elapsed / spanMinutes).coerceIn(0.0, 1.0)

                // Hermite needs one extreme before prev and one after next; otherwise the cosine
                // blend is used.
                val has4Pts = idx >= 1 && (idx + 2) < tsSorted.size

                // The cosine blend gives yPrev at mu 0 and yNext at mu 1; for 0.2 and 1.2 at mu
                // 0.5, cos is 0, so the result is 0.7.
                if (has4Pts) {
                    val y0 = tsSorted[idx - 1].second.height
                    val y1 = yPrev
                    val y2 = yNext
                    val y3 = tsSorted[idx + 2].second.height
                    if (y0 == null || y3 == null) return@mapNotNull null
                    hermiteInterpolate(y0, y1, y2, y3, mu).toFloat()
                } else {
                    ((yNext + yPrev) / 2 - cos(mu * Math.PI) * ((yNext - yPrev) / 2)).toFloat()
                }
            }

            // Normalize into [0.05, 0.95]
            (((v - minVal) / range).toFloat()) * 0.90f + 0.05f
        }

        return series
    }

    /**
     * Builds the UI state for the given date from the latest response and the cached readings.
     */
    fun buildUiState(
        lastTideResponse: TideExtremeResponse?,
        settings: DisplaySettings,
        forDate: LocalDate
    ): TideReady {
        // Without a response the state stays empty, even if readings are cached.
        val raw = lastTideResponse
            ?: return TideReady(emptyTidesState())

        val zoneId = ZoneId.of(timeZoneId.value)

        // Keeps only the extremes whose local date equals forDate, in cache order.
        val extremesList: List<ExtremesData> = tideReadings.value
            .filter { e -> e.time != null }
            .mapNotNull { e ->
                val t = e.time!!.withZoneSameInstant(zoneId)
                val day = t.toLocalDate()
                if (day != forDate) return@mapNotNull null

                ExtremesData(
                    SpannableString(formatTime(t, settings)),
                    SpannableString(formatHeight(e.height, settings, appContext)),
                    ExtremeTypeLookup.findByCode(e.type)
                )
            }

        val meta = raw.meta
        val unit = DistanceUnit.fromValue(settings.distanceUnit)
        // A station source such as "a,b" becomes "a, b", and a blank or missing source becomes
        // "Unknown"; a missing station distance shows "--".
        val metaData = MetaData(
            meta?.cost.toString(),
            meta?.dailyQuota.toString(),
            meta?.start.toString(),
            meta?.end.toString(),
            meta?.lat.toString(),
            meta?.lon.toString(),
            meta?.requestCount.toString(),
            meta?.station?.distance?.let { km ->
                when (unit) {
                    DistanceUnit.KM -> String.format(Locale.US, "%.1f", km.toFloat())
                    DistanceUnit.MILES ->
                        String.format(Locale.US, "%.1f", (km.toFloat() * 0.621371f))
                }
            }?.let { valueStr ->
                "$valueStr\u2009${appContext.getString(if (unit == DistanceUnit.KM) R.string.km else R.string.mile)}"
            } ?: "--",
            meta?.station?.lat.toString(),
            meta?.station?.lon.toString(),
            meta?.station?.name.toString(),
            meta?.station?.source?.takeIf { it.isNotBlank() }?.split(",")?.joinToString(", ") { it.trim() }
                ?: "Unknown"
        )
        val tz = ZoneId.of(timeZoneId.value)
        // The current height always uses the wall-clock time, whatever forDate is.
        val now = ZonedDateTime.now(tz)
        val extremes = tideReadings.value.sortedBy { it.time }

        val current = if (extremes.isNotEmpty()) {
            var foundNext: TideExtreme? = null
            var foundLast: TideExtreme? = null

            // The sorted list puts the last extreme at or before now into foundLast and stops at
            // the first later one; extremes without a time are skipped.
            for (ex in extremes) {
                val ts = ex.time ?: continue
                val t = ts.withZoneSameInstant(tz)
                if (t.isBefore(now) || t.isEqual(now)) {
                    foundLast = ex
                } else {
                    foundNext = ex
                    break
                }
            }

            // If now is before every extreme, both ends are the first one after now; if it is
            // after all of them, both are the last one.
            val next = foundNext ?: foundLast
            val last = foundLast ?: foundNext
            val tLast = last?.time?.withZoneSameInstant(tz)
            val tNext = next?.time?.withZoneSameInstant(tz)
            val hLast = last?.height
            val hNext = next?.height
            // Gives -1 when no extreme was found, which leads to the cosine branch.
            val idx = extremes.indexOf(last)

            // Current height: Hermite with four neighbours, else the cosine blend of the two around now
            val heightNow: CharSequence =
                if (idx >= 1 && idx + 2 < extremes.size && hLast != null && hNext != null && tLast != null && tNext != null) {
                    val y0 = extremes[idx - 1].height
                    val y1 = extremes[idx].height
                    val y2 = extremes[idx + 1].height
                    val y3 = extremes[idx + 2].height
                    if (y0 != null && y1 != null && y2 != null && y3 != null) {
                        val span = Duration.between(tLast, tNext).toMinutes().toDouble()
                        // E.g. the last extreme at 14:00, the next at 20:15 and now at 16:30 give
                        // 150 / 375, a mu of 0.4.
                        val mu = (Duration.between(tLast, now).toMinutes() / span).coerceIn(0.0, 1.0)
                        formatHeight(hermiteInterpolate(y0, y1, y2, y3, mu), settings, appContext)
                    } else {
                        "--"
                    }
                } else if (hLast != null && hNext != null && tLast != null && tNext != null) {
                    // E.g. heights 0.3 and 1.1 give a mid of 0.7 and an amp of 0.4; at mu 1/3, cos
                    // is 0.5, so the height is 0.7 - 0.2 = 0.5.
                    val mid = (hNext + hLast) / 2.0
                    val amp = (hNext - hLast) / 2.0
                    val span = Duration.between(tLast, tNext).toMinutes().toDouble()
                    val mu = (Duration.between(tLast, now).toMinutes() / span).coerceIn(0.0, 1.0)
                    formatHeight(mid - cos(mu * Math.PI) * amp, settings, appContext)
                } else {
                    "--"
                }

            CurrentData(
                SpannableString(formatTime(now, settings)),
                SpannableString(heightNow),
                SpannableString(tNext?.let { formatTime(it, settings) } ?: "--"),
                SpannableString(formatHeight(next?.height, settings, appContext)),
                ExtremeTypeLookup.findByCode(next?.type)
            )
        } else {
            // With a response but no cached readings, the current block shows fixed sample values.
            CurrentData(
                SpannableString("10:30"),
                SpannableString("0.4m"),
                SpannableString("13:45"),
                SpannableString("1.2m"),
                ExtremeType.HIGH
            )
        }

        return TideReady(
            TidesData(
            extremesList,
            metaData,
            current
            )
        )
    }
    /** Core fetcher */
    suspend fun fetchTides(
        startDate: LocalDate,
        info: LocationInfo
    ) {
        // The settings are read when the call starts, so the datum follows the settings at request
        // time.
        val settings = settingsFlow.value
        // The datum setting 1 uses mean sea level; any other value uses mean lower low water.
        val datum = if (settings.datum == 1) "MSL" else "MLLW"

        // Stop fetching after 20 requests and show placeholder data
        if (fetchCount >= 20) {
            // From the 20th counted call on, no request is made and every field shows dashes.
            val placeholder = TideReady(TidesData(
                emptyList<ExtremesData>(),
                MetaData(
                    "----","----","----","----","----","----",
                    "----","----","----","----","-------------------","----"
                ),
                CurrentData(
                    SpannableString("10:30"),
                    SpannableString("0.4m"),
                    SpannableString("13:45"),
                    SpannableString("1.2m"),
                    ExtremeType.HIGH
                )
            ))
            chartState.value = placeholder
            return
        }

        try {
            val zone = ZoneId.of(info.timezone)
            val startLocal = startDate.atStartOfDay(zone)

            // Local midnight moves to UTC and keeps the offset in the text; with a zero offset,
            // XXX prints "Z", e.g. midnight at UTC+2 becomes 22:00 of the day before.
            val startUtc = startLocal
                .withZoneSameInstant(ZoneId.of("UTC"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))

            val apiKey = "YOUR_API_KEY"

            val raw = repository.service.getTideExtremes(
                apiKey,
                info.latitude.toString(),
                info.longitude.toString(),
                startUtc,
                datum
            )

            // The count rises only after the service call returns, so failed calls do not count.
            fetchCount++
            latestResponse = raw

            // Cache readings (dedup by time)
            val rows = raw.data ?: emptyList()
            // New rows come first, so distinctBy keeps the new reading for any time present in
            // both lists.
            tideReadings.value = (rows + tideReadings.value).distinctBy { it.time }

            // Update aggregate + daily UI
            updateTideDates()
            // The curve and the state follow the current dateFlow value, not startDate.
            dailyTidesState.value = buildChartPoints(dateFlow.value)
            chartState.value = buildUiState(raw, settingsFlow.value, dateFlow.value)
        } catch (e: Exception) {
            // Retrofit throws HttpException for non-success responses; connection problems arrive
            // as IOException; anything else gets the generic message.
            val msg = when (e) {
                is IOException -> "No internet connection"
                is HttpException -> "Server error: ${e.code()}"
                else -> "Something went wrong"
            }
            chartState.value = TideError(msg)
        }
    }
    /** Groups the cached tide days into runs of consecutive dates. */
    fun updateTideDates() {
        val zone = ZoneId.of(timeZoneId.value)
        val snapshot = tideReadings.value
        if (snapshot.isEmpty()) return

        // Each extreme maps to its local date in the current zone; the distinct days are sorted so
        // runs can be found in one pass.
        val uniqueDays = snapshot.mapNotNull { ex ->
            ex.time?.withZoneSameInstant(zone)?.toLocalDate()
        }.distinct().sorted()

        if (uniqueDays.isEmpty()) return

        val ranges = mutableListOf<Pair<LocalDate, LocalDate>>()
        var currentStart = uniqueDays.first()
        var currentEnd = uniqueDays.first()

        // A day that follows currentEnd extends the run, and any other day closes it; e.g. the
        // 8th, 9th, 10th and 13th give 8..10 and 13..13.
        for (i in 1 until uniqueDays.size) {
            val day = uniqueDays[i]
            val expectedNext = currentEnd.plusDays(1)
            if (day == expectedNext) {
                currentEnd = day
            } else {
                ranges += Pair(currentStart, currentEnd)
                currentStart = day
                currentEnd = day
            }
        }
        // The run still open after the loop is added here, so the last range is never lost.
        ranges += Pair(currentStart, currentEnd)
        // Each run is written as start..end, with the runs separated by spaces.
        ranges.joinToString(" ") { (start, end) -> "$start..$end" }
    }
}
