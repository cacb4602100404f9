package helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp that does not grow with the system font scale. */
@Composable
fun textSize(size: Float): TextUnit = (size / LocalDensity.current.fontScale).sp
