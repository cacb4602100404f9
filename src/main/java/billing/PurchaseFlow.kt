/*
 * Builds the Play Billing flow parameters for one plan and opens the store's purchase sheet. It
 * reads the repository's client and its loaded product details, so the details must be loaded
 * first. With no client, an unknown product id or no activity, it returns without any sign. In-app
 * products get their one-time offer token, and subscriptions get the plan's priceText.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams

/** Starts the store's purchase of [plan]: its product's details, the subscription's offer token, then the billing flow. */
fun PurchaseViewModel.purchase(activity: Activity?, plan: Plan) {
    val repo = repository
    val productId = plan.productId
    val priceText = plan.priceText
    val billingClient = repo.billingClient
    // Launches the purchase flow only for a known product and when an activity is available.
    if (billingClient != null) {
        // Matches by product id among the details the repository has loaded. While that list is
        // empty, nothing is launched.
        val details = repo.productDetails.firstOrNull { it.productId == productId }
        if (details != null) {
            val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            builder.setProductDetails(details)
            // A one-time offer token is copied only when both the offer details and
            // their token are non-null.
            if (details.oneTimePurchaseOfferDetails != null) {
                val offerToken = details.oneTimePurchaseOfferDetails!!.offerToken
                if (offerToken != null) {
                    builder.setOfferToken(offerToken)
                }
            }
            // For subscriptions a non-null priceText (the base plan's offer token) replaces any
            // one-time token.
            if (details.productType == "subs" && priceText != null) {
                builder.setOfferToken(priceText)
            }
            // The billing flow always receives exactly one product.
            val paramsList = listOf(builder.build())
            // Without an activity nothing is launched.
            if (activity != null) {
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build()
                // The BillingResult returned here is not read. The purchase outcome arrives
                // through the PurchasesUpdatedListener instead.
                billingClient.launchBillingFlow(activity, flowParams)
            }
        }
    }
}
