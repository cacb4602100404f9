/*
 * Offers the location prompt in two forms: a forwarder for callers that pass a Composer
 * themselves, and the composable that draws the dialog. Its three buttons are ActionFunction
 * instances, each given its callback and a distinct code.
 */
package app.dispatch

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.layout.compose
import com.antonnikitin.solunarforecast.R

/** Forwarder for Kotlin code that holds a Composer: the location prompt. */
object PromptDialogKt {
  @JvmStatic
  fun PromptDialog(
    onUseLocation: () -> Unit,
    onChoosePlace: () -> Unit,
    onLater: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    // A null modifier falls back to the plain Modifier before the composable runs inside compose.
    compose(composer, changed) { PromptDialog(onUseLocation, onChoosePlace, onLater, modifier ?: Modifier) }
  }
}

/**
 * Asks how the shown place is chosen: onUseLocation uses the device location, onChoosePlace a
 * chosen place, onLater puts the question off.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun PromptDialog(onUseLocation: () -> Unit, onChoosePlace: () -> Unit, onLater: () -> Unit, modifier: Modifier = Modifier) {
  // Dismissing by back or an outside tap counts as onLater; each ActionFunction is cast to a
  // composable function type and called with the current composer and 0.
  AlertDialog(
    onDismissRequest = onLater,
    confirmButton = { (ActionFunction(0, 2, onUseLocation) as (Composer, Int) -> Unit)(currentComposer, 0) },
    modifier = modifier,
    dismissButton = {
      Row {
        (ActionFunction(0, 3, onChoosePlace) as (Composer, Int) -> Unit)(currentComposer, 0)
        (ActionFunction(0, 4, onLater) as (Composer, Int) -> Unit)(currentComposer, 0)
      }
    },
    title = { Text(stringResource(R.string.prompt_location_title)) },
    text = { Text(stringResource(R.string.prompt_location_text)) },
  )
}
