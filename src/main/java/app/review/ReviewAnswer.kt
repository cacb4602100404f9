/*
 * Runs off the caller's thread of work. Both steps happen in one coroutine on scope, so the review
 * opens only after the answer has been stored.
 */
package app.review

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** An answer of the review prompt: it is kept for the next start, and "Rate now" shows the in-app review. */
class ReviewAnswer(
  private val scope: CoroutineScope,
  private val flowHost: ReviewFlowHost,
  private val reviewHost: ReviewHost,
  private val activity: Activity,
) : (Any) -> Unit {
  override fun invoke(input: Any) {
    // Any input other than a ReviewEvent throws ClassCastException.
    val event = input as ReviewEvent
    scope.launch {
      flowHost.save(event)
      if (event === ReviewEvent.RATE) reviewHost.prompt(activity, activity.packageName)
    }
  }
}
