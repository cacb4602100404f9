package app.layout

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Forwarder for Java code that holds a Composer: ButtonDefaults.buttonColors with packed colours. */
object l0_2 {
  @JvmStatic
  @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
  fun a(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): ButtonColors {
    val body: @Composable () -> ButtonColors = {
      ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }
    return (body as (Composer, Int) -> ButtonColors)(composer, 0)
  }
}
