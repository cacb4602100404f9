package app.layout

import androidx.compose.material3.ColorScheme

/**
 * The colours of a material3 ColorScheme as plain values, for Java code (the scheme's own getters
 * are not writable in Java): a primary, b onPrimary, c primaryContainer, d onPrimaryContainer,
 * f secondary, g onSecondary, j tertiary, n background, q onSurface.
 */
class y0(scheme: ColorScheme) {
  @JvmField val a: Long = scheme.primary.value.toLong()
  @JvmField val b: Long = scheme.onPrimary.value.toLong()
  @JvmField val c: Long = scheme.primaryContainer.value.toLong()
  @JvmField val d: Long = scheme.onPrimaryContainer.value.toLong()
  @JvmField val f: Long = scheme.secondary.value.toLong()
  @JvmField val g: Long = scheme.onSecondary.value.toLong()
  @JvmField val j: Long = scheme.tertiary.value.toLong()
  @JvmField val n: Long = scheme.background.value.toLong()
  @JvmField val q: Long = scheme.onSurface.value.toLong()
}
