// Stand-in for the in-app review of Google Play (no store here; the real library only answers that
// the store app is missing): a review flow always runs, and each launch is counted.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface ReviewManager {
  fun requestReviewFlow(): Task<ReviewInfo>

  fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}

/** A ticket for one review flow. */
class ReviewInfo internal constructor()

object ReviewManagerFactory {
  /** How many review flows were launched over an activity. */
  @Volatile
  var launched: Int = 0
    private set

  @JvmStatic
  fun create(@Suppress("UNUSED_PARAMETER") context: android.content.Context): ReviewManager =
    object : ReviewManager {
      override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

      override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> {
        // The launch only counts. Unlike Google Play's, no review dialog is ever shown.
        launched++
        return Tasks.forResult(null)
      }
    }
}
