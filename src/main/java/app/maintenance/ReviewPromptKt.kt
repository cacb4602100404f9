@file:JvmName("ReviewPromptKt")

package app.maintenance

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.review.ReviewButtonStyle
import app.review.ReviewFlow
import app.review.ReviewFlowType
import app.review.ReviewLabels
import app.review.ReviewTexts

/**
 * The in-app review prompt, while its flow has a step: first whether the user likes the app, then,
 * on yes, whether they rate it. Every other answer closes it.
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
  val step = flow.step.value ?: return
  val close = { flow.step.value = null }
  Column(modifier ?: Modifier, horizontalAlignment = alignment) {
    if (step == ReviewFlowType.SENTIMENT) {
      Text(texts.likeQuestion, style = labels.title)
      Row(horizontalArrangement = Arrangement.spacedBy(labels.spacing.dp)) {
        ReviewButton(texts.likeNo, labels.negative, close)
        ReviewButton(texts.likeYes, labels.positive) { flow.step.value = ReviewFlowType.ASK_REVIEW }
      }
    } else {
      Text(texts.rateQuestion, style = labels.title)
      Row(horizontalArrangement = Arrangement.spacedBy(labels.spacing.dp)) {
        ReviewButton(texts.rateNever, labels.negative, close)
        ReviewButton(texts.rateLater, labels.negative, close)
        ReviewButton(texts.rateNow, labels.positive, close)
      }
    }
  }
}

@Composable
private fun ReviewButton(text: String, style: ReviewButtonStyle, onClick: () -> Unit) {
  Button(onClick = onClick, colors = style.colors, border = style.border) { Text(text, style = style.textStyle) }
}
