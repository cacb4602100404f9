/*
 * The entry activity. It installs the splash screen before super.onCreate and keeps it up until
 * places are ready and startup is no longer loading. It sets the Compose content from
 * MainContentLambda with a shared StateHolder. On a fresh start it asks ReviewFlowHost whether to
 * prompt and, if so, sets the review flow's step to SENTIMENT in that holder. The view models are
 * created lazily, and the places one uses a factory with a PlaceRepository.
 */
package com.antonnikitin.solunarforecast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.place.MainContentLambda
import app.place.PlacesViewModel
import app.place.PlacesViewModelFactory
import app.repository.PlaceRepository
import app.review.ReviewFlowHost
import app.review.ReviewFlowType
import app.review.StateHolder
import billing.PurchaseViewModel
import billing.PurchaseViewModelFactory
import kotlinx.coroutines.launch
import startup.FailedState
import startup.LoadingState
import startup.ReadyState
import startup.StartupState
import startup.StartupViewModel

class MainActivity : ComponentActivity() {
  val placesViewModelLazy: Lazy<PlacesViewModel> = viewModels { PlacesViewModelFactory(this, PlaceRepository(this)) }
  val startupViewModelLazy: Lazy<StartupViewModel> = viewModels()
  val purchaseViewModelLazy: Lazy<PurchaseViewModel> = viewModels { PurchaseViewModelFactory(this) }
  /**
   * Becomes true the first time the splash is released, and stays true for this activity instance.
   */
  var splashHandled: Boolean = false
  /**
   * One holder for the activity's whole life, shared by the content lambda and the review launch.
   */
  private val stateHolder = StateHolder()

  override fun onCreate(savedInstanceState: Bundle?) {
    // installSplashScreen must run before super.onCreate, as the splash screen library requires.
    val splashScreen = installSplashScreen()
    super.onCreate(savedInstanceState)
    // The condition is polled before frames are drawn, so shouldKeepSplash has to stay quick and
    // must not block.
    splashScreen.setKeepOnScreenCondition { shouldKeepSplash() }
    @Suppress("UNCHECKED_CAST")
    setContent(content = MainContentLambda(this, stateHolder, 0) as @Composable () -> Unit)
    // A start, not a recreation: it is counted, and the review policy says whether the prompt shows.
    if (savedInstanceState == null) {
      lifecycleScope.launch {
        // request suspends in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it answers.
        if (ReviewFlowHost(this@MainActivity).request()) stateHolder.reviewFlow.step.value = ReviewFlowType.SENTIMENT
      }
    }
  }

  private fun shouldKeepSplash(): Boolean {
    val placesReady = placesViewModelLazy.value.ready.value
    // Example: places ready with ReadyState gives false, so the splash goes. Places ready but
    // LoadingState gives true, so it stays.
    val isLoading = startupViewModelLazy.value.state.value is LoadingState
    val keepOnScreen: Boolean
    // The splash stays while places are not ready or startup is still loading.
    if (placesReady && !isLoading) {
      keepOnScreen = false
    } else {
      keepOnScreen = true
    }
    // Runs once, the first time the splash screen may be dismissed.
    if (!keepOnScreen && !splashHandled) {
      // Setting the flag first makes this block run at most once per activity.
      splashHandled = true
      val value: StartupState = startupViewModelLazy.value.state.value
      // check throws IllegalStateException for any StartupState other than these three.
      check(value is FailedState || value is ReadyState || value is LoadingState)
      // keepOnScreen is false here, so the splash is dismissed.
      return keepOnScreen
    }
    return keepOnScreen
  }
}
