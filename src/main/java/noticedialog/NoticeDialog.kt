package noticedialog

import androidx.compose.runtime.Composable
import app.selmebex.ui.premium.PremiumDialog

/** What Pro is: the Pro screen. */
@Composable
fun NoticeDialog(onDismiss: () -> Unit) = PremiumDialog(onDismiss)
