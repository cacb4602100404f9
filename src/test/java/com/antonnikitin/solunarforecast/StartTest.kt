/*
 * Launches MainActivity on a fixed 411×891 dp xxhdpi screen with Robolectric's native graphics,
 * which captureToImage needs in order to render real pixels. After the location prompt is
 * dismissed, the test saves a PNG of the whole screen. It then checks the five tabs and that
 * Calendar shows weekday labels.
 */
package com.antonnikitin.solunarforecast

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity shows the location prompt, the place row and the five tabs; a tab opens its screen. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
  private val compose = createAndroidComposeRule<MainActivity>()

  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(ApplicationProvider.getApplicationContext())
    base
  }.around(compose)

  @Test
  fun startShowsTheShellAndATabNavigates() {
    compose.waitUntil(60_000) { compose.onAllNodesWithText("Port Canaveral (Demo location)").fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Your location").assertIsDisplayed()
    compose.onNodeWithText("Later").performClick()
    compose.waitForIdle()
    val image = compose.onRoot().captureToImage().asAndroidBitmap()
    // The PNG goes to the directory named by the system property screenshot.dir, or to target when
    // it is unset. That directory must already exist, or opening the stream throws.
    File(System.getProperty("screenshot.dir", "target"), "screen.png").outputStream()
      .use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    for (tab in listOf("Forecast", "Calendar", "Weather", "Tides", "Places")) {
      compose.onNodeWithText(tab).assertIsDisplayed()
    }
    compose.onNodeWithText("Calendar").performClick()
    compose.waitForIdle()
    // useUnmergedTree reaches text that is merged into a parent node, and substring lets a label
    // that contains Mon match.
    compose.onNodeWithText("Mon", substring = true, useUnmergedTree = true).assertExists()
  }
}
