/*
 * Drives the places tab of MapScreen through Compose UI tests under Robolectric, against a real
 * PlaceRepository that setup empties and then seeds with a home place and a uniquely named lake.
 * MapScreen sits in a NavHost whose forecast destination is only a text, so a navigation shows up
 * as that text on screen. Each test acts through the UI and then checks either the view model's
 * state or what the repository holds. Writes made by the view model are checked through until,
 * which lets the main looper run its coroutines first. The activity rule must run before the
 * compose rule, hence their orders 0 and 1.
 */
package app.map.compose

import android.app.Application
import android.content.ComponentName
import android.location.Address
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.AddressResolver
import app.geo.GeoPoint
import app.model.DisplaySettings
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import app.ui3.AppSettingsCompanion
import app.ui3.AppSettingsRepository
import billing.ProProduct
import com.antonnikitin.solunarforecast.Place
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PlacesTabTest {
  private val app: Application = ApplicationProvider.getApplicationContext()

  /**
   * Order 0 runs this before the compose rule, which hosts its content in a ComponentActivity that
   * Robolectric's package manager has to know first.
   */
  @get:Rule(order = 0)
  val activity = object : ExternalResource() {
    override fun before() {
      shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
  }

  @get:Rule(order = 1)
  val rule = createComposeRule()

  private val repository = PlaceRepository(app)
  private lateinit var viewModel: PlacesViewModel
  private lateinit var place: Place
  /**
   * Home is stored first, and the first test expects it to be the current location before anything
   * is chosen.
   */
  private val home = Place.newBuilder().setId(UUID.randomUUID().toString()).setName("Home bay").setDesc("")
    .setLatitude(28.41).setLongitude(-80.61).setTimezone("America/New_York").build()

  @Before
  fun openPlacesTab() {
    // The name is cut to 13 characters: "Lake " plus the first eight characters of a UUID, e.g.
    // "Lake 1f3a9c2e". It differs per test, so text lookups match only this row.
    place = Place.newBuilder().setId(UUID.randomUUID().toString()).setName("Lake ${UUID.randomUUID()}".take(13))
      .setDesc("pike").setLatitude(61.5).setLongitude(23.75).setTimezone("Europe/Helsinki").build()
    runBlocking {
      // Every stored place is removed before seeding, so each test starts from exactly home and
      // the lake, whatever earlier tests stored.
      repository.getAll().forEach { repository.remove(it.id) }
      repository.add(home)
      repository.add(place)
    }
    // The view model is built only after seeding. Setup returns once the lake's name is on screen,
    // so every test starts with the list shown.
    viewModel = PlacesViewModel(app, repository)
    rule.setContent {
      val navController = rememberNavController()
      NavHost(navController, "PlacesScreen") {
        composable("PlacesScreen") { MapScreen(DisplaySettings(), viewModel, navController) }
        composable("ForecastScreen") { Text("forecast screen") }
      }
    }
    waitFor(place.name)
  }

  /**
   * Matches substrings, so a node whose text holds more than the given words still counts. Fails
   * after ten seconds.
   */
  private fun waitFor(text: String) =
    rule.waitUntil(10_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

  private fun stored(): List<Place> = runBlocking { repository.getAll() }

  /** Waits for work that the main looper runs, such as the view model's coroutines. */
  private fun until(condition: () -> Boolean) = rule.waitUntil(10_000) {
    // Idling first lets queued main-looper work finish before the condition reads the repository
    // or the settings store.
    rule.waitForIdle()
    condition()
  }

  private fun openDetails() {
    // Each row has one Details button, in the order of viewModel.places, so the lake's index in
    // that list picks its button. If the lake were absent the index would be -1 and the lookup
    // would fail.
    val row = viewModel.places.value.indexOfFirst { it.id == place.id }
    rule.onAllNodesWithContentDescription("Details")[row].performClick()
  }

  @Test
  fun choosingAPlaceNeedsProThenOpensItsForecast() {
    // Without Pro, tapping the lake only opens the premium dialog and leaves home as the current
    // location.
    assertEquals(home.id, viewModel.currentLocation.value.locationOrNull()?.placeId)
    rule.onNodeWithText(place.name).performClick()
    rule.onNodeWithText("Premium feature").assertExists()
    assertEquals(home.id, viewModel.currentLocation.value.locationOrNull()?.placeId)
    rule.onNodeWithText("CANCEL").performClick()

    // Setting permissionState to a Pro product directly makes the same tap select the lake and
    // navigate to the forecast destination.
    viewModel.permissionState.value = ProProduct("fh.selmebex.pro")
    rule.onNodeWithText(place.name).performClick()
    waitFor("forecast screen")
    assertEquals(place.id, viewModel.currentLocation.value.locationOrNull()?.placeId)
  }

  @Test
  fun editKeepsTheIndexAndSavesNameAndNoteThenDeleteRemovesThePlace() {
    openDetails()
    rule.onNodeWithText("Edit").performClick()
    // The text fields are taken in screen order: the first is the name and the second is the note.
    val (name, note) = rule.onAllNodes(hasSetTextAction()).let { it[0] to it[1] }
    // A blank name must disable Save.
    name.performTextReplacement(" ")
    rule.onNodeWithContentDescription("Save").assertIsNotEnabled()
    name.performTextReplacement("Renamed lake")
    note.performTextReplacement("perch")
    rule.onNodeWithContentDescription("Save").performClick()
    // Saving is asynchronous, so the check polls the repository until the lake, under the same id,
    // has the new name and note.
    until { stored().any { it.id == place.id && it.name == "Renamed lake" && it.desc == "perch" } }

    waitFor("Renamed lake")
    rule.onNodeWithText("Delete").performClick()
    // Delete must remove the lake's id from storage, not just hide its row.
    until { stored().none { it.id == place.id } }
  }

  @Test
  fun aThirdPlaceIsAddedWithProOnly() {
    rule.onNodeWithContentDescription("More").performClick()
    // With two places and no Pro, adding a place is still allowed.
    rule.onNodeWithText("Add a place").assertIsEnabled()
    // A third place, a copy of home with a new id, followed by reloadPlaces, makes further adding
    // need Pro: a PRO label appears and the item stays disabled until permissionState holds a Pro
    // product.
    runBlocking { repository.add(home.toBuilder().setId(UUID.randomUUID().toString()).build()); viewModel.reloadPlaces() }
    waitFor("PRO")
    rule.onNodeWithText("Add a place", substring = true).assertIsNotEnabled()
    viewModel.permissionState.value = ProProduct("fh.selmebex.pro")
    rule.onNodeWithText("Add a place").assertIsEnabled()
  }

  @Test
  fun showOnMapSelectsThePlaceOnTheMap() {
    openDetails()
    rule.onNodeWithText("Show on map").performClick()
    // The lake's coordinates show with five decimals in the default locale, e.g. "61.50000,
    // 23.75000" in an English locale.
    waitFor(String.format(Locale.getDefault(), "%.5f, %.5f", 61.5, 23.75))
    rule.onNodeWithText(place.name).assertExists()
    // No Save place is offered, because the selected point is already a stored place.
    rule.onNodeWithText("Save place").assertDoesNotExist()
  }

  @Test
  fun aTapOnTheMapIsNamedAndSavedAndTheMapTypeIsKept() {
    rule.onNodeWithText("Map").performClick()
    // A tap at the centre of the map drops an unsaved point that offers Save place.
    rule.onRoot().performTouchInput { click(center) }
    waitFor("Save place")
    // Waits for the address lookup to end, so the saved name is the resolved one.
    rule.waitUntil(10_000) { rule.onAllNodesWithText("Looking up", substring = true).fetchSemanticsNodes().isEmpty() }
    rule.onNodeWithText("Save place").performClick()
    // The new place is neither of the seeded ones. Its name contains ", ", as both a
    // locality-and-area name and a coordinate pair do.
    until { stored().any { it.id != place.id && it.id != home.id && it.name.contains(", ") } }
    rule.waitUntil(10_000) { rule.onAllNodesWithText("Save place").fetchSemanticsNodes().isEmpty() }

    rule.onNodeWithContentDescription("Map type").performClick()
    rule.onNodeWithText("Satellite").performClick()
    val store = AppSettingsCompanion.getDataStore(AppSettingsRepository.companion, app)
    // Picking Satellite must reach the app settings DataStore. The check polls until mapTypeKey
    // reads 2.
    until { runBlocking { store.data.first()[AppSettingsRepository.mapTypeKey] } == 2 }
  }

  @Test
  fun aSearchGivesPredictionsAndThePickedOneIsAdded() {
    rule.onNodeWithText("Map").performClick()
    rule.onNodeWithContentDescription("Search a place").performClick()
    rule.onNode(hasSetTextAction()).performTextInput("pari")
    // The query is submitted with the IME action; the predictions then show France among their
    // texts, and the Paris entry is picked.
    rule.onNode(hasSetTextAction()).performImeAction()
    waitFor("France")
    rule.onNodeWithText("Paris").performClick()
    waitFor(String.format(Locale.getDefault(), "%.5f, %.5f", 48.8667, 2.3333))
    rule.onNodeWithText("Save place").performClick()
    // The stored place keeps the picked prediction's name and latitude.
    until { stored().any { it.name == "Paris" && it.latitude == 48.8667 } }
  }

  @Test
  fun reverseGeocodingNamesTheLocalityAndAreaElseTheCoordinates() {
    val resolver = AddressResolver(app)
    val address = Address(Locale.US).apply {
      locality = "Lyon"
      subAdminArea = "Rhône"
      adminArea = "Auvergne-Rhône-Alpes"
    }
    // The shadow geocoder gives three cases. An address with a locality and a sub-admin area
    // yields "Lyon, Rhône", and adminArea goes unused. No address falls back to the coordinates
    // with five decimals, and a geocoder error falls back the same way.
    shadowOf(resolver.geocoder).setFromLocation(listOf(address))
    assertEquals("Lyon, Rhône", runBlocking { resolver.getAddress(GeoPoint(45.76, 4.83)) })
    shadowOf(resolver.geocoder).setFromLocation(emptyList())
    assertEquals(String.format(Locale.getDefault(), "%.5f, %.5f", 45.76, 4.83), runBlocking { resolver.getAddress(GeoPoint(45.76, 4.83)) })
    shadowOf(resolver.geocoder).setErrorMessage("service not available")
    // withTimeout limits the error case to five seconds, so a resolver that never returns fails
    // the test instead of hanging it.
    assertEquals(String.format(Locale.getDefault(), "%.5f, %.5f", 45.76, 4.83), runBlocking { withTimeout(5_000) { resolver.getAddress(GeoPoint(45.76, 4.83)) } })
  }
}
