/*
 * Shows the location question as a one-button dialog: a tap outside, back and OK all call
 * onDismiss, so the caller gets one signal however it closes.
 */
package app.dispatch

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R

object PromptComposables {
  /** The location question with a single answer that closes it. */
  @Composable
  @JvmStatic
  fun Prompt(onDismiss: () -> Unit) {
    AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
      title = { Text(stringResource(R.string.prompt_location_title)) },
      text = { Text(stringResource(R.string.prompt_location_text)) },
    )
  }
}
