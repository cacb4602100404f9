@file:OptIn(InternalComposeApi::class)

package fonts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** For Java code that holds a Composer: a text size in sp that does not grow with the font scale. */
object FontFamilyProvider {
  @JvmStatic
  @JvmName("provide")
  fun provide(size: Int, composer: Composer): TextUnit = (size / composer.consume(LocalDensity).fontScale).sp
}
