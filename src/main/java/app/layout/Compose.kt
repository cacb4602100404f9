package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs a composable block with a Composer held by non-composable code (Java, or Kotlin in compiled form). */
@Suppress("UNCHECKED_CAST")
fun compose(composer: Composer, changed: Int = 0, body: @Composable () -> Unit) {
  (body as (Composer, Int) -> Unit)(composer, changed)
}
