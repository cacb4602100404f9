package app.review

import androidx.compose.ui.text.TextStyle

/** Styles of the review prompt: its question, its positive and negative buttons, and the dp between them. */
data class ReviewLabels(
  val title: TextStyle,
  val positive: ReviewButtonStyle,
  val negative: ReviewButtonStyle,
  val spacing: Int,
)
