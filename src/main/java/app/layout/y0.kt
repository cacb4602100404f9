package app.layout

import androidx.compose.material3.ColorScheme

/**
 * The colours of a material3 ColorScheme as plain values, for Java code (the scheme's own getters
 * are not writable in Java): a primary, b onPrimary, c primaryContainer, d onPrimaryContainer,
 * f secondary, g onSecondary, j tertiary, n background, q onSurface.
 */
class y0(scheme: ColorScheme) {
  @JvmField val a: Long = a(scheme)
  @JvmField val b: Long = b(scheme)
  @JvmField val c: Long = scheme.primaryContainer.value.toLong()
  @JvmField val d: Long = scheme.onPrimaryContainer.value.toLong()
  @JvmField val f: Long = scheme.secondary.value.toLong()
  @JvmField val g: Long = g(scheme)
  @JvmField val j: Long = scheme.tertiary.value.toLong()
  @JvmField val n: Long = scheme.background.value.toLong()
  @JvmField val q: Long = scheme.onSurface.value.toLong()

  companion object {
    @JvmStatic fun a(scheme: ColorScheme): Long = scheme.primary.value.toLong()

    @JvmStatic fun b(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

    @JvmStatic fun g(scheme: ColorScheme): Long = scheme.onSecondary.value.toLong()
  }
}
