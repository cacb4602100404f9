package helpers

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.em

/** The text with its relative-size and superscript spans carried over as span styles. */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
  val text = this@toAnnotatedString
  append(text.toString())
  for (span in text.getSpans(0, text.length, Any::class.java)) {
    val style = when (span) {
      is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
      is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift.Superscript)
      else -> continue
    }
    addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
  }
}
