/*
 * Hosts CalendarScreen in a NavHost whose forecast destination is only a text, so navigation shows
 * as that text. CalendarDayClick joins the screen's day click to PlacesViewModel and the nav
 * controller. The test taps day 15 and expects both the navigation and the selected date. The
 * hostActivity rule must run before the compose rule, as their orders set.
 */
package app.ui2

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.place.PlacesViewModel
import app.repository.PlaceRepository
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A day picked on the calendar tab becomes the selected date and opens on the forecast tab. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
  // The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list.
  @get:Rule(order = 0) val hostActivity = object : ExternalResource() {
    override fun before() {
      val context = ApplicationProvider.getApplicationContext<android.content.Context>()
      shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
  }

  /**
   * Order 1 makes it start after the activity is registered.
   */
  @get:Rule(order = 1) val rule = createComposeRule()

  @Test
  fun pickedDayOpensOnTheForecastTab() {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val places = PlacesViewModel(context, PlaceRepository(context))
    rule.setContent {
      val navController = rememberNavController()
      NavHost(navController, startDestination = "CalendarScreen") {
        composable("CalendarScreen") { CalendarScreen(places, true, CalendarDayClick(places, navController)) }
        composable("ForecastScreen") { Text("forecast tab") }
      }
    }
    // onNodeWithText fails if more than one node reads "15", so the calendar must show that day
    // once.
    rule.onNodeWithText("15").performClick()
    rule.onNodeWithText("forecast tab").assertExists()
    // The 15th of the current month, so the calendar opens on today's month.
    assertEquals(YearMonth.now().atDay(15), places.selectedDate.value)
  }
}
