/*
 * Returns a suspend block to launch in a coroutine. For as long as it runs, it collects D. On each
 * true value it copies prices from q onto the shared plan objects and publishes the list through
 * statusFlow. The same Plan instances are changed every time, so readers see whatever was filled
 * last.
 */
package ui

import billing.LifetimePlan
import billing.MonthlyPlan
import billing.Plan
import billing.PurchaseViewModel
import billing.YearlyPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/** The Pro plans, in the order the Pro screen lists them. */
val proPlans: List<Plan> = listOf(MonthlyPlan.MONTHLY, YearlyPlan.YEARLY, LifetimePlan.LIFETIME)

/** Fills the plans with the prices of the loaded product details, each time they are loaded. */
@Suppress("UNCHECKED_CAST")
fun ObservePurchaseState(viewModel: PurchaseViewModel, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
  val repository = viewModel.repository
  repository.D.collect { loaded ->
    if (loaded) {
      val plans = proPlans
      for (plan in plans) {
        // A plan with no matching product in q keeps its previous label.
        val details = repository.q.firstOrNull { it.productId == plan.productId } ?: continue
        val oneTime = details.oneTimePurchaseOfferDetails
        // One-time products, such as the lifetime plan, take their single formatted price.
        if (oneTime != null) {
          plan.label = oneTime.formattedPrice
        } else {
          // Monthly and yearly are base plans of one subscription, told apart by billing period.
          val period = if (plan is MonthlyPlan) "P1M" else "P1Y"
          // The last pricing phase is taken as the recurring price, coming after any introductory
          // phases. For example, the yearly plan takes the offer whose last phase has period P1Y.
          val offer = details.subscriptionOfferDetails?.firstOrNull { offer ->
            offer.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod == period
          } ?: continue
          plan.label = offer.pricingPhases.pricingPhaseList.last().formattedPrice
          // The matched offer's token is kept in priceText alongside the price.
          plan.priceText = offer.offerToken
        }
      }
      (viewModel.statusFlow as kotlinx.coroutines.flow.MutableStateFlow<List<Plan>>).value = plans
    }
  }
}
