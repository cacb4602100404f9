/*
 * Decides from counters and timestamps in a preferences DataStore whether to show the review
 * prompt. request records the start, reads everything back through fetchParams, tests it with
 * shouldPrompt, and records a prompt only when that test passes. shouldPrompt depends only on its
 * arguments, so it can be checked with chosen numbers.
 */
package app.review

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import durations.RawDurations
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.first

/**
 * The review prompt's policy over its store "smart_review_prefs": each start is counted, [request]
 * says whether the prompt shows, and [save] keeps an answer, which the next start's [request]
 * honours.
 */
class ReviewFlowHost(context: Context) {
  private val store: DataStore<Preferences> = context.reviewDataStore

  // Three days since the first start, on top of the policy's own thresholds.
  private val config = ReviewPolicyConfig(RawDurations.toDuration(3, DurationUnit.DAYS))

  /** Counts this start; true when the policy lets the prompt show now, which then counts as a prompt. */
  suspend fun request(): Boolean {
    // One clock reading serves the whole call, so the first start, the checks and the prompt time
    // all use the same instant.
    val now = System.currentTimeMillis()
    // FIRST_LAUNCH_AT is written once, on the first start. An unset launch count becomes 0 + 1 =
    // 1.
    store.edit {
      if (it[ReviewPreferenceKeys.FIRST_LAUNCH_AT] == null) it[ReviewPreferenceKeys.FIRST_LAUNCH_AT] = now
      it[ReviewPreferenceKeys.LAUNCH_COUNT] = (it[ReviewPreferenceKeys.LAUNCH_COUNT] ?: 0) + 1
    }
    // fetchParams reads only after the edit above has finished, so this start is already counted.
    // On the very first start, launchCount is 1 and the age is 0 ms, which fails the three-day
    // check.
    if (!shouldPrompt(fetchParams(), now)) return false
    // The prompt is counted as soon as it is allowed, before the user answers it.
    store.edit {
      it[ReviewPreferenceKeys.PROMPT_COUNT] = (it[ReviewPreferenceKeys.PROMPT_COUNT] ?: 0) + 1
      it[ReviewPreferenceKeys.LAST_PROMPT_AT] = now
    }
    return true
  }

  /** Keeps an answer: "Yes" or "Not really" as the sentiment, "Later" as a prompt put off, "Never" as the opt-out. */
  @Suppress("UNCHECKED_CAST")
  suspend fun save(event: ReviewEvent) {
    when (event) {
      ReviewEvent.POSITIVE, ReviewEvent.NEGATIVE ->
        store.edit(BooleanSaveAction(event === ReviewEvent.POSITIVE, null, 0) as suspend (MutablePreferences) -> Unit)
      // Each "Later" adds one to the skip count that shouldPrompt caps, and stamps the time it
      // happened.
      ReviewEvent.LATER -> store.edit {
        it[ReviewPreferenceKeys.PASSIVE_SHOWN_COUNT] = (it[ReviewPreferenceKeys.PASSIVE_SHOWN_COUNT] ?: 0) + 1
        it[ReviewPreferenceKeys.LAST_PASSIVE_SHOWN_AT] = System.currentTimeMillis()
      }
      ReviewEvent.NEVER -> store.edit { it[ReviewPreferenceKeys.OPT_OUT] = true }
    }
  }

  suspend fun fetchParams(): ReviewPromptState {
    val prefs = store.data.first()
    // Unset counts default to 0 and opt-out to false; the timestamps and sentiment stay null when
    // never stored.
    val launchCount = prefs[ReviewPreferenceKeys.LAUNCH_COUNT] ?: 0
    val optOut = prefs[ReviewPreferenceKeys.OPT_OUT] ?: false
    val promptCount = prefs[ReviewPreferenceKeys.PROMPT_COUNT] ?: 0
    val passiveShown = prefs[ReviewPreferenceKeys.PASSIVE_SHOWN_COUNT] ?: 0
    val firstLaunchAt = prefs[ReviewPreferenceKeys.FIRST_LAUNCH_AT]
    val lastPromptAt = prefs[ReviewPreferenceKeys.LAST_PROMPT_AT]
    val sentimentPositive = prefs[ReviewPreferenceKeys.SENTIMENT_POSITIVE]
    val lastPassiveShown = prefs[ReviewPreferenceKeys.LAST_PASSIVE_SHOWN_AT]

    return ReviewPromptState(firstLaunchAt, launchCount, lastPromptAt, promptCount, optOut, sentimentPositive, passiveShown, lastPassiveShown)
  }

  /**
   * Every condition must hold: no opt-out, a first start old enough, enough starts, prompt and
   * skip counts below their caps, and, once a prompt has happened, enough time since it. A null
   * firstLaunchAt always gives false; with maxPrompts 10, a promptCount of 10 gives false.
   */
  fun shouldPrompt(state: ReviewPromptState, now: Long): Boolean {
    if (!state.optOut) {
      val firstEventAt = state.firstLaunchAt
      // With the three-day minimum, a first start at time t passes this check from t + 259,200,000
      // ms on.
      if (firstEventAt != null && now - firstEventAt >= RawDurations.inWholeMilliseconds(config.minDaysSinceFirstLaunch) &&
        state.launchCount >= config.minLaunchCount && state.promptCount < config.maxPrompts &&
        state.passiveShownCount < config.maxPassiveShows
      ) {
        val lastPromptAt = state.lastPromptAt
        // A null lastPromptAt means no prompt has been shown yet, so the cooldown is not applied.
        if (lastPromptAt == null || now - lastPromptAt >= RawDurations.inWholeMilliseconds(config.cooldown)) {
          return true
        }
      }
    }
    return false
  }
}
