/*
 * Gives Java the material3 values and composables it cannot call directly: the theme's colour
 * scheme wrapped as SchemeColors, the content colour as a packed long, text-button colours, and
 * HorizontalDivider and Card run inside the caller's Composer. Zero-valued Dp and Color arguments
 * are read as "use the default". Card's content arrives as an untyped object and is invoked as a
 * composable lambda.
 */
@file:OptIn(InternalComposeApi::class)

package app.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Forwarders for Java code: material3 pieces whose JVM names or getters are not writable in Java. */
object Material3 {
  /** MaterialTheme.colorScheme. */
  @JvmStatic
  fun schemeColors(composer: Composer): SchemeColors = SchemeColors(MaterialThemes.colorScheme(composer))

  /** LocalContentColor.current, as a plain value. */
  @JvmStatic
  fun contentColor(composer: Composer): Long = composer.consume(LocalContentColor).value.toLong()

  /** The colours of a text button whose text is [contentColor]. */
  @JvmStatic
  @JvmName("textButtonColors")
  fun textButtonColors(contentColor: Color): ButtonColors =
    ButtonColors(Color.Transparent, contentColor, Color.Transparent, contentColor.copy(alpha = 0.38f))

  /** HorizontalDivider; a thickness of 0 and a colour of 0 are the compiled placeholders of the defaults. */
  @JvmStatic
  @JvmName("HorizontalDivider")
  fun HorizontalDivider(modifier: Modifier?, thickness: Dp, color: Color, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
    // A 0 dp thickness becomes DividerDefaults.Thickness and a colour whose packed value is 0
    // becomes the scheme's outlineVariant. So a real zero thickness or transparent black cannot be
    // asked for here.
    HorizontalDivider(
      modifier = modifier ?: Modifier,
      thickness = if (thickness.value == 0f) DividerDefaults.Thickness else thickness,
      color = if (color.value == 0UL) MaterialTheme.colorScheme.outlineVariant else color,
    )
  }

  /** A card in the given container colour, holding a ColumnScope content lambda. */
  @JvmStatic
  @JvmName("Card")
  @Suppress("UNCHECKED_CAST")
  fun Card(modifier: Modifier, shape: Shape?, containerColor: Color, border: BorderStroke?, content: Any, composer: Composer, changed: Int) = compose(composer) {
    // A null shape falls back to CardDefaults.shape, and only the container colour differs from
    // CardDefaults. The content is cast to ComposableLambda and called with the card's ColumnScope
    // as receiver, the current composer and 0 changed flags, so it must be a ColumnScope
    // composable or the call fails.
    Card(
      modifier = modifier,
      shape = shape ?: CardDefaults.shape,
      colors = CardDefaults.cardColors(containerColor = containerColor),
      border = border,
    ) {
      (content as ComposableLambda).invoke(this, currentComposer, 0)
    }
  }
}
