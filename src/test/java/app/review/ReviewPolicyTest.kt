/*
 * Checks when ReviewFlowHost offers a review prompt. It does so first through shouldPrompt, as a
 * pure function of a ReviewPromptState and a time, then end to end through the review DataStore.
 * There, request reads and updates the stored state and save records the user's answer, which
 * later requests honour.
 */
package app.review

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the review policy, and the answers that the next start honours. */
@RunWith(RobolectricTestRunner::class)
class ReviewPolicyTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val host = ReviewFlowHost(app)
  /**
   * One day in milliseconds.
   */
  private val day = 86_400_000L

  @Test
  fun eachRuleOfThePolicyHolds() {
    val now = 100 * day
    // A state that just meets every rule: first launch exactly three days before now, three
    // launches, and no earlier prompt. Each following line moves one field across its limit.
    val due = ReviewPromptState(now - 3 * day, 3, null, 0, false, null, 0, null)
    assertTrue(host.shouldPrompt(due, now))
    assertFalse(host.shouldPrompt(due.copy(firstLaunchAt = null), now))
    assertFalse(host.shouldPrompt(due.copy(firstLaunchAt = now - 3 * day + 1), now))
    assertFalse(host.shouldPrompt(due.copy(launchCount = 2), now))
    assertFalse(host.shouldPrompt(due.copy(optOut = true), now))
    // At most ten prompts: a count of 9 still allows one, and a count of 10 does not.
    assertTrue(host.shouldPrompt(due.copy(promptCount = 9), now))
    assertFalse(host.shouldPrompt(due.copy(promptCount = 10), now))
    assertFalse(host.shouldPrompt(due.copy(passiveShownCount = 2), now))
    // The cooldown is fourteen days to the millisecond: one millisecond short blocks, and exactly
    // fourteen days passes.
    assertFalse(host.shouldPrompt(due.copy(lastPromptAt = now - 14 * day + 1), now))
    assertTrue(host.shouldPrompt(due.copy(lastPromptAt = now - 14 * day), now))
  }

  @Test
  fun laterWaitsOutTheCooldownAndNeverKeepsThePromptAway() = runBlocking {
    suspend fun promptedDaysAgo(days: Int) = app.reviewDataStore.edit {
      it[ReviewPreferenceKeys.LAST_PROMPT_AT] = System.currentTimeMillis() - days * day
    }
    app.reviewDataStore.edit {
      it.clear()
      it[ReviewPreferenceKeys.FIRST_LAUNCH_AT] = System.currentTimeMillis() - 30 * day
      it[ReviewPreferenceKeys.LAUNCH_COUNT] = 2
    }
    // Only two launches are stored, yet this request is granted, so request counts the current
    // launch before applying the three-launch rule.
    assertTrue(host.request())
    host.save(ReviewEvent.NEGATIVE)
    host.save(ReviewEvent.LATER)
    // Right after the answers the cooldown refuses a request. A last prompt backdated 13 days is
    // still refused, and 14 days is allowed.
    assertFalse(host.request())
    promptedDaysAgo(13)
    assertFalse(host.request())
    promptedDaysAgo(14)
    assertTrue(host.request())
    // Four requests from a stored 2 give launchCount 6, and the two granted requests give
    // promptCount 2.
    with(host.fetchParams()) { assertEquals(listOf(6, 2, 1, false), listOf(launchCount, promptCount, passiveShownCount, sentimentPositive)) }
    host.save(ReviewEvent.NEVER)
    promptedDaysAgo(100)
    // After NEVER, a request is refused even with the last prompt 100 days back.
    assertFalse(host.request())
  }
}
