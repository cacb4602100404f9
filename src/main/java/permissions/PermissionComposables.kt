/*
 * Puts the blocked-permission dialog in an object with JvmStatic, so Java code can call it as a
 * static method.
 */
package permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.antonnikitin.solunarforecast.R

object PermissionComposables {
  /** The location permission is blocked: offers the app settings, where it can be allowed. */
  @Composable
  @JvmStatic
  fun PermissionBlockedDialog(onDismiss: () -> Unit) {
    // The context is captured during composition because the click handler runs outside it and
    // cannot read LocalContext there.
    val context = LocalContext.current
    // Confirm calls onDismiss first, so the dialog closes, and then opens the system details
    // screen for this package. That screen is found by a URI with the package scheme and this
    // app's package name.
    AlertDialog(
      onDismissRequest = onDismiss,
      confirmButton = {
        TextButton(onClick = {
          onDismiss()
          context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }) { Text(stringResource(R.string.open_settings)) }
      },
      dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
      title = { Text(stringResource(R.string.permission_blocked_title)) },
      text = { Text(stringResource(R.string.permission_blocked_message)) },
    )
  }
}
