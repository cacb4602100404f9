@file:OptIn(InternalComposeApi::class)

package app.layout

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/** Forwarder for Java code that holds a Composer: material3 Text (its JVM name is not writable). */
object TextKt {
  @JvmStatic
  @JvmName("Text")
  fun Text(
    text: String,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    fontFamily: FontFamily?,
    composer: Composer,
    changed: Int,
  ) {
    compose(composer, changed) { Text(text, modifier, color, fontSize = fontSize, fontFamily = fontFamily) }
  }
}

/** Forwarder for Java code that holds a Composer: LocalContentColor.current. */
object ContentColorLocals {
  @JvmStatic
  @JvmName("current")
  fun current(composer: Composer): Color = composer.consume(LocalContentColor)
}
