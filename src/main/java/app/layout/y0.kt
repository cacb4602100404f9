package app.layout

import androidx.compose.material3.ColorScheme

/** Forwarder for Java code: colours of the scheme, packed in longs (the getters' JVM names are not writable). */
object y0 {
  @JvmStatic fun a(scheme: ColorScheme): Long = scheme.primary.value.toLong()

  @JvmStatic fun b(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

  @JvmStatic fun g(scheme: ColorScheme): Long = scheme.onSecondary.value.toLong()
}
