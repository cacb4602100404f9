/*
 * Runs TideViewModel against a local tide server, checking loaded tides, the datum setting, errors
 * and retry, reloads for a new day or place, and the chart's turns. The companion picks a free
 * port once and points the tides.api.url property at it before any test. The server starts lazily
 * before a test and is kept running; one test stops it and restarts it on the same port. View
 * models are built through TidesViewModelFactory from state flows, so a test changes the day or
 * place by setting a flow's value. Results are read through await, which polls while idling the
 * main looper.
 */
package app.tides

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.TidesRepository
import app.map.compose.ChannelFlowMapper
import app.model.DisplaySettings
import app.network.tideApi
import app.place.LocationInfo
import app.place.LocationState
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import billing.EmptyState
import com.sun.net.httpserver.HttpServer
import java.net.ServerSocket
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tideserver.TideServer

@RunWith(RobolectricTestRunner::class)
class TideViewModelTest {
    companion object {
        /**
         * Binding port 0 lets the system pick a free port. The socket is closed at once so that
         * the server can take the port.
         */
        private val port = ServerSocket(0).use { it.localPort }
        private var server: HttpServer? = null

        // The app reads the address once per run, so this server stays up for the tests after these.
        @BeforeClass @JvmStatic
        fun pointAtServer() {
            System.setProperty("tides.api.url", "http://localhost:$port/")
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // Started only when no server is running, so one server serves the whole class.
        if (server == null) server = TideServer.start(port)
    }

    /**
     * Polls for up to 30 seconds: it idles the main looper, returns the first non-null value, and
     * otherwise sleeps 10 ms so work on other threads can progress.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value in time")
    }

    /**
     * The flows are typed StateFlow<*>, so both PlacesViewModel's flows and plain
     * MutableStateFlows fit.
     */
    private fun tides(settings: StateFlow<*>, location: StateFlow<*>, date: StateFlow<*>, purchase: StateFlow<*>) =
        TidesViewModelFactory(app, TidesRepository(tideApi), settings, location, date, ChannelFlowMapper(purchase, 0))
            .create(TideViewModel::class.java) as TideViewModel

    private fun tidesAt(settings: DisplaySettings, location: LocationState, date: LocalDate) =
        tides(MutableStateFlow(settings), MutableStateFlow(location), MutableStateFlow(date), MutableStateFlow(EmptyState.INSTANCE))

    private fun loaded(vm: TideViewModel): TidesData =
        await { (vm.chartUiState.value as? TideReady)?.data?.takeIf { it.meta.stationName.startsWith("Station") } }

    @Suppress("UNCHECKED_CAST")
    private val TidesData.days get() = extremes as List<ExtremesData>

    /**
     * Heights carry a hair space before their unit; the number before it is parsed, e.g. 1.23
     * followed by a hair space and the unit gives 1.23.
     */
    private fun metres(text: CharSequence) = text.toString().substringBefore('\u200A').toDouble()

    @Test
    fun showsTodaysTidesOfTheCurrentPlace() {
        val places = PlacesViewModel(app, PlaceRepository(app))
        val place = await { places.currentLocation.value as? LocationInfo }
        // Today's date in the place's zone, so the day's extremes compare with that zone's clock
        // below.
        places.setSelectedDate(LocalDate.now(ZoneId.of(place.timezone)))
        val vm = tides(places.state, places.currentLocation, places.selectedDate, places.permission)
        val data = loaded(vm)

        val day = data.days
        assertTrue(day.size in 3..5)
        // Consecutive extremes alternate in type.
        assertTrue(day.zipWithNext().all { (a, b) -> a.type != b.type && a.type != ExtremeType.UNKNOWN })
        assertEquals("harmonic model", data.meta.source)
        assertTrue(data.meta.distance.endsWith("mi"))
        // The current height shows two decimals, a hair space and feet.
        assertTrue(data.current.currentHeight.matches(Regex("-?\\d+\\.\\d\\d\u200Aft")))
        // The next extreme is the first of the day after now, when the day has one left.
        val clock = DateTimeFormatter.ofPattern("h:mm\u200Aa", Locale.US)
        val now = LocalTime.now(ZoneId.of(place.timezone))
        // If no extreme is left today, the next-extreme check is skipped.
        day.firstOrNull { LocalTime.parse(it.time, clock).isAfter(now) }?.let { next ->
            assertEquals(next.time.toString(), data.current.nextExtremeTime.toString())
            assertEquals(next.height.toString(), data.current.nextExtremeHeight.toString())
            assertEquals(next.type, data.current.nextExtremeType)
        }
        val chart = vm.dailyTides.value
        assertEquals(48, chart.size)
        // The day's chart has 48 points, all scaled into 0.05 to 0.95.
        assertTrue(chart.all { it in 0.05f..0.95f })
    }

    @Test
    fun lowerLowWaterDatumRaisesEveryHeightAlike() {
        val place = LocationInfo(50.36, -4.14, "Europe/London", "p")
        val date = LocalDate.of(2025, 2, 4)
        val msl = loaded(tidesAt(DisplaySettings(datum = 1, distanceUnit = 0, timeUnit = 1), place, date)).days
        // The two fetches differ only in datum.
        val mllw = loaded(tidesAt(DisplaySettings(datum = 0, distanceUnit = 0, timeUnit = 1), place, date)).days

        assertEquals(msl.map { it.time.toString() }, mllw.map { it.time.toString() })
        val shifts = msl.zip(mllw) { a, b -> metres(b.height) - metres(a.height) }
        // Every height rises by the same amount: more than 0.1 and within 0.015 of the first
        // shift, which leaves room for rounding in the shown heights.
        assertTrue(shifts.all { it > 0.1 && Math.abs(it - shifts[0]) < 0.015 })
    }

    @Test
    fun failedFetchShowsErrorAndRetryLoads() {
        // With the server stopped, the fetch fails with the no-connection message. Restarting on
        // the same port and calling retry then loads data.
        server?.stop(0)
        server = null
        val vm = tidesAt(DisplaySettings(), LocationInfo(28.41, -80.61, "America/New_York", "p"), LocalDate.now())
        assertEquals("No internet connection", await { vm.chartUiState.value as? TideError }.message)

        server = TideServer.start(port)
        vm.retry()
        assertTrue(loaded(vm).days.isNotEmpty())

        // Latitude 95 lies outside the valid range, and the server's 400 reply shows as a server
        // error.
        val outside = tidesAt(DisplaySettings(), LocationInfo(95.0, 0.0, "UTC", "q"), LocalDate.now())
        assertEquals("Server error: 400", await { outside.chartUiState.value as? TideError }.message)
    }

    @Test
    fun anotherDayOrPlaceLoadsItsOwnTides() {
        val location = MutableStateFlow<LocationState>(LocationInfo(50.36, -4.14, "Europe/London", "p"))
        val date = MutableStateFlow(LocalDate.of(2025, 2, 4))
        val vm = tides(MutableStateFlow(DisplaySettings()), location, date, MutableStateFlow(EmptyState.INSTANCE))
        // A day far from the one being fetched, picked while that fetch runs, gets its own tides.
        date.value = LocalDate.of(2025, 3, 4)
        await { (vm.chartUiState.value as? TideReady)?.data?.days?.takeIf { it.isNotEmpty() } }
        assertEquals("Station 50.25N 4.25W", loaded(vm).meta.stationName)
        // Another place, whose days the first place's readings cover, gets its own station.
        location.value = LocationInfo(28.41, -80.61, "America/New_York", "q")
        // loaded is retried until the name matches the new place's station, since the first loaded
        // result may still be the old one.
        await { loaded(vm).meta.stationName.takeIf { it == "Station 28.50N 80.50W" } }
    }

    @Test
    fun chartTurnsOnlyAtTheExtremesFromTheFirstCachedOne() {
        val date = LocalDate.of(2025, 2, 4)
        val vm = tidesAt(DisplaySettings(), LocationInfo(0.0, 45.0, "UTC", "p"), date)
        loaded(vm)
        // The cache starts two days before; the stretch after its first extreme has no extreme
        // before it. The semidiurnal tide there turns about every six hours (12 samples).
        val chart = vm.buildChartPoints(date.minusDays(2))
        // A turn is an index where the slope changes sign, i.e. the differences before and after
        // it have a negative product.
        val turns = (1 until chart.size - 1).filter { i -> (chart[i] - chart[i - 1]) * (chart[i + 1] - chart[i]) < 0 }
        assertTrue(chart.size > 30 && turns.size >= 2)
        // Turns at least 10 samples apart exclude any extra turn between extremes, against the
        // roughly 12 samples expected.
        assertTrue(turns.zipWithNext().all { (a, b) -> b - a >= 10 })
    }
}
