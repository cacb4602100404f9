package noticedialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R

/** What Pro brings. */
@Composable
fun NoticeDialog(onDismiss: () -> Unit) {
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
    title = { Text(stringResource(R.string.pro)) },
    text = { Text(stringResource(R.string.about_pro)) },
  )
}
