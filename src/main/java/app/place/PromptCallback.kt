/*
 * Each answer runs in one coroutine on the view model's scope, one step after another. Index 3
 * first runs RefreshCoroutine in mode 0, and index 1 in mode 4. Every index then runs mode 1.
 * Last, index 3 reports the grant, and every other index refreshes the location, passing whether
 * the user has Pro. Index 0 also raises locationRequest before the coroutine starts.
 */
package app.place

import android.content.Context
import androidx.lifecycle.viewModelScope
import billing.ProProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The answers of the location prompt: 0 uses the device location, which asks for the location
 * permission first (its grant comes back as 3, AUTO), 1 a chosen place (MANUAL), 2 puts the
 * question off. Every answer closes the prompt and applies the mode.
 */
class PromptCallback(
  private val viewModel: PlacesViewModel,
  private val context: Context,
  private val index: Int,
) : () -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    if (index == 0) viewModel.locationRequest.value = true
    viewModel.viewModelScope.launch {
      when (index) {
        3 -> (RefreshCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)(this)
        1 -> (RefreshCoroutine(viewModel, null, 4) as suspend CoroutineScope.() -> Unit)(this)
      }
      (RefreshCoroutine(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)(this)
      if (index == 3) viewModel.onPermissionResult(context, PermissionResult.Granted)
      else viewModel.refreshLocation(context, viewModel.permissionState.value is ProProduct)
    }
  }
}
