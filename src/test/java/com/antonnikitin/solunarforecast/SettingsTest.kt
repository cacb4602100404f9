/*
 * Launches MainActivity with the test WorkManager set up and opens the settings through the UI. It
 * checks three things. Chosen units must reach PlacesViewModel's state and survive an activity
 * recreate. The Notifications toggle must enqueue and cancel the unique work monthly_notification.
 * The About rows must open pages whose text comes from the app's assets.
 */
package com.antonnikitin.solunarforecast

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.place.PlacesViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The settings as a user opens them from MainActivity: units, notifications and the legal pages. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val compose = createAndroidComposeRule<MainActivity>()

  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(app)
    // This runs before the compose rule launches the activity, so any WorkManager call the app
    // makes uses the test instance.
    WorkManagerTestInitHelper.initializeTestWorkManager(app)
    base
  }.around(compose)

  private fun waitFor(text: String) =
    compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

  private fun openSettings() {
    waitFor("Port Canaveral (Demo location)")
    // Later is tapped only when shown, so this helper also works after a recreate.
    if (compose.onAllNodesWithText("Later").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("Later").performClick()
    compose.onNodeWithContentDescription("Settings").performClick()
    waitFor("UNITS")
  }

  @Test
  fun eachChosenUnitIsShownBackKeptAndReadByTheScreens() {
    openSettings()
    val choices = listOf("Time format" to "24-hour", "Temp" to "°C", "Wind speed" to "km/h", "Pressure" to "inHg", "Distance" to "km, m, cm", "Tide datum" to "MLLW")
    for ((row, option) in choices) {
      compose.onNodeWithText(row).performScrollTo().performClick()
      compose.onNodeWithText(option).performClick()
      // The wait ends when a single node carries both the row label and the chosen option, which
      // means the row displays its new value.
      compose.waitUntil("$row shows $option", 10_000) { compose.onAllNodes(hasText(row) and hasText(option)).fetchSemanticsNodes().isNotEmpty() }
    }
    // The first toggleable node is taken to be the week-start switch, which the wait on
    // startWeekMonday confirms.
    compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
    val state = { ViewModelProvider(compose.activity)[PlacesViewModel::class.java].state.value }
    compose.waitUntil(10_000) { state().startWeekMonday }
    // The expected indexes follow the choices: 24-hour is 1, °C is 0, km/h is 1, inHg is 1, km is
    // 0 and MLLW is 0.
    with(state()) { assertEquals(listOf(1, 0, 1, 1, 0, 0), listOf(timeUnit, temperatureUnit, speedUnit, pressureUnit, distanceUnit, datum)) }
    // recreate builds a new activity, so the values checked next must come back from storage.
    compose.activityRule.scenario.recreate()
    openSettings()
    for ((row, option) in choices) compose.onNode(hasText(row) and hasText(option)).assertExists()
    compose.onAllNodes(isToggleable())[0].assertIsOn()
  }

  @Test
  fun notificationsScheduleAndCancelTheMonthlyJob() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    openSettings()
    compose.onNodeWithText("Notifications").performScrollTo().performClick()
    fun jobs() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("monthly_notification").get()
    compose.onNode(isToggleable()).performClick()
    compose.waitUntil(10_000) { jobs().map { it.state } == listOf(WorkInfo.State.ENQUEUED) }
    compose.onNode(isToggleable()).performClick()
    // A cancelled job stays listed in a finished state such as CANCELLED rather than vanishing, so
    // the check is that every entry is finished.
    compose.waitUntil(10_000) { jobs().all { it.state.isFinished } }
  }

  @Test
  fun aboutRowsOpenTheLegalPages() {
    openSettings()
    val pages = mapOf("Privacy policy" to "privacy_policy", "Terms of service" to "terms_of_service", "Data vendors" to "about_data_vendors")
    for ((row, document) in pages) {
      compose.onNodeWithText(row).performScrollTo().performClick()
      val text = app.assets.open("$document.txt").bufferedReader().use { it.readText() }
      // lines()[2] is the third line of the asset file, and it is matched as a substring of the
      // page's text.
      compose.onNodeWithText(text.lines()[2], substring = true).assertExists()
      Espresso.pressBack()
      waitFor("UNITS")
    }
  }
}
