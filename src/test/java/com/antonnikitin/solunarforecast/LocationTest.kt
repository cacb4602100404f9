/*
 * Runs MainActivity as a new user to check "Use my location" both ways. Refused, the blocked
 * dialog appears and the place keeps its New York zone. Allowed, the device's fixed point becomes
 * the place across the forecast, weather and tides tabs. The outer rule starts StandIns, empties
 * the stores and sets the device.location property before the compose rule launches the activity,
 * so the chain's order matters.
 */
package com.antonnikitin.solunarforecast

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** "Use my location" as a new user answers it: refused, the blocked dialog shows; allowed, the device's point is the place. */
@RunWith(AndroidJUnit4::class)
class LocationTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * Not a rule by itself: it runs inside the chain, after the setup.
   */
  private val compose = createAndroidComposeRule<MainActivity>()

  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(app)
    System.setProperty("device.location", "60.17,24.94")
    base
  }.around(compose)

  private fun waitFor(text: String) =
    compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

  @Test
  fun deniedShowsTheBlockedDialogAndGrantedMakesTheDeviceLocationThePlace() {
    waitFor("Your location")
    compose.onNodeWithText("Use my location").performClick()
    val activity = shadowOf(compose.activity)
    // Robolectric records the permission request rather than showing a system dialog. The test
    // answers it by hand with a denial through onRequestPermissionsResult.
    compose.waitUntil(10_000) { activity.lastRequestedPermission != null }
    val request = activity.lastRequestedPermission
    compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    waitFor("Location access is turned off for this app. It can be allowed in the app settings.")
    compose.onNodeWithText("Open settings").assertExists()
    compose.onNodeWithText("Cancel").performClick()
    // After the dialog is cancelled, the place keeps its New York time zone.
    compose.onNodeWithText("All times are shown in America/New_York").assertExists()

    // Fine location is granted at the app level, so turning location on in settings succeeds
    // without another request.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    compose.onNodeWithContentDescription("Settings").performClick()
    waitFor("UNITS")
    // The second toggleable on the settings screen is switched on, and the wait ends when some
    // toggle reads on.
    compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
    compose.waitUntil(10_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
    Espresso.pressBack()
    // The reverse geocoder of this host knows no address, so the point is named by its coordinates.
    waitFor(String.format(Locale.getDefault(), "%.5f, %.5f", 60.17, 24.94))
    compose.onNodeWithText("All times are shown in Europe/Helsinki").assertExists()
    compose.onNodeWithText("Weather").performClick()
    // The weather tab shows the point with two decimals.
    waitFor("60.17, 24.94")
    compose.onNodeWithText("Tides").performClick()
    // The tides tab loads a station for the new point.
    waitFor("Station 60.25N 25.00E")
  }
}
