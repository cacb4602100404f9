/*
 * Wraps the Play review manager. prompt asks for a review ticket, launches the flow over the
 * activity and waits for both tasks. If either step throws, it opens the store page through a
 * market link instead.
 */
package app.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await

/** The store's in-app review, which "Rate now" shows over the activity. */
class ReviewHost(context: Context) {
  private val manager: ReviewManager = ReviewManagerFactory.create(context)

  /** Asks the store for a review ticket. */
  suspend fun requestReviewInfo(): ReviewInfo = manager.requestReviewFlow().await()

  /** Shows the in-app review over the activity; returns once the user has left it. */
  suspend fun showPrompt(activity: Activity) {
    val ticket = requestReviewInfo()
    manager.launchReviewFlow(activity, ticket).await()
  }

  /** The in-app review, or, where the store can't show it, the app's page in the store. */
  suspend fun prompt(activity: Activity, packageName: String) {
    try {
      showPrompt(activity)
    } catch (e: Exception) {
      val app = PlayStoreApp(packageName)
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)))
    }
  }
}
