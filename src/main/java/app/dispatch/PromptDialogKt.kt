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
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    compose(composer, changed) { PromptDialog(onFirst, onSecond, onThird, modifier ?: Modifier) }
  }
}

/**
 * Asks how the shown place is chosen: the first answer uses the device location, the second a
 * chosen place, the third puts the question off.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun PromptDialog(onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit, modifier: Modifier = Modifier) {
  AlertDialog(
    onDismissRequest = onThird,
    confirmButton = { (ActionFunction(0, 2, onFirst) as (Composer, Int) -> Unit)(currentComposer, 0) },
    modifier = modifier,
    dismissButton = {
      Row {
        (ActionFunction(0, 3, onSecond) as (Composer, Int) -> Unit)(currentComposer, 0)
        (ActionFunction(0, 4, onThird) as (Composer, Int) -> Unit)(currentComposer, 0)
      }
    },
    title = { Text(stringResource(R.string.prompt_location_title)) },
    text = { Text(stringResource(R.string.prompt_location_text)) },
  )
}
