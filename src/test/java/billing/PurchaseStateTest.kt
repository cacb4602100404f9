/*
 * Feeds store results through onPurchasesUpdated as the billing library delivers them, and checks
 * y.value after each one. Only a purchased product listed in x owns Pro; a pending one or an
 * unlisted one does not, and a cancelled flow changes nothing.
 */
package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.az
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which purchases the store reports make Pro owned. */
@RunWith(RobolectricTestRunner::class)
class PurchaseStateTest {
  /**
   * Builds a Purchase from its JSON form with an empty signature. In that JSON, purchaseState 0 is
   * purchased.
   */
  private fun purchase(product: String, state: Int) =
    Purchase("""{"productId":"$product","purchaseState":$state,"purchaseToken":"t"}""", "")

  private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

  @Test
  fun onlyAPurchasedProProductOwnsPro() {
    val repository = az()
    // The product ids listed here are the ones the assertions treat as Pro.
    repository.x = listOf("fh.selmebex.pro", "fhst.pro.subscription")
    // Pending (4) is not yet paid, and another product is not Pro.
    repository.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase("fh.selmebex.pro", 4)))
    assertEquals(NoneState.INSTANCE, repository.y.value)
    repository.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase("other", 0), purchase("fhst.pro.subscription", 0)))
    // The unlisted product is skipped, and the listed subscription becomes the owned product.
    assertEquals(ProProduct("fhst.pro.subscription"), repository.y.value)
    // A cancelled purchase flow leaves the state as it was.
    repository.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
    assertEquals(ProProduct("fhst.pro.subscription"), repository.y.value)
  }
}
