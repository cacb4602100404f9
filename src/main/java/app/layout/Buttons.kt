/*
 * Exposes ButtonDefaults to Java. The icon spacing is a plain dp float read once when the object
 * loads, and button colours are built from packed colour longs inside a composable run on the
 * caller's Composer.
 */
package app.layout

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Forwarders for Java code: ButtonDefaults members. */
object Buttons {
  /** The space between a button's icon and its text, in dp (ButtonDefaults.IconSpacing). */
  @JvmField val iconSpacing: Float = ButtonDefaults.IconSpacing.value

  /** ButtonDefaults.buttonColors with packed colours, for code that holds a Composer. */
  @JvmStatic
  @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
  fun buttonColors(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): ButtonColors {
    val body: @Composable () -> ButtonColors = {
      ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }
    // Calls the lambda as a plain (Composer, Int) function with 0 as the changed flags, so the
    // colours are built on the caller's composer.
    return (body as (Composer, Int) -> ButtonColors)(composer, 0)
  }
}
