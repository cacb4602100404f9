/*
 * Holds button colors, a text style and an optional border as one value that is compared field by
 * field.
 */
package app.review

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.ui.text.TextStyle

data class ReviewButtonStyle(
    val colors: ButtonColors,
    val textStyle: TextStyle,
    val border: BorderStroke?
)
