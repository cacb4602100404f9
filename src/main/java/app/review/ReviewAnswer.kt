package app.review

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** An answer of the review prompt: it is kept for the next start, and "Rate now" shows the in-app review. */
class ReviewAnswer(
  private val scope: CoroutineScope,
  private val reviewManager: ReviewFlowHost,
  private val reviewPrompt: ReviewHost,
  private val activity: Activity,
) : (Any) -> Unit {
  override fun invoke(input: Any) {
    val event = input as ReviewEvent
    scope.launch {
      reviewManager.save(event)
      if (event === ReviewEvent.RATE) reviewPrompt.prompt(activity, activity.packageName)
    }
  }
}
