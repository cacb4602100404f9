/*
 * Renders one step of a two-step review prompt: a surface holding a question and a row of buttons.
 * The text and look come from ReviewTexts and ReviewLabels. Each button's click handler and body
 * come from ReviewEventAction and ReviewSheetContent, chosen by a mode number. The click handler
 * goes through a wrapper that writes the shared ReviewFlow step, so the next composition shows the
 * rating step or no sheet at all.
 */
package reviewscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.review.ReviewEvent
import app.review.ReviewEventAction
import app.review.ReviewFlow
import app.review.ReviewFlowType
import app.review.ReviewLabels
import app.review.ReviewSheetContent
import app.review.ReviewTexts

object ReviewSheet {
  /**
   * The review prompt's sheet at one step: its question over its answers. "Yes" moves the prompt
   * on to the rating question; every other answer closes it. Each answer also goes to onEvent.
   */
  @Composable
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun render(
    state: ReviewFlow,
    flowType: ReviewFlowType,
    texts: ReviewTexts,
    labels: ReviewLabels,
    onEvent: (Any) -> Unit,
    shape: Shape,
    color: Color,
  ) {
    // The step is set before onEvent runs, so the caller already sees the new step, or null, when
    // the event arrives.
    val answer: (Any) -> Unit = { event ->
      state.step.value = if (event === ReviewEvent.POSITIVE) ReviewFlowType.ASK_REVIEW else null
      onEvent(event)
    }
    // The modes of ReviewEventAction and ReviewSheetContent: 0 yes, 1 not really, 2 rate now, 3 later, 4 never.
    val answers = if (flowType == ReviewFlowType.SENTIMENT) listOf(1, 0) else listOf(4, 3, 2)
    Surface(shape = shape, color = color) {
      Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(if (flowType == ReviewFlowType.SENTIMENT) texts.likeQuestion else texts.rateQuestion, style = labels.title)
        Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(labels.spacing.dp)) {
          for (mode in answers) {
            // Modes 0 and 2 are the positive answers and get the positive colours and border; the
            // rest get the negative style.
            val style = if (mode == 0 || mode == 2) labels.positive else labels.negative
            // The unchecked casts need ReviewEventAction to be a no-argument function and
            // ReviewSheetContent a RowScope composable. Otherwise a ClassCastException is thrown
            // while the button is built.
            Button(
              onClick = ReviewEventAction(answer, mode) as () -> Unit,
              colors = style.colors,
              border = style.border,
              content = ReviewSheetContent(texts, labels, mode) as @Composable RowScope.() -> Unit,
            )
          }
        }
      }
    }
  }
}
