/*
 * Collects the purchase view model's plan list as Compose state, so every new emission redraws the
 * Pro screen, and shows the fixed proPlans while that list is empty.
 */
package app.selmebex.ui.premium

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import billing.Plan
import billing.PurchaseLocals
import billing.purchase
import screens.ProScreen
import ui.proPlans

/** The Pro screen: the plans, with their prices once billing has given them; choosing one buys it. */
@Composable
@Suppress("UNCHECKED_CAST")
fun PremiumDialog(onDismiss: () -> Unit) {
  // The !! throws when localDefaults has no current value, so nothing is shown without one.
  val viewModel = PurchaseLocals.localDefaults.current!!
  val activity = LocalActivity.current
  val plans by viewModel.stateFlow.collectAsState()
  ProScreen.show((plans as List<Plan>).ifEmpty { proPlans }, { plan -> viewModel.purchase(activity, plan) }, onDismiss)
}
