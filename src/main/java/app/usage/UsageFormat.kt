package app.usage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.AdBanner

/** Forwarder for Java code that holds a Composer: the native ad banner, with its default ad unit and colours. */
object UsageFormat {
  @JvmStatic
  @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
  fun Banner(modifier: Modifier, adUnitId: String?, containerColor: Long, contentColor: Long, borderColor: Long, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { AdBanner(modifier) }
    (body as (Composer, Int) -> Unit)(composer, 0)
  }
}
