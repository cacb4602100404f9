/*
 * Launches MainActivity several times with ActivityScenario and reads the review DataStore between
 * launches. Each start waits for the demo place and for LAUNCH_COUNT to equal that start's number,
 * so the values 1 to 4 also check that every launch is counted once. After the first start the
 * test moves FIRST_LAUNCH_AT thirty days back, then expects no prompt on the second start and a
 * prompt on the third.
 */
package com.antonnikitin.solunarforecast

import android.app.Application
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.review.ReviewPreferenceKeys
import app.review.reviewDataStore
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith

/** The review prompt of the day screen, over starts of MainActivity: shown past the policy's thresholds, its answers kept. */
@RunWith(AndroidJUnit4::class)
class ReviewPromptTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * The compose rule is empty because each start launches its own activity through
   * ActivityScenario.
   */
  private val compose = createEmptyComposeRule()

  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(app)
    base
  }.around(compose)

  /**
   * Each call reads a fresh snapshot, so waitUntil can poll the store.
   */
  private fun stored() = runBlocking { app.reviewDataStore.data.first() }

  /** One start of the app: it waits until the start is counted and the location prompt is answered. */
  private fun start(count: Int, check: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
    compose.waitUntil(60_000) { compose.onAllNodesWithText("Port Canaveral (Demo location)").fetchSemanticsNodes().isNotEmpty() }
    compose.waitUntil(10_000) { stored()[ReviewPreferenceKeys.LAUNCH_COUNT] == count }
    // The location prompt is answered only when it is on screen, because a start may show it or
    // not.
    if (compose.onAllNodesWithText("Choose a place").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("Choose a place").performClick()
    compose.waitForIdle()
    check()
  }

  private fun shown() = compose.onAllNodesWithText("Do you like the app?").fetchSemanticsNodes().isNotEmpty()

  @Test
  fun promptShowsPastThePolicyAndRatingIsKeptForTheNextStart() {
    start(1) { assertEquals(false, shown()) }
    val day = 86_400_000L
    // day is a Long, so 30 * day = 2,592,000,000 ms is a Long product. As an Int product it would
    // exceed the Int maximum of about 2.1 billion.
    runBlocking { app.reviewDataStore.edit { it[ReviewPreferenceKeys.FIRST_LAUNCH_AT] = System.currentTimeMillis() - 30 * day } }
    start(2) { assertEquals(false, shown()) }
    start(3) {
      compose.waitUntil(10_000) { shown() }
      compose.onNodeWithText("Yes").performScrollTo().performClick()
      compose.onNodeWithText("Would you rate it in the store?").assertExists()
      compose.onNodeWithText("Rate now").performScrollTo().performClick()
      compose.waitUntil(10_000) { ReviewManagerFactory.launched == 1 }
      // "Yes" is written by its own coroutine, which "Rate now" does not wait for.
      compose.waitUntil(10_000) { stored()[ReviewPreferenceKeys.SENTIMENT_POSITIVE] != null }
    }
    // A PROMPT_COUNT of 1 shows that the prompt was counted once over the three starts.
    assertEquals(listOf(1, true), listOf(stored()[ReviewPreferenceKeys.PROMPT_COUNT], stored()[ReviewPreferenceKeys.SENTIMENT_POSITIVE]))
    // Within the cooldown the next start shows no prompt.
    start(4) { assertEquals(false, shown()) }
  }
}
