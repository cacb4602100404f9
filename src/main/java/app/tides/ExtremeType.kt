/*
 * Each constant carries its API string, which Java reads as a plain field.
 */
package app.tides

/** The kind of a tide extreme, with the code the tide API gives it. */
enum class ExtremeType(@JvmField val code: String) {
    HIGH("high"),
    LOW("low"),
    UNKNOWN("unknown")
}
