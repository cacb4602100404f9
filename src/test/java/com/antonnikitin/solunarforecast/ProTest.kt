/*
 * Launches MainActivity and walks the Pro gates through the UI. State is read from the activity's
 * PlacesViewModel and from the repository of the purchase view model, and the ad slot through the
 * R.id.ad_headline TextView. An unpaid purchase attempt and a restore must leave the repository's
 * y at NoneState.INSTANCE. The test then writes a ProProduct into y and expects the settings card,
 * the other calendar day and the missing ad to follow from that one value.
 */
package com.antonnikitin.solunarforecast

import android.app.Application
import android.widget.TextView
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.place.PlacesViewModel
import billing.NoneState
import billing.ProProduct
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith

/** Pro as a new user meets it from MainActivity: the plans, a purchase that stays unpaid, the ad slot; then Pro owned. */
@RunWith(AndroidJUnit4::class)
class ProTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val compose = createAndroidComposeRule<MainActivity>()

  @get:Rule
  val rules: TestRule = RuleChain.outerRule { base, _ ->
    StandIns.start()
    StandIns.emptyStores(app)
    base
  }.around(compose)

  /**
   * Substring matching counts any node whose text contains the label, such as a plan row with more
   * text around its name.
   */
  private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

  private fun waitFor(text: String) = compose.waitUntil(60_000) { shown(text) }

  /**
   * Gives null once the ad view is gone from the activity's layout, which the last assert relies
   * on.
   */
  private fun adHeadline() = compose.activity.findViewById<TextView?>(R.id.ad_headline)?.text?.toString()

  private fun expectPlans() {
    waitFor("LIFETIME")
    for (plan in listOf("MONTHLY", "YEARLY", "Restore purchases")) compose.onNodeWithText(plan).assertExists()
  }

  @Test
  fun unpaidGatesHoldAndTheAdShowsUntilProIsOwned() {
    waitFor("Later")
    compose.onNodeWithText("Later").performClick()
    val places = ViewModelProvider(compose.activity)[PlacesViewModel::class.java]
    // The AdLoader in use answers every load with one fixed ad, so its headline is known ahead of
    // time.
    compose.waitUntil(10_000) { adHeadline() == "Stand-in ad" }

    // Another day than today: the day screen's premium card, whose button opens the plans.
    val today = LocalDate.now()
    // This picks any day but today: the 16th when today is the 15th, else the 15th, and every
    // month has both days.
    val other = if (today.dayOfMonth == 15) 16 else 15
    compose.onNodeWithText("Calendar").performClick()
    compose.onNodeWithText("$other").performClick()
    waitFor("Premium feature")
    compose.onNodeWithText("Pro").performScrollTo().performClick()
    expectPlans()
    compose.onNodeWithText("YEARLY", substring = true).performScrollTo().performClick()
    compose.onNodeWithText("Continue").performScrollTo().performClick()
    compose.onNodeWithText("Restore purchases").performScrollTo().performClick()
    val repository = compose.activity.purchaseViewModelLazy.value.repository
    // The restore is done when y holds NoneState.INSTANCE again, compared by identity.
    compose.waitUntil(10_000) { repository.y.value === NoneState.INSTANCE }
    assertFalse(places.permission.value is ProProduct)
    compose.onNodeWithText("Cancel").performScrollTo().performClick()

    // The settings' Pro card opens the same plans.
    compose.onNodeWithContentDescription("Settings").performClick()
    waitFor("Continue")
    compose.onNodeWithText("Continue").performScrollTo().performClick()
    expectPlans()
    compose.onNodeWithText("Cancel").performScrollTo().performClick()
    assertFalse(shown("PRO!"))

    // Owned (only a test sets it): the settings card says so, the other day opens, the ad is gone.
    repository.y.value = ProProduct("fh.selmebex.pro")
    waitFor("PRO!")
    // Back leaves the settings, and the day screen behind them must then drop its premium card.
    Espresso.pressBack()
    compose.waitUntil(10_000) { !shown("Premium feature") }
    assertEquals(today.withDayOfMonth(other), places.selectedDate.value)
    assertEquals(true, places.forecast.value)
    assertNull(adHeadline())
  }
}
