/*
 * Robolectric tests of the forecast view model and screen against a local HTTP forecast server,
 * reached through the weather.url property that WeatherNetwork reads. They check four things: a
 * place's forecast arrives in the chosen units; a change of units is applied without a new fetch;
 * server and connection errors appear as messages and refresh recovers; and the screen shows the
 * current place's forecast. Each test starts the server itself, and any test that stops it starts
 * it again before finishing.
 */
package app.forecast

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.DisplaySettings
import app.place.LocationInfo
import app.place.LocationState
import app.place.NoLocation
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import app.theme.AppTheme
import com.antonnikitin.solunarforecast.Place
import com.sun.net.httpserver.HttpServer
import forecastserver.ForecastServer
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import network.WeatherNetwork
import network.WeatherRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The stand-in forecast server on a free port, which the setting weather.url points at. */
private object Stub {
    /**
     * Null while stopped; up and down switch it between runs.
     */
    var server: HttpServer? = null
    /**
     * Lazy, so the first start binds port 0 and the system picks a free port. The property is then
     * set once, before WeatherNetwork.api is first built; every later restart reuses that port, so
     * the client built earlier still points at the right address.
     */
    val port: Int by lazy {
        val address = ForecastServer.start(0).also { server = it }.address
        System.setProperty("weather.url", "http://${address.hostString}:${address.port}/")
        address.port
    }

    fun up() {
        // Reading port triggers the first start, which also fills server. After a down, a new
        // server is started on the same port.
        port
        if (server == null) server = ForecastServer.start(port)
    }

    /**
     * stop(0) closes the server at once, without waiting for open exchanges.
     */
    fun down() {
        server?.stop(0)
        server = null
    }
}

@RunWith(AndroidJUnit4::class)
class WeatherTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val london = LocationInfo(51.5, -0.12, "Europe/London", "london")

    private fun model(settings: MutableStateFlow<DisplaySettings>, place: MutableStateFlow<LocationState>) =
        ForecastViewModel(WeatherRepository(WeatherNetwork.api), settings, place, ApplicationProvider.getApplicationContext())

    /**
     * Polls for a value. Each try drains the main looper so posted work runs, then returns the
     * first non-null value. Tries are 10 ms apart, and it fails with "timed out" after 10 seconds.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun forecastOfThePlaceInTheChosenUnits() {
        Stub.up()
        // Fahrenheit with kilometres: visibility follows the distance unit, not the temperature.
        val first = DisplaySettings(timeUnit = 1, speedUnit = 1, temperatureUnit = 1, pressureUnit = 2, distanceUnit = 0)
        val settings = MutableStateFlow(first)
        val place = MutableStateFlow<LocationState>(NoLocation)
        val vm = model(settings, place)
        shadowOf(Looper.getMainLooper()).idle()
        // With no place set, no fetch happens and the state stays Idle.
        assertSame(Idle.INSTANCE, vm.uiStateFlow.value)

        place.value = london
        val a = await { (vm.uiStateFlow.value as? Ready)?.data }
        // The location label is the coordinates to two decimals, so 51.5 is shown as 51.50.
        assertEquals("51.50, -0.12", a.location)
        assertEquals(24, a.hourly.size)
        assertEquals(10, a.daily.size)
        // timeUnit 1 is 24-hour time, so no hour ends in AM or PM.
        assertTrue(a.hourly.none { it.time.endsWith("M") })
        // speedUnit 1, pressureUnit 2 and distanceUnit 0 are km/h, hPa and km in the enum values.
        assertTrue(a.daily.all { it.wind.endsWith("km/h") && it.pressure.endsWith("hPa") && it.visibility.endsWith("km") })

        // A change of units rebuilds the state from the forecast held, with no new fetch.
        Stub.down()
        // Every unit changes: 12-hour time, mph, Celsius, inHg and miles.
        settings.value = DisplaySettings(timeUnit = 0, speedUnit = 2, temperatureUnit = 0, pressureUnit = 1, distanceUnit = 1)
        // The old state is also Ready, so this waits for data that differs from a.
        val b = await { (vm.uiStateFlow.value as? Ready)?.data?.takeIf { it != a } }
        // a is in Fahrenheit and b in Celsius. For example, b at 20 gives 68, which must lie
        // within 2 of a's whole degrees to allow for rounding.
        assertTrue(abs(a.temperature.toInt() - (b.temperature.toInt() * 1.8 + 32)) <= 2)
        assertTrue(b.hourly.any { it.time.endsWith("M") })
        assertTrue(b.daily.all { it.wind.endsWith("mph") && it.pressure.endsWith("inHg") && it.visibility.endsWith("mi") })
        // Restarts the server, which down left stopped, for the next test.
        Stub.up()
    }

    @Test
    fun errorsAndRetry() {
        Stub.up()
        // Latitude 95 lies outside -90 to 90, and the server answers it with status 400.
        val place = MutableStateFlow<LocationState>(LocationInfo(95.0, 0.0, "UTC", "nowhere"))
        val vm = model(MutableStateFlow(DisplaySettings()), place)
        assertEquals("Server error: 400", await { vm.uiStateFlow.value as? ErrorState }.message)

        // With the server stopped, the next fetch cannot connect, so a different error message
        // appears.
        Stub.down()
        place.value = london
        // takeIf skips the earlier 400 error, which the state may still hold.
        assertEquals("No internet connection", await { (vm.uiStateFlow.value as? ErrorState)?.takeIf { it.message != "Server error: 400" } }.message)

        Stub.up()
        // refresh retries the same place once the server is back.
        vm.refresh()
        assertEquals("51.50, -0.12", await { vm.uiStateFlow.value as? Ready }.data.location)
    }

    @Test
    fun screenShowsTheForecastOfTheCurrentPlace() {
        Stub.up()
        // A real activity gives the places view model a context and hosts the screen content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val places = PlacesViewModel(activity, PlaceRepository(activity))
        places.setCurrentPlace(Place.newBuilder().setId("p").setName("Cape").setLatitude(28.41).setLongitude(-80.62).build())
        activity.setContent { AppTheme(true) { WeatherScreen(places) } }

        // Waits up to 10 seconds for the daily section's title to appear.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("10-day forecast").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("28.41, -80.62").assertExists()
        // The hours show their precipitation amount (inches by default) once that tab is chosen.
        val amounts = rule.onAllNodesWithText("\u200Ain", substring = true)
        assertTrue(amounts.fetchSemanticsNodes().isEmpty())
        // Requiring a click action picks the tab rather than other nodes that carry the same text.
        rule.onNode(hasText("Precipitation") and hasClickAction()).performClick()
        // The same matcher queries the tree again and now finds the amounts.
        assertTrue(amounts.fetchSemanticsNodes().isNotEmpty())
    }
}
