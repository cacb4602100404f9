package app.review

import app.border.BorderStroke
import app.layout.ButtonColors
import app.text.TextStyle2

/**
 * Equality covers all three fields. A null border counts as a value.
 */
data class ReviewButtonStyle(
    val colors: ButtonColors,
    val textStyle: TextStyle2,
    val border: BorderStroke?
)
