/*
 * Runs material3 Text for Java callers inside their Composer, in a short form and in full forms
 * for String and AnnotatedString. The full forms turn zero or null arguments into Text's defaults:
 * a null modifier becomes Modifier, a zero colour Unspecified, non-positive line counts the
 * unbounded and 1 defaults, and a null style TextStyle.Default. textAlignOf accepts either a
 * TextAlign or an int code. spanStyle and ContentColorLocals give Java a one-colour SpanStyle and
 * the current content colour.
 */
@file:OptIn(InternalComposeApi::class)

package app.layout

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Forwarders for Java code that holds a Composer: material3 Text (its JVM name is not writable). */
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
    // The short form keeps Text's defaults for everything except the colour, size and font family,
    // and it forwards the caller's changed flags to compose.
    compose(composer, changed) { Text(text, modifier, color, fontSize = fontSize, fontFamily = fontFamily) }
  }

  /**
   * Text with all its parameters. The callers pass the compiled placeholders (0, false, null) for
   * the arguments they leave at their defaults, so those get Text's own defaults here; a text align
   * comes as its int value (3 is Center).
   */
  @JvmStatic
  @JvmName("Text")
  fun Text(
    text: String,
    modifier: Modifier?,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    textAlign: Any?,
    lineHeight: TextUnit,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
  ) = compose(composer) {
    // For example, maxLines 0 and minLines 0 become Int.MAX_VALUE and 1, so the text wraps freely.
    // overflow 2 gives Ellipsis, and any other value gives Clip.
    Text(
      text = text,
      modifier = modifier ?: Modifier,
      color = if (color.value == 0UL) Color.Unspecified else color,
      fontSize = fontSize,
      fontWeight = fontWeight,
      fontFamily = fontFamily,
      letterSpacing = letterSpacing,
      textAlign = textAlignOf(textAlign),
      lineHeight = lineHeight,
      overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
      maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
      minLines = if (minLines <= 0) 1 else minLines,
      style = style ?: TextStyle.Default,
    )
  }

  /** The same for an AnnotatedString. */
  @JvmStatic
  @JvmName("Text")
  fun Text(
    text: AnnotatedString,
    modifier: Modifier?,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    letterSpacing: TextUnit,
    textAlign: Any?,
    lineHeight: TextUnit,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Any?,
    onTextLayout: Any?,
    style: TextStyle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
  ) = compose(composer) {
    // Uses the same zero-to-default mapping as the String form for the colour, line counts,
    // overflow, alignment and style.
    Text(
      text = text,
      modifier = modifier ?: Modifier,
      color = if (color.value == 0UL) Color.Unspecified else color,
      fontSize = fontSize,
      fontWeight = fontWeight,
      letterSpacing = letterSpacing,
      textAlign = textAlignOf(textAlign),
      lineHeight = lineHeight,
      overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
      maxLines = if (maxLines <= 0) Int.MAX_VALUE else maxLines,
      minLines = if (minLines <= 0) 1 else minLines,
      style = style ?: TextStyle.Default,
    )
  }

  /** A SpanStyle of one colour. */
  @JvmStatic
  @JvmName("spanStyle")
  fun spanStyle(color: Color): SpanStyle = SpanStyle(color = color)

  /**
   * A TextAlign passes through unchanged, and an int is matched against 1 to 6 below. Anything
   * else, including null or 0, gives Unspecified, so the text style decides the alignment.
   */
  private fun textAlignOf(textAlign: Any?): TextAlign =
    when (textAlign) {
      is TextAlign -> textAlign
      1 -> TextAlign.Left
      2 -> TextAlign.Right
      3 -> TextAlign.Center
      4 -> TextAlign.Justify
      5 -> TextAlign.Start
      6 -> TextAlign.End
      else -> TextAlign.Unspecified
    }
}

/** Forwarder for Java code that holds a Composer: LocalContentColor.current. */
object ContentColorLocals {
  /**
   * Reads LocalContentColor straight from the given composer, so the result is whatever the
   * nearest provider in the caller's composition sets.
   */
  @JvmStatic
  @JvmName("current")
  fun current(composer: Composer): Color = composer.consume(LocalContentColor)
}
