package app.layout

import androidx.compose.material3.ButtonDefaults

/** For Java code: the space between a button's icon and its text, in dp (ButtonDefaults.IconSpacing). */
object q7_2 {
  @JvmField val b: Float = ButtonDefaults.IconSpacing.value
}
