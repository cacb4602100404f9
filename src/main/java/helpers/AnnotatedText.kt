/*
 * Lets text styled with Android spans be shown by a Compose Text. Each handled span becomes a
 * SpanStyle over the same character range.
 */
package helpers

import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.em

/** The text of a Spanned with its relative-size and superscript spans as span styles. */
fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder(toString())
    // Asks for every span over the whole text. Only the two kinds below are mapped, so any other
    // styling is dropped.
    for (span in getSpans(0, length, Any::class.java)) {
        // For example, a RelativeSizeSpan of 0.75 becomes a font size of 0.75 em, three quarters
        // of the surrounding size.
        val style = when (span) {
            is RelativeSizeSpan -> SpanStyle(fontSize = span.sizeChange.em)
            is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift.Superscript)
            else -> continue
        }
        // The offsets carry over unchanged because the builder holds exactly the same text.
        builder.addStyle(style, getSpanStart(span), getSpanEnd(span))
    }
    return builder.toAnnotatedString()
}
