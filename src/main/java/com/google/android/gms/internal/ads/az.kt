/*
 * Holds the Pro purchase state from Play Billing. Purchase updates and restores both set y to
 * NoneState or to a ProProduct for the first purchased product found in x. b() loads details for
 * each id in x, one query per id, into q and sets D when any came back. a() queries in-app and
 * subscription purchases, acknowledges new ones, then sets y. Both return at once while F is null,
 * so the client must be set first.
 */
package com.google.android.gms.internal.ads

import billing.NoneState
import billing.ProProduct
import billing.PurchaseState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Play Billing side of Pro (the billing repository): [w] context, [x] product ids, [y] and [z]
 * the purchase state, [D] and [E] whether the product details are loaded, [q] those details and
 * [F] the client.
 */
class az : PurchasesUpdatedListener {
  @JvmField var w: Any? = null
  @JvmField var x: List<String> = emptyList()
  @JvmField var y: MutableStateFlow<PurchaseState> = MutableStateFlow(billing.EmptyState.INSTANCE)
  /**
   * Starts as the same flow object as y, so readers of z see y's updates unless either field is
   * reassigned.
   */
  @JvmField var z: MutableStateFlow<PurchaseState> = y
  @JvmField var D: MutableStateFlow<Boolean> = MutableStateFlow(false)
  @JvmField var E: MutableStateFlow<Boolean> = D
  @JvmField var q: List<ProductDetails> = emptyList()
  @JvmField var F: BillingClient? = null

  val billingClient: BillingClient? get() = F
  val productDetails: List<ProductDetails> get() = q

  override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
    // Other response codes, such as a user cancel, leave the state as it was.
    if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
      y.value = ownedState(purchases)
    }
  }

  private fun ownedState(purchases: List<Purchase>): PurchaseState {
    // Example: with x = [p1, p2], a purchased purchase of [p2] gives ProProduct(p2). If it were
    // only pending, it would be skipped and the result would be NoneState.
    val owned = purchases.firstOrNull { purchase ->
      purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.any { it in x }
    }
    return if (owned == null) NoneState.INSTANCE else ProProduct(owned.products.first { it in x })
  }

  /** Loads the details of the Pro products: the one-time one and the subscription. */
  suspend fun b() {
    val client = F ?: return
    val products = x.map { id ->
      val type = if (id == "fh.selmebex.pro") BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
      QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
    }
    val details = products.flatMap { product ->
      val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
      // A null details list counts as empty, so a product the store does not return adds nothing.
      client.queryProductDetails(params).productDetailsList.orEmpty()
    }
    // q is replaced as a whole list, so purchase reads the old list or the new one, never a mix.
    q = details
    D.value = details.isNotEmpty()
  }

  /** Restores what was bought before and acknowledges purchases not yet acknowledged. */
  suspend fun a() {
    val client = F ?: return
    val purchases = listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS).flatMap { type ->
      client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()).purchasesList
    }
    for (purchase in purchases) {
      if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
      }
    }
    // The state comes from all queried purchases, including the ones just acknowledged. The
    // acknowledge results are not read.
    y.value = ownedState(purchases)
  }
}
