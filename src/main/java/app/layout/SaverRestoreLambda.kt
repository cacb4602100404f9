/*
 * Rebuilds text, geometry and locale values from their saved forms, picking one conversion per
 * caseId. Most branches are the restore half of a saver: they take a list or a primitive and
 * unpack it by position. Nested entries go through the restore function of the matching Savers
 * entry. In several branches a saved false or null means an optional part is absent, while a
 * mandatory part that is null fails on a non-null assertion. A few branches do other work instead:
 * setting a semantics role, reading insets, switching off a toggle node, filtering annotations and
 * formatting a range as text.
 */
package app.layout

import android.util.Log
import app.foundation.InsetsHolder
import app.geometry.OffsetValue
import app.graphics.ColorValue
import app.graphics.Colors
import app.graphics.ShadowValue
import app.packing.TextUnitPacking
import app.strings.StringHelpers
import app.text.AnnotatedText
import app.text.AnnotationRange
import app.text.ClickableLink
import app.text.LayoutResult
import app.text.LinkStyles
import app.text.ParagraphAnnotation
import app.text.Savers
import app.text.SpanStyle
import app.text.TextAnnotation
import app.text.TextRangeValue
import app.text.TextRanges
import app.text.TextSpanRange
import app.text.UrlLink
import app.text.font.FontStyleValue
import app.text.font.FontSynthesisValue
import app.text.font.FontWeightValue
import app.text.intl.LocaleListValue
import app.text.intl.LocaleValue
import app.text.style.BaselineShiftValue
import app.text.style.GeometricTransform
import app.text.style.LineBreakValue
import app.text.style.TextAlignValue
import app.text.style.TextDecorationMask
import app.text.style.TextDirectionValue
import app.text.style.TextIndentValue
import app.ui.node.NodeInvalidation
import app.ui.node.TraversableNode
import app.ui.semantics.SemanticsProperties
import app.ui.semantics.SemanticsReceiver
import app.ui.toggle.ToggleNode
import app.unit.TextUnit
import app.unit.TextUnitType
import java.util.Locale

/**
 * caseId is fixed at construction, so each instance always performs the same conversion.
 */
class SaverRestoreLambda(@JvmField val caseId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
                val layout = p1 as LayoutResult
                val local = LocalDefaults.local
                return unit
            }
            1 -> {
                // Applies the role with a fixed argument of 1 to the semantics receiver.
                SemanticsProperties.setRole(p1 as SemanticsReceiver, 1)
                return unit
            }
            2 -> return (p1 as InsetsHolder).primary
            3 -> return (p1 as InsetsHolder).secondary
            4 -> {
                val receiver = p1 as SemanticsReceiver
                return unit
            }
            5 -> {
                val node = p1 as TraversableNode
                val toggle = node as ToggleNode
                // Clears the flag, then invalidates drawing so the node is redrawn without it.
                // Always returns false.
                toggle.active = false
                NodeInvalidation.invalidateDraw(toggle)
                return false
            }
            6 -> {
                val annotation = p1 as TextAnnotation
                // Returns true for every annotation except paragraph ones, which suits use as a
                // filter predicate.
                return annotation !is ParagraphAnnotation
            }
            7 -> {
                val range = p1 as TextSpanRange
                // Builds the text "[start, " and leaves StringHelpers.close to add end and the
                // closing ')'.
                return StringHelpers.close(StringBuilder("[").append(range.start).append(", "), range.end, ')')
            }
            8 -> {
                // Restores the four optional span styles; a saved false stands for no style
                val list = p1 as List<*>
                // The list must hold at least four entries, ordered as plain, focused, hovered and
                // pressed style.
                val first = list[0]
                val restore = Savers.spanStyleSaver.restore as Function1<Any?, Any?>
                val style = if (first == false || first == null) null else restore.invoke(first) as SpanStyle
                val second = list[1]
                val focusedStyle = if (second == false || second == null) null else restore.invoke(second) as SpanStyle
                val third = list[2]
                val hoveredStyle = if (third == false || third == null) null else restore.invoke(third) as SpanStyle
                val fourth = list[3]
                val pressedStyle = if (fourth != false && fourth != null) restore.invoke(fourth) as SpanStyle else null
                return LinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
            }
            9 -> {
                val list = p1 as List<*>
                // Entry 1 holds the optional ranges; false or null there gives null ranges.
                val second = list[1]
                val rangesSaver = Savers.annotationRangesSaver
                val ranges = if (second == false || second == null) null
                        else (rangesSaver.restore as Function1<Any?, Any?>).invoke(second) as List<*>
                // Entry 0 is the text and must be present, or the non-null assertion throws.
                val text = list[0] as String?
                return AnnotatedText(ranges, text!!)
            }
            // Branches like this one wrap a saved primitive straight into its value type without
            // range checks.
            10 -> return TextDecorationMask(p1 as Int)
            11 -> {
                val list = p1 as List<*>
                // The entries are read as Number, so any numeric boxed type works; they are
                // narrowed to Float.
                val scaleX = (list[0] as Number).toFloat()
                val skewX = (list[1] as Number).toFloat()
                return GeometricTransform(scaleX, skewX)
            }
            12 -> {
                val list = p1 as List<*>
                val none = TextIndentValue.none
                val first = list[0]
                val unitTypes = TextUnit.types
                val restore = Savers.textUnitSaver.restore
                first == false
                // Only null is screened out before restore. Both indents must restore to a
                // TextUnit, or the assertions throw.
                val firstUnit = if (first != null) restore.invoke(first) as TextUnit else null
                val firstLine = firstUnit!!.packedValue
                val second = list[1]
                second == false
                val secondUnit = if (second != null) restore.invoke(second) as TextUnit else null
                val restLine = secondUnit!!.packedValue
                return TextIndentValue(firstLine, restLine)
            }
            13 -> {
                val normal = FontWeightValue.normal
                return FontWeightValue(p1 as Int)
            }
            14 -> return BaselineShiftValue(p1 as Float)
            15 -> {
                val list = p1 as List<*>
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                // Start and end are packed into one value; both must be non-null integers.
                val packed = TextRanges.of(start, end)
                return TextRangeValue(packed)
            }
            16 -> {
                val list = p1 as List<*>
                val none = ShadowValue.none
                val first = list[0]
                val defaultHash = ColorValue.defaultHash
                first == false
                // Color entry: false gives the unspecified color and an Int is read as ARGB. Null
                // leaves color null, so the assertion below throws.
                val color: ColorValue? = if (first != null) {
                    if (first == false) {
                        ColorValue(ColorValue.unspecified)
                    } else {
                        ColorValue(Colors.fromArgb(first as Int))
                    }
                } else {
                    null
                }
                val colorValue = color!!.value
                val second = list[1]
                val offsetSaver = Savers.offsetSaver
                second == false
                // Entry 1 is a saved offset restored by offsetSaver, and entry 2 is the blur
                // radius as a Float.
                val offset = if (second != null) offsetSaver.restore.invoke(second) as OffsetValue else null
                val offsetValue = offset!!.packedValue
                val blurRadius = (list[2] as Float?)!!
                return ShadowValue(colorValue, offsetValue, blurRadius)
            }
            17 -> return TextAlignValue(p1 as Int)
            18 -> {
                val list = p1 as List<*>
                // The URL is mandatory; entry 1 holds optional link styles, restored only when it
                // is neither false nor null.
                val url = list[0] as String?
                url!!
                val second = list[1]
                val stylesSaver = Savers.linkStylesSaver
                val styles = if (second != false && second != null)
                        (stylesSaver.restore as Function1<Any?, Any?>).invoke(second) as LinkStyles else null
                return UrlLink(url, styles)
            }
            19 -> return TextDirectionValue(p1 as Int)
            20 -> return LineBreakValue(p1 as Int)
            21 -> {
                val list = p1 as List<*>
                val restored = ArrayList<Any?>(list.size)
                val count = list.size
                for (i in 0 until count) {
                    val item = list[i]
                    val rangeSaver = Savers.rangeSaver
                    // A false or null item is turned into null and then rejected by the assertion,
                    // so every saved item must restore to a range.
                    val range = if (item == false || item == null) {
                        null
                    } else {
                        (rangeSaver.restore as Function1<Any?, Any?>).invoke(item) as AnnotationRange
                    }
                    range!!
                    restored.add(range)
                }
                return restored
            }
            22 -> return FontStyleValue(p1 as Int)
            23 -> return FontSynthesisValue(p1 as Int)
            24 -> {
                val textUnit: TextUnit
                // A bare false stands for an unspecified unit. Otherwise the list holds the value
                // and its saved type, and the two are packed together.
                if (p1 == false) {
                    textUnit = TextUnit(TextUnit.unspecified)
                } else {
                    val list = p1 as List<*>
                    val value = (list[0] as Float?)!!
                    val second = list[1]
                    val typeSaver = Savers.textUnitTypeSaver
                    second == false
                    // The type must restore to a non-null TextUnitType before packing.
                    val type = if (second != null) typeSaver.restore.invoke(second) as TextUnitType else null
                    textUnit = TextUnit(TextUnitPacking.pack(type!!.packedValue, value))
                }
                return textUnit
            }
            // Saved index of the unit type: 0 and 1 map to the two packed types, anything else to the unspecified one
            25 -> return if (p1 == 0) TextUnitType(8589934592L)
                    else if (p1 == 1) TextUnitType(4294967296L) else TextUnitType(0L)
            26 -> {
                val offset: OffsetValue
                if (p1 == false) {
                    // A bare false restores to a fixed sentinel offset rather than a list of
                    // coordinates.
                    offset = OffsetValue(9205357640488583168L)
                } else {
                    val list = p1 as List<*>
                    val x = (list[0] as Float?)!!
                    val y = (list[1] as Float?)!!
                    // x goes into the high 32 bits, y into the low 32 bits
                    val xBits = x.toRawBits().toLong()
                    // The mask stops sign extension. For y = -1f the raw bits are negative, and
                    // toLong would fill the high half and overwrite x. With x = 1f and y = 2f the
                    // packed value is 0x3F80000040000000.
                    val packed = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
                    offset = OffsetValue(packed)
                }
                return offset
            }
            27 -> {
                val list = p1 as List<*>
                val locales = ArrayList<Any?>(list.size)
                val count = list.size
                for (i in 0 until count) {
                    val item = list[i]
                    val localeSaver = Savers.localeSaver
                    // Each saved locale must restore to a LocaleValue; false or null entries fail
                    // the assertion.
                    val locale = if (item == false || item == null) {
                        null
                    } else {
                        (localeSaver.restore as Function1<Any?, Any?>).invoke(item) as LocaleValue
                    }
                    locale!!
                    locales.add(locale)
                }
                return LocaleListValue(locales)
            }
            28 -> {
                val languageTag = p1 as String
                val locale = Locale.forLanguageTag(languageTag)
                // forLanguageTag does not throw on ill-formed tags; it yields the undetermined
                // locale. That case is only logged, and the result is still returned.
                if (locale.toLanguageTag() == "und") {
                    Log.e(
                        "Locale",
                        "The language tag " + languageTag +
                            " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
                    )
                }
                return LocaleValue(locale)
            }
            else -> {
                val list = p1 as List<*>
                // The tag is mandatory and the styles are optional, as in the URL branch above.
                val tag = list[0] as String?
                tag!!
                val second = list[1]
                val stylesSaver = Savers.linkStylesSaver
                val styles = if (second != false && second != null)
                        (stylesSaver.restore as Function1<Any?, Any?>).invoke(second) as LinkStyles else null
                return ClickableLink(tag, styles)
            }
        }
    }
}
