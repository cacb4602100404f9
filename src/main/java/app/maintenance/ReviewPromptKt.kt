/*
 * Shows the review prompt inside a Column whenever the flow has a current step. Drawing is handed
 * to ReviewSheet.render together with the theme's medium shape and surfaceVariant colour.
 */
@file:JvmName("ReviewPromptKt")

package app.maintenance

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.review.ReviewAnswer
import app.review.ReviewFlow
import app.review.ReviewFlowHost
import app.review.ReviewHost
import app.review.ReviewLabels
import app.review.ReviewTexts
import reviewscreen.ReviewSheet

/**
 * The in-app review prompt, while its flow has a step: first whether the user likes the app, then,
 * on yes, whether they rate it. The answers are kept in the activity's scope, so closing the
 * prompt does not cancel them.
 */
@Composable
fun ReviewPrompt(
  flow: ReviewFlow,
  activity: Activity,
  labels: ReviewLabels,
  modifier: Modifier?,
  alignment: Alignment.Horizontal,
  texts: ReviewTexts,
) {
  // A null step returns before anything is remembered or drawn.
  val step = flow.step.value ?: return
  // Remembered per activity, so recompositions reuse the same answer handler and a new one is
  // built only when the activity changes. The activity must also be a LifecycleOwner, or the cast
  // throws.
  val answer = remember(activity) { ReviewAnswer((activity as LifecycleOwner).lifecycleScope, ReviewFlowHost(activity), ReviewHost(activity), activity) }
  // Without a modifier, the column spans the full width with 10 dp of horizontal padding.
  Column(modifier ?: Modifier.fillMaxWidth().padding(horizontal = 10.dp), horizontalAlignment = alignment) {
    ReviewSheet.render(flow, step, texts, labels, answer, MaterialTheme.shapes.medium, MaterialTheme.colorScheme.surfaceVariant)
  }
}
