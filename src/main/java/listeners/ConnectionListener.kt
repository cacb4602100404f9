/*
 * Billing connection callback. When setup reports OK, it starts background work on the IO
 * dispatcher; any other response code does nothing.
 */
package listeners

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.ads.az
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Once the billing client is connected, restores the purchases made before and loads the products. */
class ConnectionListener(private val repository: az, private val kind: Int) : BillingClientStateListener {
  override fun onBillingSetupFinished(result: BillingResult) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
      // Each successful setup starts a new scope that no lifecycle owns. Within it, a runs to
      // completion before b starts.
      CoroutineScope(Dispatchers.IO).launch {
        repository.a()
        repository.b()
      }
    }
  }

  /**
   * A lost connection is left as is; this listener does not reconnect.
   */
  override fun onBillingServiceDisconnected() {}
}
