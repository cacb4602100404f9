/*
 * Shows a Material 3 alert that marks a feature as premium, with two buttons. Confirm calls
 * onConfirm; cancel, a tap outside or back all call onDismiss. The dialog keeps no state, so the
 * caller shows it and closes it by taking it out of composition.
 */
package confirmdialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R
import helpers.textSize
import java.util.Locale

/** Tells that the choice needs Pro; confirming opens what Pro is. */
@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = onConfirm) {
        // Locale.ROOT upper-cases the label the same way on every device, whatever the device
        // locale's casing rules are.
        val text = stringResource(R.string.about_pro).uppercase(Locale.ROOT)
        // Through textSize the label stays at 16 sp however large the system font is set.
        Text(text, color = MaterialTheme.colorScheme.onPrimary, fontSize = textSize(16.0f))
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        val text = stringResource(R.string.cancel).uppercase(Locale.ROOT)
        Text(text, color = MaterialTheme.colorScheme.onSecondary, fontSize = textSize(16.0f))
      }
    },
    title = { Text(stringResource(R.string.premium_feature)) },
    text = { Text(stringResource(R.string.pro_desc)) },
  )
}
