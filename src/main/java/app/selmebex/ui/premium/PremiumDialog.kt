package app.selmebex.ui.premium

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R

/** Tells what Pro brings. The plans and their purchase are the billing screen's. */
@Composable
fun PremiumDialog(onDismiss: () -> Unit) {
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
    title = { Text(stringResource(R.string.premium_feature)) },
    text = { Text(stringResource(R.string.pro_desc)) },
  )
}
