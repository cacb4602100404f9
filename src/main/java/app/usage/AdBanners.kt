/*
 * Java callers pass the composer and changed mask explicitly. compose runs the Kotlin AdBanner
 * under that composer and hands on only the modifier.
 */
package app.usage

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.compose
import app.ui2.AdBanner

/** Forwarder for Java code that holds a Composer: the native ad banner, with its default ad unit and colours. */
object AdBanners {
  @JvmStatic
  @Suppress("UNUSED_PARAMETER")
  fun AdBanner(modifier: Modifier, adUnitId: String?, containerColor: Long, contentColor: Long, borderColor: Long, composer: Composer, changed: Int) {
    compose(composer) { AdBanner(modifier) }
  }
}
