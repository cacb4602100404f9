/*
 * Copies nine colours of a ColorScheme into long fields once, at construction, so each field keeps
 * the value it read then. Each long holds the Color's packed ULong bits. Three of the colours also
 * have static getters in the companion, for code that needs one colour without building the whole
 * set. The primary, onPrimary and onSecondary fields are filled through those getters.
 */
package app.layout

import androidx.compose.material3.ColorScheme

/**
 * The colours of a material3 ColorScheme as plain values, for Java code (the scheme's own getters
 * are not writable in Java).
 */
class SchemeColors(scheme: ColorScheme) {
  @JvmField val primary: Long = primary(scheme)
  @JvmField val onPrimary: Long = onPrimary(scheme)
  @JvmField val primaryContainer: Long = scheme.primaryContainer.value.toLong()
  @JvmField val onPrimaryContainer: Long = scheme.onPrimaryContainer.value.toLong()
  @JvmField val secondary: Long = scheme.secondary.value.toLong()
  @JvmField val onSecondary: Long = onSecondary(scheme)
  @JvmField val tertiary: Long = scheme.tertiary.value.toLong()
  @JvmField val background: Long = scheme.background.value.toLong()
  @JvmField val onSurface: Long = scheme.onSurface.value.toLong()

  companion object {
    @JvmStatic fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    @JvmStatic fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

    @JvmStatic fun onSecondary(scheme: ColorScheme): Long = scheme.onSecondary.value.toLong()
  }
}
